/*
 * Registers money-bill trades with Fabric's TradeOfferHelper for several class_3852 professions
 * and for the wandering trader, and each group has its own config flag. Each trade is a factory
 * lambda that builds a new class_1914 from a class_9306 count and a class_1799 stack every time it
 * is called, so drawn counts differ from offer to offer. Enchanted trades pass a weighted pool to
 * createRandomEnchantedBook or createRandomEnchantedItem. Those use pickWeighted to choose one
 * enchantment and sometimes a second with a different key, then addEnchantmentToBuilder to resolve
 * each key through the trading entity. registerModTradeOffers runs both registration methods.
 */
package com.rensaria.util;

import com.rensaria.Rensaria;
import com.rensaria.items.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9306;
import net.minecraft.class_9334;

public class ModTradeOffers {

    /**
     * One pool entry holds a key, the level to apply and a relative weight. pickWeighted gives
     * each entry a chance of weight over the pool's sum, and one key may appear twice at different
     * levels as separate entries.
     */
    public record WeightedEnchantment(class_5321<class_1887> key, int level, int weight) {}

    /**
     * Villager registration runs before wandering-trader registration. Each method checks its own
     * config flag, so one group can be off while the other still registers.
     */
    public static void registerModTradeOffers() {
        Rensaria.LOGGER.info("Registering Custom Trade Offers for " + Rensaria.MOD_ID);
        registerVillagerTrades();
        registerWanderingTraderTrades();
    }

