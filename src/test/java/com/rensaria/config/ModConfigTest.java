/*
 * Checks that the config file decides which trade factories one start adds. Each test starts the
 * mod once and measures how much the villager and wandering-trader tables grow: 40 and 7 factories
 * with both flags on, and 0 for a table whose flag is off. The file sits at the relative path that
 * load uses and is deleted after every test, so no test sees another test's file. The tables are
 * static and keep growing across starts, which is why counts are taken as differences.
 */
package com.rensaria.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rensaria.Rensaria;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_3853;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModConfigTest {
    private static final Path FILE = Path.of("config", "rensaria.json");

    @AfterEach
    void deleteConfig() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndEveryOfferRegisters() throws IOException {
        // Also deleted before the start, so a file left behind earlier cannot stand in for the
        // defaults.
        Files.deleteIfExists(FILE);
        assertArrayEquals(new int[] {40, 7}, offersAddedByStart());
        JsonObject trades = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().getAsJsonObject("trades");
        assertTrue(trades.get("enableVillagerTrades").getAsBoolean());
        assertTrue(trades.get("enableWanderingTrades").getAsBoolean());
    }

    @Test
    void villagerFlagOffRegistersOnlyTheWanderingTrader() throws IOException {
        write(false, true);
        assertArrayEquals(new int[] {0, 7}, offersAddedByStart());
    }

    @Test
    void wanderingFlagOffRegistersOnlyVillagers() throws IOException {
        write(true, false);
        assertArrayEquals(new int[] {40, 0}, offersAddedByStart());
    }

    private static void write(boolean villager, boolean wandering) throws IOException {
        Files.createDirectories(FILE.getParent());
        // Both keys are written, so neither flag falls back to its default.
        Files.writeString(FILE, "{\"trades\": {\"enableVillagerTrades\": " + villager + ", \"enableWanderingTrades\": " + wandering + "}}");
    }

    /** Villager and wandering-trader factories that one start adds to the trade tables. */
    private static int[] offersAddedByStart() {
        int villager = villagerOffers();
        int wandering = wanderingOffers();
        new Rensaria().onInitialize();
        return new int[] {villagerOffers() - villager, wanderingOffers() - wandering};
    }

    private static int villagerOffers() {
        // Totals the factory lists over every profession and every level of it.
        return class_3853.field_17067.values().stream().flatMap(levels -> levels.values().stream()).mapToInt(List::size).sum();
    }

    private static int wanderingOffers() {
        return class_3853.WANDERING_TRADER_POOLS.values().stream().mapToInt(List::size).sum();
    }
}
