// Stand-in for Minecraft's ComponentType (class_9331): the type of a component on an item stack.
package net.minecraft;

public class class_9331<T> {}
