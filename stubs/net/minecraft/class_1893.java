// Stand-in for Minecraft's Enchantments (class_1893): the keys of the enchantments that the mod's pools name.
// ALL lists them so that the stand-in registry manager can fill its enchantment registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1893 {
    /**
     * ALL has no counterpart in the game's Enchantments. It must stay above the keys, since of()
     * adds each key to it during class initialization.
     */
    static final List<class_5321<class_1887>> ALL = new ArrayList<>();

    public static final class_5321<class_1887> field_9111 = of("protection");
    public static final class_5321<class_1887> field_9095 = of("fire_protection");
    public static final class_5321<class_1887> field_9129 = of("feather_falling");
    public static final class_5321<class_1887> field_9107 = of("blast_protection");
    public static final class_5321<class_1887> field_9096 = of("projectile_protection");
    public static final class_5321<class_1887> field_9127 = of("respiration");
    public static final class_5321<class_1887> field_9105 = of("aqua_affinity");
    public static final class_5321<class_1887> field_9097 = of("thorns");
    public static final class_5321<class_1887> field_9128 = of("depth_strider");
    public static final class_5321<class_1887> field_9122 = of("frost_walker");
    public static final class_5321<class_1887> field_9118 = of("sharpness");
    public static final class_5321<class_1887> field_9123 = of("smite");
    public static final class_5321<class_1887> field_9112 = of("bane_of_arthropods");
    public static final class_5321<class_1887> field_9121 = of("knockback");
    public static final class_5321<class_1887> field_9124 = of("fire_aspect");
    public static final class_5321<class_1887> field_9110 = of("looting");
    public static final class_5321<class_1887> field_9115 = of("sweeping_edge");
    public static final class_5321<class_1887> field_9131 = of("efficiency");
    public static final class_5321<class_1887> field_9099 = of("silk_touch");
    public static final class_5321<class_1887> field_9119 = of("unbreaking");
    public static final class_5321<class_1887> field_9130 = of("fortune");
    public static final class_5321<class_1887> field_9103 = of("power");
    public static final class_5321<class_1887> field_9106 = of("impaling");
    public static final class_5321<class_1887> field_9132 = of("piercing");
    public static final class_5321<class_1887> field_9101 = of("mending");
    public static final class_5321<class_1887> field_23071 = of("soul_speed");
    public static final class_5321<class_1887> field_38223 = of("swift_sneak");

    private static class_5321<class_1887> of(String id) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(id));
        ALL.add(key);
        return key;
    }
}
