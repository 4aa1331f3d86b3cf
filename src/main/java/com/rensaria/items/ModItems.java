package com.rensaria.items;

import com.rensaria.Rensaria;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * Built with its key already on the settings, because the item constructor rejects settings
     * without one.
     */
    public static final class_1792 MONEY_BILL = class_1802.method_51348(
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(Rensaria.MOD_ID, "money_bill")),
            class_1792::new, new class_1792.class_1793());

    /**
     * Call during mod setup, before the registries freeze: loading this class registers its items.
     */
    public static void registerModItems() {
        // Only logs. Calling it loads this class, which registers MONEY_BILL.
        Rensaria.LOGGER.info("Registering Mod Items for " + Rensaria.MOD_ID);
    }
}
