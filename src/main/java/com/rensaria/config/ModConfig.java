/*
 * Holds the mod's settings as public fields that Gson maps to and from JSON, with the trade
 * switches nested under a trades object. load either parses the existing file or creates its
 * folder and saves a pretty-printed default instance, turning any I/O failure into an
 * UncheckedIOException.
 */
package com.rensaria.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rensaria.Rensaria;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Read once at start from config/rensaria.json in the game directory. When the file is missing, the
 * defaults are written there.
 */
public class ModConfig {
    private static final Path PATH = Path.of("config", Rensaria.MOD_ID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson builds through the no-argument constructors, so a key missing from the file keeps its
     * initializer here: a file holding only enableVillagerTrades false still enables wandering
     * trades.
     */
    public Trades trades = new Trades();

    public static class Trades {
        public boolean enableVillagerTrades = true;
        public boolean enableWanderingTrades = true;
    }

    public static ModConfig load() {
        try {
            if (Files.exists(PATH)) {
                try (Reader reader = Files.newBufferedReader(PATH)) {
                    // An existing file is returned as read and never rewritten; an empty file
                    // makes fromJson return null.
                    return GSON.fromJson(reader, ModConfig.class);
                }
            }
            ModConfig defaults = new ModConfig();
            // PATH is relative, so it resolves against the working directory, and the config
            // folder must exist before writeString.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(defaults));
            return defaults;
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read or write " + PATH, e);
        }
    }
}
