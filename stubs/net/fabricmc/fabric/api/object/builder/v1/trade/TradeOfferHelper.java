// Small replacement for Fabric API's TradeOfferHelper: appends a mod's trade factories to the stand-in trade
// tables of class_3853, by profession and level, and by wandering-trader pool.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;

public final class TradeOfferHelper {
    public static void registerVillagerOffers(class_5321<class_3852> profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        List<class_3853.class_1652> added = new ArrayList<>();
        factories.accept(added);
        class_3853.field_17067.computeIfAbsent(profession, key -> new TreeMap<>())
                .computeIfAbsent(level, key -> new ArrayList<>()).addAll(added);
    }

    public static void registerWanderingTraderOffers(Consumer<WanderingTraderOffersBuilder> factory) {
        factory.accept(new WanderingTraderOffersBuilder() {
            @Override
            public WanderingTraderOffersBuilder addOffersToPool(class_2960 pool, class_3853.class_1652... factories) {
                Collections.addAll(class_3853.WANDERING_TRADER_POOLS.computeIfAbsent(pool, key -> new ArrayList<>()), factories);
                return this;
            }
        });
    }

    /**
     * This builder offers only addOffersToPool; Fabric API's builder can also create pools with
     * their own offer counts.
     */
    public interface WanderingTraderOffersBuilder {
        class_2960 SELL_COMMON_ITEMS_POOL = class_2960.method_60656("sell_common_items");
        class_2960 SELL_SPECIAL_ITEMS_POOL = class_2960.method_60656("sell_special_items");

        WanderingTraderOffersBuilder addOffersToPool(class_2960 pool, class_3853.class_1652... factories);
    }
}
