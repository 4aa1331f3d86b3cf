/*
 * Starts the mod once for the whole class and then inspects the static trade tables: the money
 * bill's registry entry, how many factories each profession level and wandering pool holds, and
 * the exact offers that chosen factories make. create feeds a factory a scripted Random, so each
 * test pins which values the factory draws and in what order. describe flattens an offer to price,
 * item, count, max uses, xp and multiplier, and enchantments reads a component back as a map from
 * enchantment path to level.
 */
package com.rensaria.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rensaria.Rensaria;
import com.rensaria.items.ModItems;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper.WanderingTraderOffersBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModTradeOffersTest {
    /**
     * One entity is shared by every factory call in this class.
     */
    private static final class_1297 VILLAGER = new class_1297(new class_5455());

    @BeforeAll
    static void start() {
        // Runs once before all tests; a second start would append a second copy of every factory
        // to the static tables and double the sizes checked below.
        new Rensaria().onInitialize();
    }

    @Test
    void startRegistersMoneyBillAndTradeTables() {
        // The registry is keyed by id, so this checks that the field holds the very instance
        // registered under rensaria:money_bill.
        assertSame(ModItems.MONEY_BILL, class_7923.field_41178.entries().get(class_2960.method_60655("rensaria", "money_bill")).value());

        Map<String, Map<Integer, Integer>> offersByLevel = new LinkedHashMap<>();
        class_3853.field_17067.forEach((profession, levels) -> levels.forEach((level, factories) ->
                offersByLevel.computeIfAbsent(profession.value().path(), key -> new LinkedHashMap<>()).put(level, factories.size())));
        // Map equality ignores order. The level counts add up to 40 (fletcher 3, librarian 5,
        // cleric 2, mason 8, farmer 7, armorer 8, toolsmith 7), the villager total that
        // ModConfigTest expects, and the two pools add up to 7.
        assertEquals(Map.of(
                "fletcher", Map.of(1, 2, 3, 1),
                "librarian", Map.of(1, 1, 2, 1, 3, 1, 4, 1, 5, 1),
                "cleric", Map.of(1, 2),
                "mason", Map.of(1, 5, 2, 3),
                "farmer", Map.of(1, 5, 2, 2),
                "armorer", Map.of(2, 1, 3, 2, 4, 2, 5, 3),
                "toolsmith", Map.of(3, 2, 4, 2, 5, 3)), offersByLevel);

        Map<class_2960, Integer> poolSizes = new LinkedHashMap<>();
        class_3853.WANDERING_TRADER_POOLS.forEach((pool, factories) -> poolSizes.put(pool, factories.size()));
        assertEquals(Map.of(WanderingTraderOffersBuilder.SELL_COMMON_ITEMS_POOL, 2,
                WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL, 5), poolSizes);
    }

    @Test
    void farmerOffersLevelByLevel() {
        List<class_3853.class_1652> level1 = factories(class_3852.field_17056, 1);
        // Each level-1 factory gets a single scripted draw of 0; a factory that drew a second time
        // would fail on the empty script.
        assertEquals(List.of(
                "1 rensaria:money_bill -> 3 minecraft:emerald, 10, 10, 0.05",
                "1 rensaria:money_bill -> 52 minecraft:wheat_seeds, 16, 5, 0.05",
                "1 rensaria:money_bill -> 20 minecraft:carrot, 6, 5, 0.05",
                "1 rensaria:money_bill -> 24 minecraft:potato, 6, 5, 0.05",
                "2 rensaria:money_bill -> 28 minecraft:apple, 4, 10, 0.05"),
                level1.stream().map(factory -> describe(create(factory, 0))).toList());
        // The emerald count is 3 plus the draw: draw 32 gives 35, and create's bound check shows
        // that the bound is above 32.
        assertEquals("1 rensaria:money_bill -> 35 minecraft:emerald, 10, 10, 0.05", describe(create(level1.get(0), 32)));

        // No answers are scripted, so these two level-2 factories are shown to draw nothing.
        assertEquals(List.of(
                "2 rensaria:money_bill -> 1 minecraft:cake, 2, 15, 0.1",
                "2 rensaria:money_bill -> 16 minecraft:golden_carrot, 4, 20, 0.1"),
                factories(class_3852.field_17056, 2).stream().map(factory -> describe(create(factory))).toList());
    }

    @Test
    void booksStoreTheirEnchantmentAndDiamondItemsCarryIt() {
        // Draw 0 picks the first entry; a roll equal to the chance gives no second enchantment.
        class_1914 book = create(factories(class_3852.field_17060, 5).get(0), 0, 10);
        assertEquals("5 rensaria:money_bill -> 1 minecraft:enchanted_book, 1, 50, 0.7", describe(book));
        assertEquals(Map.of("swift_sneak", 1), enchantments(book, class_9334.field_49643));
        // Books keep the pick in the stored-enchantments component and leave the applied one
        // unset; the helmet below is the other way round.
        assertNull(book.sellItem().method_57824(class_9334.field_49633));

        // Draw 0 gives protection 1, and roll 5 adds nothing, which under the rule above means the
        // helmet's chance is at most 5.
        class_1914 helmet = create(factories(class_3852.field_17052, 3).get(0), 0, 5);
        assertEquals("3 rensaria:money_bill -> 1 minecraft:diamond_helmet, 2, 15, 0.2", describe(helmet));
        assertEquals(Map.of("protection", 1), enchantments(helmet, class_9334.field_49633));
        assertNull(helmet.sellItem().method_57824(class_9334.field_49643));
    }

    @Test
    void wanderingTraderCountsSpanTheirRanges() {
        List<class_3853.class_1652> common = class_3853.WANDERING_TRADER_POOLS.get(WanderingTraderOffersBuilder.SELL_COMMON_ITEMS_POOL);
        // Two draws per offer, price first and then count, each added to a base: chorus fruit
        // costs 6+3=9 bills for 16+7=23 fruit, and apples cost 2+1=3 for 30+19=49; create's check
        // shows each draw was below its bound.
        assertEquals("6 rensaria:money_bill -> 16 minecraft:chorus_fruit, 3, 10, 0.1", describe(create(common.get(0), 0, 0)));
        assertEquals("9 rensaria:money_bill -> 23 minecraft:chorus_fruit, 3, 10, 0.1", describe(create(common.get(0), 3, 7)));
        assertEquals("2 rensaria:money_bill -> 30 minecraft:apple, 3, 10, 0.1", describe(create(common.get(1), 0, 0)));
        assertEquals("3 rensaria:money_bill -> 49 minecraft:apple, 3, 10, 0.1", describe(create(common.get(1), 1, 19)));

        // The first draw is added to a base price: scrap 30+14=44, shulker shell 30+9=39 with
        // three draws, ores 5+1=6, budding amethyst 14+4=18 with one draw. The other draws stay at
        // 0, so this test does not pin their effect.
        List<class_3853.class_1652> special = class_3853.WANDERING_TRADER_POOLS.get(WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL);
        assertEquals("30 rensaria:money_bill -> 7 minecraft:netherite_scrap, 1, 100, 0.5", describe(create(special.get(0), 0, 0)));
        assertEquals("44 rensaria:money_bill -> 7 minecraft:netherite_scrap, 1, 100, 0.5", describe(create(special.get(0), 14, 0)));
        assertEquals("30 rensaria:money_bill -> 2 minecraft:shulker_shell, 1, 200, 0.5", describe(create(special.get(1), 0, 0, 0)));
        assertEquals("39 rensaria:money_bill -> 2 minecraft:shulker_shell, 1, 200, 0.5", describe(create(special.get(1), 9, 0, 0)));
        assertEquals("5 rensaria:money_bill -> 6 minecraft:diamond_ore, 5, 150, 0.5", describe(create(special.get(2), 0, 0)));
        assertEquals("6 rensaria:money_bill -> 6 minecraft:diamond_ore, 5, 150, 0.5", describe(create(special.get(2), 1, 0)));
        assertEquals("5 rensaria:money_bill -> 4 minecraft:deepslate_diamond_ore, 7, 150, 0.5", describe(create(special.get(3), 0, 0)));
        assertEquals("6 rensaria:money_bill -> 4 minecraft:deepslate_diamond_ore, 7, 150, 0.5", describe(create(special.get(3), 1, 0)));
        assertEquals("14 rensaria:money_bill -> 1 minecraft:budding_amethyst, 3, 150, 0.5", describe(create(special.get(4), 0)));
        assertEquals("18 rensaria:money_bill -> 1 minecraft:budding_amethyst, 3, 150, 0.5", describe(create(special.get(4), 4)));
    }

    @Test
    void weightedPickGivesEachEntryItsWeightOfDraws() {
        // Librarian level 2: sharpness 20, protection 20, feather_falling 10; the roll of 10 adds nothing.
        class_3853.class_1652 book = factories(class_3852.field_17060, 2).get(0);
        // Entries cover consecutive draw ranges in list order (0–19 sharpness, 20–39 protection,
        // 40–49 feather_falling), so 19 and 20 test the first boundary and 49 is the last draw
        // below the total of 50.
        assertEquals(Map.of("sharpness", 5), enchantments(create(book, 19, 10), class_9334.field_49643));
        assertEquals(Map.of("protection", 4), enchantments(create(book, 20, 10), class_9334.field_49643));
        assertEquals(Map.of("feather_falling", 4), enchantments(create(book, 49, 10), class_9334.field_49643));
    }

    @Test
    void secondEnchantmentNeedsARollBelowTheChanceAndGivesUpAfterTenRetries() {
        // Librarian level 2 book, chance 10: draws 0..19 are sharpness, 20 is protection.
        class_3853.class_1652 book = factories(class_3852.field_17060, 2).get(0);
        assertEquals(Map.of("sharpness", 5, "protection", 4), enchantments(create(book, 0, 9, 20), class_9334.field_49643));
        // After draw 0 and roll 0, ten more sharpness draws are rejected as duplicates, and the
        // eleventh draw, 20, still lands on protection.
        assertEquals(Map.of("sharpness", 5, "protection", 4),
                enchantments(create(book, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20), class_9334.field_49643));
        // Eleven duplicate draws end the search. The trailing 20 stays in the script and is never
        // drawn, which create allows because it does not check for leftovers.
        assertEquals(Map.of("sharpness", 5),
                enchantments(create(book, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20), class_9334.field_49643));

        // Armorer level 4 chestplate, chance 10: draw 0 is protection 3, 80 is blast_protection 3.
        class_3853.class_1652 chestplate = factories(class_3852.field_17052, 4).get(0);
        assertEquals(Map.of("protection", 3, "blast_protection", 3), enchantments(create(chestplate, 0, 9, 80), class_9334.field_49633));
        // Roll 10 is not below the chance of 10, so no second draw is taken and the script ends
        // there.
        assertEquals(Map.of("protection", 3), enchantments(create(chestplate, 0, 10), class_9334.field_49633));
    }

    @Test
    void sameKeyAtAnotherLevelCountsAsTheSameEnchantment() {
        // Armorer level 4 chestplate: draw 0 is protection 3, 40 is protection 4, 80 is blast_protection 3.
        class_3853.class_1652 chestplate = factories(class_3852.field_17052, 4).get(0);
        // Draw 40 is protection at level 4, but it still counts as taken: ten such draws are
        // rejected and the eleventh, 80, adds blast_protection, while protection keeps level 3.
        assertEquals(Map.of("protection", 3, "blast_protection", 3),
                enchantments(create(chestplate, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 80), class_9334.field_49633));
        // Eleven protection draws use up the retries, so the 80 is never drawn and nothing is
        // added.
        assertEquals(Map.of("protection", 3),
                enchantments(create(chestplate, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 80), class_9334.field_49633));
    }

    /**
     * A profession with no offers makes the first get return null and this throws a
     * NullPointerException; a level with no offers just returns null.
     */
    private static List<class_3853.class_1652> factories(class_5321<class_3852> profession, int level) {
        return class_3853.field_17067.get(profession).get(level);
    }

    /** Calls the factory with a Random that gives these answers in turn, each below the bound asked for. */
    private static class_1914 create(class_3853.class_1652 factory, int... answers) {
        Deque<Integer> script = new ArrayDeque<>();
        for (int answer : answers) script.add(answer);
        // class_5819 needs a single abstract method for this lambda, and every bounded draw goes
        // through it; running out of answers makes remove throw NoSuchElementException, so a
        // factory that draws more often than scripted fails.
        class_5819 random = bound -> {
            int answer = script.remove();
            // A scripted value must also be one the bounded draw could really return, or the test
            // fails here.
            assertTrue(answer < bound, answer + " is not below " + bound);
            return answer;
        };
        return factory.method_7246(new class_3218(), VILLAGER, random);
    }

    private static String describe(class_1914 offer) {
        class_1799 result = offer.sellItem();
        // Items print as namespace:path through their toString, giving lines such as "1
        // rensaria:money_bill -> 3 minecraft:emerald, 10, 10, 0.05".
        return offer.firstBuyItem().count() + " " + offer.firstBuyItem().item() + " -> " + result.method_7947() + " " + result.method_7909()
                + ", " + offer.maxUses() + ", " + offer.merchantExperience() + ", " + offer.priceMultiplier();
    }

    private static Map<String, Integer> enchantments(class_1914 offer, class_9331<class_9304> type) {
        // Null when the sell item lacks this component, so calling this with the wrong type throws
        // a NullPointerException; the tests check that case with assertNull instead.
        class_9304 component = offer.sellItem().method_57824(type);
        Map<String, Integer> levels = new LinkedHashMap<>();
        // Keyed by enchantment path, with one level per enchantment in the component's order.
        component.method_57534().forEach(entry -> levels.put(entry.key().value().path(), component.method_57536(entry)));
        return levels;
    }
}
