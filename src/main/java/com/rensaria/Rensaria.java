/*
 * Mod entrypoint: onInitialize loads the config into a static field, then registers the items and
 * the trade offers, whose registration the config's two trade flags switch on or off.
 */
package com.rensaria;

import com.rensaria.config.ModConfig;
import com.rensaria.items.ModItems;
import com.rensaria.util.ModTradeOffers;

import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Rensaria implements ModInitializer {
    public static final String MOD_ID = "rensaria";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static ModConfig config;

    /**
     * Null until onInitialize has run.
     */
    public static ModConfig getConfig() {
        return config;
    }

    @Override
    public void onInitialize() {
        config = ModConfig.load();
        ModItems.registerModItems();
        ModTradeOffers.registerModTradeOffers();
    }
}