    /**
     * Appends one factory to the given list. Four level-1 registrations below share it
     * (field_17058, field_17055, field_17061, field_17056), so a change here changes all four.
     */
    public static void addTrades(List<class_3853.class_1652> factories) {
        factories.add((world, entity, random) -> {
            // The count is drawn again each time the factory builds an offer: a draw of 0 gives 3
            // and a draw of 32 gives 35.
            int emeraldAmount = random.method_43048(33) + 3;
            // Unlike the fixed trades, the second argument's count varies here while the
            // MONEY_BILL count stays at 1.
            return new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_8687, emeraldAmount),
                    10, 10, 0.05f
            );
        });
    }

    public static void registerVillagerTrades() {
        // The flag is read once, at registration, and returning here skips every
        // registerVillagerOffers call below.
        if (!Rensaria.getConfig().trades.enableVillagerTrades) return;

        // TradeOfferHelper hands this consumer the factory list for this profession at level 1.
        // The lambdas appended here are kept and called later, and each call produces a new
        // class_1914.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17058, 1, factories -> {
            addTrades(factories);
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_8639, 10),
                    4, 5, 0.05f
            ));
        });
        // Level 3 of the same profession asks 2 bills for 16 of field_8639, where level 1 asks 1
        // bill for 10.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17058, 3, factories -> {
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 2),
                    new class_1799(class_1802.field_8639, 16),
                    6, 10, 0.05f
            ));
        });

        // Levels 1 to 5 of field_17060 each add one book factory. Each pool is built once during
        // registration and captured by its lambda, so every later offer draws from the same
        // unmodifiable list.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 1, factories -> {
            // Weights here sum to 87 (20+20+10+10+5+10+2+10), so the first entry is the first pick
            // about 20 times in 87.
            List<WeightedEnchantment> level1Books = List.of(
                    new WeightedEnchantment(class_1893.field_9131, 5, 20),
                    new WeightedEnchantment(class_1893.field_9119, 3, 20),
                    new WeightedEnchantment(class_1893.field_9124, 2, 10),
                    new WeightedEnchantment(class_1893.field_9130, 3, 10),
                    new WeightedEnchantment(class_1893.field_9121, 2, 5),
                    new WeightedEnchantment(class_1893.field_9129, 4, 10),
                    new WeightedEnchantment(class_1893.field_9101, 1, 2),
                    new WeightedEnchantment(class_1893.field_9099, 1, 10)
            );
            // The book is built inside the lambda, so each offer rolls its own enchantment. With
            // chanceForSecond 10, a method_43048(100) draw below 10 tries for a second
            // enchantment.
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedBook(entity, random, level1Books, 10),
                    2, 10, 0.50f
            ));
        });
        // This pool totals 50 (20+20+10), and the cost and trailing numbers match level 1.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 2, factories -> {
            List<WeightedEnchantment> level2Books = List.of(
                    new WeightedEnchantment(class_1893.field_9118, 5, 20),
                    new WeightedEnchantment(class_1893.field_9111, 4, 20),
                    new WeightedEnchantment(class_1893.field_9129, 4, 10)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedBook(entity, random, level2Books, 10),
                    2, 10, 0.50f
            ));
        });
        // From level 3 on, this profession's trailing class_1914 numbers change from 2, 10, 0.50f
        // to 1, 50, 0.70f and the cost rises to 4 bills.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 3, factories -> {
            List<WeightedEnchantment> level3Books = List.of(
                    new WeightedEnchantment(class_1893.field_9127, 3, 10),
                    new WeightedEnchantment(class_1893.field_9106, 5, 10),
                    new WeightedEnchantment(class_1893.field_9103, 5, 15)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 4),
                    createRandomEnchantedBook(entity, random, level3Books, 10),
                    1, 50, 0.70f
            ));
        });
        // This pool totals 60. It repeats field_9103 at level 5 and weight 15, as in level 3,
        // where that pool totals 35.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 4, factories -> {
            List<WeightedEnchantment> level4Books = List.of(
                    new WeightedEnchantment(class_1893.field_9128, 3, 10),
                    new WeightedEnchantment(class_1893.field_9122, 2, 10),
                    new WeightedEnchantment(class_1893.field_9110, 3, 15),
                    new WeightedEnchantment(class_1893.field_9132, 4, 10),
                    new WeightedEnchantment(class_1893.field_9103, 5, 15)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 4),
                    createRandomEnchantedBook(entity, random, level4Books, 10),
                    1, 50, 0.70f
            ));
        });
        // Both entries have level 1 and weight 2, so each is the first pick about half the time.
        // When the second roll passes, the only distinct key left is the other entry.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 5, factories -> {
            List<WeightedEnchantment> masterBooks = List.of(
                    new WeightedEnchantment(class_1893.field_38223, 1, 2),
                    new WeightedEnchantment(class_1893.field_23071, 1, 2)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 5),
                    createRandomEnchantedBook(entity, random, masterBooks, 10),
                    1, 50, 0.70f
            ));
        });

        // Same shape as the first level-1 registration: the shared addTrades factory plus one
        // fixed 1-bill trade.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 1, factories -> {
            addTrades(factories);
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_8634, 8),
                    4, 10, 0.05f
            ));
        });

        // Four fixed 1-bill trades whose result stacks differ in item and count (64, 64, 52, 32).
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 1, factories -> {
            addTrades(factories);
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_20389, 64),
                    4, 3, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_20395, 64),
                    4, 3, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_28859, 52),
                    4, 3, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_20392, 32),
                    4, 3, 0.05f
            ));
        });
        // Two of the level-1 items return at the same 64 count with different trailing numbers,
        // plus 16 of field_20405.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 2, factories -> {
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_20389, 64),
                    6, 5, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_20395, 64),
                    6, 6, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_20405, 16),
                    3, 6, 0.05f
            ));
        });

        // Four fixed trades join the shared addTrades factory, and only the last of them costs 2
        // bills.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 1, factories -> {
            addTrades(factories);
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_8317, 52),
                    16, 5, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_8179, 20),
                    6, 5, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 1),
                    new class_1799(class_1802.field_8567, 24),
                    6, 5, 0.05f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 2),
                    new class_1799(class_1802.field_8279, 28),
                    4, 10, 0.05f
            ));
        });
        // The trailing float is 0.10f here, against 0.05f for level 1 of this profession.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 2, factories -> {
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 2),
                    new class_1799(class_1802.field_17534, 1),
                    2, 15, 0.10f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 2),
                    new class_1799(class_1802.field_8071, 16),
                    4, 20, 0.10f
            ));
        });

        // The direction is reversed: 15 of field_8477 go in as the class_9306 argument and 2
        // MONEY_BILL come out as the class_1799. The only other factory like this is at level 5 of
        // field_17064.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 2, factories -> {
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(class_1802.field_8477, 15),
                    new class_1799(ModItems.MONEY_BILL, 2),
                    2, 10, 0.20f
            ));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 3, factories -> {
            // Helmet weights (40+20+20+20) and boot weights (30+20+30+20) each total 100, so each
            // weight reads directly as a percent of first picks.
            List<WeightedEnchantment> enchantmentPoolHelmet = List.of(
                new WeightedEnchantment(class_1893.field_9111, 1, 40),
                new WeightedEnchantment(class_1893.field_9097, 1, 20),
                new WeightedEnchantment(class_1893.field_9105, 1, 20),
                new WeightedEnchantment(class_1893.field_9127, 2, 20)
            );
            List<WeightedEnchantment> enchantmentPoolBoots = List.of(
                new WeightedEnchantment(class_1893.field_9129, 1, 30),
                new WeightedEnchantment(class_1893.field_9128, 1, 20),
                new WeightedEnchantment(class_1893.field_9111, 1, 30),
                new WeightedEnchantment(class_1893.field_9122, 1, 20)
            );
            // chanceForSecond 5 means only method_43048(100) draws 0 to 4 try for a second
            // enchantment.
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedItem(entity, random, class_1802.field_8805, enchantmentPoolHelmet, 5),
                    2, 15, 0.20f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedItem(entity, random, class_1802.field_8285, enchantmentPoolBoots, 5),
                    2, 15, 0.20f
            ));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 4, factories -> {
            // field_9111 appears at levels 3 and 4, 80 of the 300 total weight. Second picks are
            // compared by key only, so drawing the other level of the first pick's key counts as a
            // repeat and is retried.
            List<WeightedEnchantment> enchantmentPoolChestplate = List.of(
                new WeightedEnchantment(class_1893.field_9111, 3, 40),
                new WeightedEnchantment(class_1893.field_9111, 4, 40),
                new WeightedEnchantment(class_1893.field_9107, 3, 30),
                new WeightedEnchantment(class_1893.field_9107, 4, 30),
                new WeightedEnchantment(class_1893.field_9096, 3, 30),
                new WeightedEnchantment(class_1893.field_9096, 4, 30),
                new WeightedEnchantment(class_1893.field_9095, 3, 30),
                new WeightedEnchantment(class_1893.field_9095, 4, 30),
                new WeightedEnchantment(class_1893.field_9119, 2, 20),
                new WeightedEnchantment(class_1893.field_9119, 3, 20)
            );
            // Same entries as the chestplate pool without the two field_9119 entries, plus
            // field_38223 at weight 5, for a total of 265.
            List<WeightedEnchantment> enchantmentPoolLeggings = List.of(
                new WeightedEnchantment(class_1893.field_9111, 3, 40),
                new WeightedEnchantment(class_1893.field_9111, 4, 40),
                new WeightedEnchantment(class_1893.field_9107, 3, 30),
                new WeightedEnchantment(class_1893.field_9107, 4, 30),
                new WeightedEnchantment(class_1893.field_9096, 3, 30),
                new WeightedEnchantment(class_1893.field_9096, 4, 30),
                new WeightedEnchantment(class_1893.field_9095, 3, 30),
                new WeightedEnchantment(class_1893.field_9095, 4, 30),
                new WeightedEnchantment(class_1893.field_38223, 1, 5)
            );
            // Chestplate costs 5 bills and leggings 4; their trailing numbers are identical.
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 5),
                    createRandomEnchantedItem(entity, random, class_1802.field_8058, enchantmentPoolChestplate, 10),
                    1, 50, 0.70f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 4),
                    createRandomEnchantedItem(entity, random, class_1802.field_8348, enchantmentPoolLeggings, 10),
                    1, 50, 0.70f
            ));
        });
        // The master tier raises chanceForSecond to 30, so method_43048(100) draws 0 to 29 try for
        // a second enchantment. The pools total 130 (chestplate), 120 (boots) and 160 (helmet).
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 5, factories -> {
            List<WeightedEnchantment> enchantmentPoolMasterChestplate = List.of(
                    new WeightedEnchantment(class_1893.field_9111, 4, 50),
                    new WeightedEnchantment(class_1893.field_9096, 4, 10),
                    new WeightedEnchantment(class_1893.field_9095, 4, 10),
                    new WeightedEnchantment(class_1893.field_9107, 4, 10),
                    new WeightedEnchantment(class_1893.field_9097, 3, 30),
                    new WeightedEnchantment(class_1893.field_9119, 3, 20)
            );
            List<WeightedEnchantment> enchantmentPoolMasterBoots = List.of(
                    new WeightedEnchantment(class_1893.field_9129, 4, 40),
                    new WeightedEnchantment(class_1893.field_9128, 3, 30),
                    new WeightedEnchantment(class_1893.field_9111, 4, 10),
                    new WeightedEnchantment(class_1893.field_9096, 4, 10),
                    new WeightedEnchantment(class_1893.field_9095, 4, 10),
                    new WeightedEnchantment(class_1893.field_9107, 4, 10),
                    new WeightedEnchantment(class_1893.field_23071, 1, 10)
            );
            List<WeightedEnchantment> enchantmentPoolMasterHelmet = List.of(
                    new WeightedEnchantment(class_1893.field_9111, 4, 50),
                    new WeightedEnchantment(class_1893.field_9096, 4, 10),
                    new WeightedEnchantment(class_1893.field_9095, 4, 10),
                    new WeightedEnchantment(class_1893.field_9107, 4, 10),
                    new WeightedEnchantment(class_1893.field_9105, 1, 20),
                    new WeightedEnchantment(class_1893.field_9127, 3, 30),
                    new WeightedEnchantment(class_1893.field_9097, 3, 30)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 5),
                    createRandomEnchantedItem(entity, random, class_1802.field_8058, enchantmentPoolMasterChestplate, 30),
                    1, 50, 0.70f
            ));
            // The boots offer keeps 3 bills and 2, 15 as its first trailing numbers, while the
            // other two master offers use 5 bills and 1, 50.
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedItem(entity, random, class_1802.field_8285, enchantmentPoolMasterBoots, 30),
                    2, 15, 0.70f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 5),
                    createRandomEnchantedItem(entity, random, class_1802.field_8805, enchantmentPoolMasterHelmet, 30),
                    1, 50, 0.70f
            ));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17064, 3, factories -> {
            // field_9131 is listed at levels 1 and 2 and holds 60 of the 90 total weight. When it
            // is the first pick, the only distinct second pick is field_9119.
            List<WeightedEnchantment> toolPoolLevel3 = List.of(
                new WeightedEnchantment(class_1893.field_9131, 1, 50),
                new WeightedEnchantment(class_1893.field_9119, 1, 30),
                new WeightedEnchantment(class_1893.field_9131, 2, 10)
            );
            // Both level-3 items draw from the same pool; they differ in base item and in the
            // second trailing number (15 against 10).
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 2),
                    createRandomEnchantedItem(entity, random, class_1802.field_8527, toolPoolLevel3, 10),
                    2, 15, 0.7f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 2),
                    createRandomEnchantedItem(entity, random, class_1802.field_8250, toolPoolLevel3, 10),
                    2, 10, 0.7f
            ));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17064, 4, factories -> {
            // Weights total 95, and every key is distinct, so any pick other than the first pick's
            // key can be the second.
            List<WeightedEnchantment> toolPoolLevel4 = List.of(
                new WeightedEnchantment(class_1893.field_9131, 2, 40),
                new WeightedEnchantment(class_1893.field_9119, 2, 30),
                new WeightedEnchantment(class_1893.field_9130, 1, 15),
                new WeightedEnchantment(class_1893.field_9099, 1, 10)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedItem(entity, random, class_1802.field_8377, toolPoolLevel4, 10),
                    1, 15, 0.7f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 3),
                    createRandomEnchantedItem(entity, random, class_1802.field_8556, toolPoolLevel4, 10),
                    1, 15, 0.7f
            ));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17064, 5, factories -> {
            // The tool pool totals 95 and lists field_9131 and field_9130 at two levels each; the
            // weapon pool totals 105 with all keys distinct.
            List<WeightedEnchantment> toolPoolLevel5Tool = List.of(
                new WeightedEnchantment(class_1893.field_9131, 4, 30),
                new WeightedEnchantment(class_1893.field_9131, 5, 10),
                new WeightedEnchantment(class_1893.field_9130, 2, 20),
                new WeightedEnchantment(class_1893.field_9130, 3, 10),
                new WeightedEnchantment(class_1893.field_9101, 1, 5),
                new WeightedEnchantment(class_1893.field_9119, 3, 20)
            );
            List<WeightedEnchantment> toolPoolLevel5Weapon = List.of(
                new WeightedEnchantment(class_1893.field_9118, 5, 30),
                new WeightedEnchantment(class_1893.field_9123, 5, 20),
                new WeightedEnchantment(class_1893.field_9112, 5, 20),
                new WeightedEnchantment(class_1893.field_9119, 3, 20),
                new WeightedEnchantment(class_1893.field_9115, 3, 10),
                new WeightedEnchantment(class_1893.field_9101, 1, 5)
            );
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 4),
                    createRandomEnchantedItem(entity, random, class_1802.field_8377, toolPoolLevel5Tool, 10),
                    1, 30, 0.7f
            ));
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(ModItems.MONEY_BILL, 4),
                    createRandomEnchantedItem(entity, random, class_1802.field_8802, toolPoolLevel5Weapon, 10),
                    1, 30, 0.7f
            ));
            // The second reversed trade gives 2 MONEY_BILL for 7 of field_8477, half the count
            // asked at level 2 of field_17052.
            factories.add((world, entity, random) -> new class_1914(
                    new class_9306(class_1802.field_8477, 7),
                    new class_1799(ModItems.MONEY_BILL, 2),
                    5, 10, 0.10f
            ));
        });
    }

    public static void registerWanderingTraderTrades() {
        // Gated by a flag separate from the villager trades.
        if (!Rensaria.getConfig().trades.enableWanderingTrades) return;

        // Fabric passes a builder here, and each addOffersToPool call puts one factory into the
        // named pool, common or special.
        TradeOfferHelper.registerWanderingTraderOffers(factory -> {
            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_COMMON_ITEMS_POOL, (world, entity, random) -> {
                // Both counts are drawn per offer: a bill draw of 3 gives 9 bills and an item draw
                // of 7 gives 23 of field_8233.
                int moneyBillAmount = random.method_43048(4) + 6;
                int chorusFruitAmount = random.method_43048(8) + 16;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_8233, chorusFruitAmount),
                        3, 10, 0.10f
                );
            });
            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_COMMON_ITEMS_POOL, (world, entity, random) -> {
                // A bill draw of 1 gives 3 bills, and an item draw of 19 gives 49 of field_8279.
                int moneyBillAmount = random.method_43048(2) + 2;
                int appleAmount = random.method_43048(20) + 30;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_8279, appleAmount),
                        3, 10, 0.10f
                );
            });

            // Special-pool offers cost more bills: a draw of 0 gives 30 and a draw of 14 gives 44.
            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL, (world, entity, random) -> {
                int moneyBillAmount = random.method_43048(15) + 30;
                // The item count adds 7 to the draw, so a draw of 0 gives 7.
                int netheriteScrapAmount = random.method_43048(1) + 7;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_22021, netheriteScrapAmount),
                        1, 100, 0.5f
                );
            });

            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL, (world, entity, random) -> {
                int moneyBillAmount = random.method_43048(10) + 30;
                int shulkerShellAmount = random.method_43048(1) + 2;
                // maxUses is drawn here too, so this factory's third class_1914 argument can
                // change per offer while the others fix it; a draw of 0 gives 1.
                int maxUses = random.method_43048(1) + 1;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_8815, shulkerShellAmount),
                        maxUses, 200, 0.5f
                );
            });

            // The two ore offers share a bill range (draws 0 and 1 give 5 and 6). They differ in
            // item, in count (6 against 4) and in third argument (5 against 7).
            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL, (world, entity, random) -> {
                int moneyBillAmount = random.method_43048(2) + 5;
                int oreAmount = random.method_43048(1) + 6;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_8787, oreAmount),
                        5, 150, 0.5f
                );
            });

            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL, (world, entity, random) -> {
                int moneyBillAmount = random.method_43048(2) + 5;
                int oreAmount = random.method_43048(1) + 4;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_29022, oreAmount),
                        7, 150, 0.5f
                );
            });

            // Only the bill count varies (a draw of 4 gives 18), and the result is always one
            // field_27065.
            factory.addOffersToPool(TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL, (world, entity, random) -> {
                int moneyBillAmount = random.method_43048(5) + 14;
                return new class_1914(
                        new class_9306(ModItems.MONEY_BILL, moneyBillAmount),
                        new class_1799(class_1802.field_27065, 1),
                        3, 150, 0.5f
                );
            });
        });
    }

    // Picks one entry with probability proportional to its weight.
    private static WeightedEnchantment pickWeighted(List<WeightedEnchantment> pool, class_5819 random) {
        // Sums every weight; for the pool {20, 20, 10} the total is 50.
        int totalWeight = 0;
        for (WeightedEnchantment e : pool) {
            totalWeight += e.weight();
        }

        // The draw is compared with running totals. With weights 20, 20, 10, a pick of 25 passes
        // 20 and stops at the second entry because 25 < 40. Every caller in this class passes a
        // non-empty pool with positive weights, so totalWeight is never 0 here.
        int pick = random.method_43048(totalWeight);
        int currentWeight = 0;

        // List order decides which draw values map to which entry; the odds depend only on the
        // weights.
        for (WeightedEnchantment e : pool) {
            currentWeight += e.weight();
            if (pick < currentWeight) {
                return e;
            }
        }
        // Reached only if no running total exceeds pick, which needs pick to reach totalWeight. It
        // then falls back to the first entry rather than null.
        return pool.get(0);
    }

    /**
     * Builds one stack of item and stores the chosen enchantments on it. entity provides the
     * lookup for each key and random drives every draw, so the same pool gives a different stack
     * on each call.
     */
    private static class_1799 createRandomEnchantedItem(class_1297 entity, class_5819 random, class_1792 item, List<WeightedEnchantment> pool, int chanceForSecond) {
        class_1799 stack = new class_1799(item);

        // Starts from class_9304.field_49385. The builder only becomes the stored value at the
        // end, after every addition.
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        WeightedEnchantment firstPick = pickWeighted(pool, random);
        addEnchantmentToBuilder(entity, builder, firstPick);

        // The size check skips the second roll for a one-entry pool, where every pick would repeat
        // the first key.
        if (pool.size() > 1 && random.method_43048(100) < chanceForSecond) {
            WeightedEnchantment secondPick = pickWeighted(pool, random);

            // Retry a limited number of times to get a different enchantment than the first one
            int attempts = 0;
            // Comparing key() rather than the whole record means entries that differ only in level
            // or weight still count as the same enchantment.
            while (secondPick.key().equals(firstPick.key()) && attempts < 10) {
                secondPick = pickWeighted(pool, random);
                attempts++;
            }

            // If ten retries still match the first key, the repeat is dropped and the stack keeps
            // a single enchantment. A second enchantment is added only under a different key.
            if (!secondPick.key().equals(firstPick.key())) {
                addEnchantmentToBuilder(entity, builder, secondPick);
            }
        }

        // The built value is stored under class_9334.field_49633. createRandomEnchantedBook stores
        // under field_49643 instead, and that and the base item are the only differences between
        // the two methods.
        stack.method_57379(class_9334.field_49633, builder.method_57549());
        return stack;
    }

    /**
     * Shared by both stack builders. The trading entity is passed down only so the key can be
     * turned into a class_6880 entry here.
     */
    private static void addEnchantmentToBuilder(class_1297 entity, class_9304.class_9305 builder, WeightedEnchantment selection) {
        // The class_5321 key is looked up in class_7924.field_41265 through the entity's
        // method_56673.
        class_6880<class_1887> enchantmentEntry = entity.method_56673()
                .method_30530(class_7924.field_41265)
                .method_46747(selection.key());
        // The level comes straight from the pool entry, for example 5 for the first entry of
        // level1Books.
        builder.method_57550(enchantmentEntry, selection.level());
    }


    /**
     * Follows createRandomEnchantedItem step for step, but the base stack is always
     * class_1802.field_8598 and no item parameter is taken.
     */
    private static class_1799 createRandomEnchantedBook(class_1297 entity, class_5819 random, List<WeightedEnchantment> pool, int chanceForSecond) {

        class_1799 stack = new class_1799(class_1802.field_8598);

        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        WeightedEnchantment firstPick = pickWeighted(pool, random);
        addEnchantmentToBuilder(entity, builder, firstPick);

        if (pool.size() > 1 && random.method_43048(100) < chanceForSecond) {
            WeightedEnchantment secondPick = pickWeighted(pool, random);

            // Retry a limited number of times to get a different enchantment than the first one
            int attempts = 0;
            while (secondPick.key().equals(firstPick.key()) && attempts < 10) {
                secondPick = pickWeighted(pool, random);
                attempts++;
            }

            if (!secondPick.key().equals(firstPick.key())) {
                addEnchantmentToBuilder(entity, builder, secondPick);
            }
        }

        // Stored under field_49643, not the field_49633 that createRandomEnchantedItem uses. The
        // two methods hold separate copies of the same steps, so a change in one does not reach
        // the other.
        stack.method_57379(class_9334.field_49643, builder.method_57549());
        return stack;
    }

}
