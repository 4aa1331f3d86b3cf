// Stand-in for Minecraft's Entity (class_1297): a villager or wandering trader, with the world's registries.
package net.minecraft;

public class class_1297 {
    private final class_5455 registryManager;

    public class_1297(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    /**
     * Fixed at construction here, whereas the game's entity takes it from its world.
     */
    public class_5455 method_56673() {
        return registryManager;
    }
}
