// Stand-in for Minecraft's VillagerProfession (class_3852): the keys of the professions that the mod trades with.
package net.minecraft;

/**
 * Only seven professions exist here; the game also has butcher, shepherd and others.
 */
public class class_3852 {
    public static final class_5321<class_3852> field_17052 = of("armorer");
    public static final class_5321<class_3852> field_17055 = of("cleric");
    public static final class_5321<class_3852> field_17056 = of("farmer");
    public static final class_5321<class_3852> field_17058 = of("fletcher");
    public static final class_5321<class_3852> field_17060 = of("librarian");
    public static final class_5321<class_3852> field_17061 = of("mason");
    public static final class_5321<class_3852> field_17064 = of("toolsmith");

    private static class_5321<class_3852> of(String id) {
        return new class_5321<>(class_2960.method_60656("villager_profession"), class_2960.method_60656(id));
    }
}
