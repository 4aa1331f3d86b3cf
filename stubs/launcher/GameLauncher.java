// Stand-in for Fabric Loader and the game: starts the main entrypoints that fabric.mod.json names, prints the
// mod's registered items, then lets villagers and the wandering trader draw an offer from every factory.
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_3218;
import net.minecraft.class_3853;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class GameLauncher {
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(GameLauncher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Entrypoints are taken only as class names here; Fabric Loader also accepts references to
        // a static field or method.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }

        String namespace = mod.get("id").getAsString();
        class_7923.field_41178.entries().keySet().stream()
                .filter(id -> id.namespace().equals(namespace))
                .forEach(id -> System.out.println("item " + id));

        class_3218 world = new class_3218();
        class_5455 registries = new class_5455();
        class_1297 villager = new class_1297(registries);
        class_1297 wanderingTrader = new class_1297(registries);
        class_5819 random = class_5819.method_43047();
        // Every factory is called once per level and pool here, whereas in the game a villager
        // gets a random few offers per level and the wandering trader a limited draw from each
        // pool.
        class_3853.field_17067.forEach((profession, levels) -> levels.forEach((level, factories) ->
                print(profession.value() + " level " + level, factories, world, villager, random)));
        class_3853.WANDERING_TRADER_POOLS.forEach((pool, factories) ->
                print("wandering trader " + pool, factories, world, wanderingTrader, random));
    }

    private static void print(String trader, List<class_3853.class_1652> factories, class_3218 world, class_1297 entity, class_5819 random) {
        for (class_3853.class_1652 factory : factories) {
            class_1914 offer = factory.method_7246(world, entity, random);
            System.out.println(trader + ": " + offer.firstBuyItem().count() + " " + offer.firstBuyItem().item()
                    + " -> " + describe(offer.sellItem()) + ", max uses " + offer.maxUses()
                    + ", xp " + offer.merchantExperience() + ", price multiplier " + offer.priceMultiplier());
        }
    }

    private static String describe(class_1799 stack) {
        StringBuilder text = new StringBuilder(stack.method_7947() + " " + stack.method_7909());
        enchantments(text, " enchantments", stack.method_57824(class_9334.field_49633));
        enchantments(text, " stored enchantments", stack.method_57824(class_9334.field_49643));
        return text.toString();
    }

    private static void enchantments(StringBuilder text, String label, class_9304 component) {
        if (component == null) return;
        text.append(label);
        component.method_57534().forEach(entry -> text.append(" ").append(entry.key().value()).append(" ").append(component.method_57536(entry)));
    }
}
