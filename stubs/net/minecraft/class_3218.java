// Stand-in for Minecraft's ServerWorld (class_3218): the world that a trade factory is called in.
package net.minecraft;

public class class_3218 {}
