// Stand-in for Minecraft's Items (class_1802): the vanilla items that the mod trades, registered in the item
// registry under their ids, and the register call that mods use.
package net.minecraft;

import java.util.function.Function;

public class class_1802 {
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8639 = register("firework_rocket");
    public static final class_1792 field_8634 = register("ender_pearl");
    public static final class_1792 field_20389 = register("smooth_stone");
    public static final class_1792 field_20395 = register("stone_bricks");
    public static final class_1792 field_28859 = register("deepslate_bricks");
    public static final class_1792 field_20392 = register("mossy_cobblestone");
    public static final class_1792 field_20405 = register("prismarine_bricks");
    public static final class_1792 field_8317 = register("wheat_seeds");
    public static final class_1792 field_8179 = register("carrot");
    public static final class_1792 field_8567 = register("potato");
    public static final class_1792 field_8279 = register("apple");
    public static final class_1792 field_17534 = register("cake");
    public static final class_1792 field_8071 = register("golden_carrot");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8805 = register("diamond_helmet");
    public static final class_1792 field_8285 = register("diamond_boots");
    public static final class_1792 field_8058 = register("diamond_chestplate");
    public static final class_1792 field_8348 = register("diamond_leggings");
    public static final class_1792 field_8527 = register("diamond_hoe");
    public static final class_1792 field_8250 = register("diamond_shovel");
    public static final class_1792 field_8377 = register("diamond_pickaxe");
    public static final class_1792 field_8556 = register("diamond_axe");
    public static final class_1792 field_8802 = register("diamond_sword");
    public static final class_1792 field_8233 = register("chorus_fruit");
    public static final class_1792 field_22021 = register("netherite_scrap");
    public static final class_1792 field_8815 = register("shulker_shell");
    public static final class_1792 field_8787 = register("diamond_ore");
    public static final class_1792 field_29022 = register("deepslate_diamond_ore");
    public static final class_1792 field_27065 = register("budding_amethyst");
    public static final class_1792 field_8598 = register("enchanted_book");

    public static class_1792 method_51348(class_5321<class_1792> key, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }

    private static class_1792 register(String id) {
        // Every vanilla item here is a plain item, whereas in the game the ore and
        // budding_amethyst entries are block items.
        return method_51348(class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id)), class_1792::new, new class_1792.class_1793());
    }
}
