// Stand-in for Minecraft's Enchantment (class_1887): the value behind an enchantment's registry entry.
package net.minecraft;

/**
 * Holds no data here, unlike the game's Enchantment.
 */
public class class_1887 {}
