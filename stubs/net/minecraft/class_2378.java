// Stand-in for Minecraft's Registry (class_2378): keeps the values registered in it by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    /**
     * Registering an id twice silently replaces it here; the game's registry rejects duplicates.
     */
    public static <T> T method_39197(class_2378<T> registry, class_5321<T> key, T value) {
        registry.entries.put(key.value(), new class_6880.class_6883<>(key, value));
        return value;
    }

    public class_6880.class_6883<T> method_46747(class_5321<T> key) {
        class_6880.class_6883<T> entry = entries.get(key.value());
        if (entry == null) throw new IllegalStateException("Missing key in " + key.registry() + ": " + key.value());
        return entry;
    }

    public Map<class_2960, class_6880.class_6883<T>> entries() {
        return entries;
    }
}
