// Stand-in for Minecraft's TradeOffers (class_3853): the trade tables that villagers and the wandering trader
// draw their offers from, by profession and level, and by wandering-trader pool.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_3853 {
    /**
     * Starts empty, unlike the game's vanilla trade table.
     */
    public static final Map<class_5321<class_3852>, Map<Integer, List<class_1652>>> field_17067 = new LinkedHashMap<>();
    public static final Map<class_2960, List<class_1652>> WANDERING_TRADER_POOLS = new LinkedHashMap<>();

    public interface class_1652 {
        class_1914 method_7246(class_3218 world, class_1297 entity, class_5819 random);
    }
}
