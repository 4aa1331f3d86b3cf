// Stand-in for Minecraft's TradeOffer (class_1914): keeps what it is given.
package net.minecraft;

/**
 * Holds no second buy item or use count, unlike the game's TradeOffer.
 */
public record class_1914(class_9306 firstBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {}
