// Stand-in for Minecraft's DynamicRegistryManager (class_5455): holds the enchantment registry, filled with
// every enchantment key of class_1893, as the game fills it from its data.
package net.minecraft;

public class class_5455 {
    private final class_2378<class_1887> enchantments = new class_2378<>();

    public class_5455() {
        for (class_5321<class_1887> key : class_1893.ALL) class_2378.method_39197(enchantments, key, new class_1887());
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // Only the enchantment registry answers; item keys throw.
        if (!key.equals(class_7924.field_41265)) throw new IllegalStateException("Missing registry: " + key.value());
        return (class_2378<E>) enchantments;
    }
}
