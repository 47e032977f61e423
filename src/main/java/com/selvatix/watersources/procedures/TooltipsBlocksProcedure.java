/*
 * Adds information lines to the tooltips of the five water-source tier block items on the client,
 * reading each tier's "value" and "tick" from water_sources.json in the game directory's config
 * folder on every tooltip event. The extra lines are shown when Screen.m_96638_() is true;
 * otherwise a one-line hint is shown. When the file does not exist, ConfigProcedure.execute() is
 * called instead and no lines are added for that event.
 */
package com.selvatix.watersources.procedures;

import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber
public class TooltipsBlocksProcedure {
    /**
     * Marked client-only because it uses Screen and runs for tooltip rendering.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Lines are appended straight to the event's tooltip list.
        execute(event, event.getItemStack(), event.getToolTip());
    }

    /**
     * Overload for callers without an event; the event argument is never read in the body, so the
     * result is the same.
     */
    public static void execute(ItemStack itemstack, List<Component> tooltip) {
        execute(null, itemstack, tooltip);
    }

    /**
     * The config file is read and parsed again on every call, with nothing cached between
     * tooltips.
     */
    private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
        // A null tooltip list returns before any file access.
        if (tooltip == null)
            return;
        // These are replaced once the file is parsed.
        File config = new File("");
        JsonObject main = new JsonObject();
        JsonObject water_sources = new JsonObject();
        JsonObject T1 = new JsonObject();
        JsonObject T2 = new JsonObject();
        JsonObject T3 = new JsonObject();
        JsonObject T4 = new JsonObject();
        JsonObject T5 = new JsonObject();
        // The parent is the game directory plus "/config/", and the child name starts with a
        // separator, which File joins into one path to water_sources.json.
        config = new File(FMLPaths.GAMEDIR.get().toString() + "/config/", File.separator + "water_sources.json");
        if (config.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(config));
                StringBuilder jsonstringbuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    jsonstringbuilder.append(line);
                }
                bufferedReader.close();
                // Lines are joined without newlines, which is harmless for JSON. Malformed JSON or
                // a missing "water_sources", "T1" through "T5", "value" or "tick" key is caught
                // below like a read error.
                main = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
                // All five tier objects are fetched before any item check, so a missing or
                // malformed entry for one tier stops the extra lines for every tier.
                water_sources = main.get("water_sources").getAsJsonObject();
                T1 = water_sources.get("T1").getAsJsonObject();
                T2 = water_sources.get("T2").getAsJsonObject();
                T3 = water_sources.get("T3").getAsJsonObject();
                T4 = water_sources.get("T4").getAsJsonObject();
                T5 = water_sources.get("T5").getAsJsonObject();
                // Compares the stack's item with the item form of each tier's block; the five
                // checks are independent ifs.
                if (itemstack.m_41720_() == WatersourcesModBlocks.WATER_SOURCE_TIER_1.get().m_5456_()) {
                    if (Screen.m_96638_()) {
                        tooltip.add(Component.m_237113_((" ")));
                        // With "value" 100 and "tick" 20 this reads "Can produce 100 water every
                        // 20 ticks.", with § colour codes around the numbers; getAsString throws
                        // on a non-primitive, which the catch below handles.
                        tooltip.add(Component.m_237113_(("§fCan produce §b") + T1.get("value").getAsString() + (" §fwater every §b") + T1.get("tick").getAsString() + (" §fticks.")));
                        // The capacity is fixed text, not read from the config, and doubles with
                        // each tier: 2, 4, 8, 16, 32 buckets.
                        tooltip.add(Component.m_237113_(("§fCan can hold §b2§f buckets of water")));
                    } else {
                        tooltip.add(Component.m_237113_(("§8press shift for info")));
                    }
                }
                if (itemstack.m_41720_() == WatersourcesModBlocks.WATER_SOURCE_TIER_2.get().m_5456_()) {
                    if (Screen.m_96638_()) {
                        tooltip.add(Component.m_237113_((" ")));
                        tooltip.add(Component.m_237113_(("§fCan produce §b") + T2.get("value").getAsString() + (" §fwater every §b") + T2.get("tick").getAsString() + (" §fticks.")));
                        tooltip.add(Component.m_237113_(("§fCan can hold §b4§f buckets of water")));
                    } else {
                        tooltip.add(Component.m_237113_(("§8press shift for info")));
                    }
                }
                if (itemstack.m_41720_() == WatersourcesModBlocks.WATER_SOURCE_TIER_3.get().m_5456_()) {
                    if (Screen.m_96638_()) {
                        tooltip.add(Component.m_237113_((" ")));
                        tooltip.add(Component.m_237113_(("§fCan produce §b") + T3.get("value").getAsString() + (" §fwater every §b") + T3.get("tick").getAsString() + (" §fticks.")));
                        tooltip.add(Component.m_237113_(("§fCan can hold §b8§f buckets of water")));
                    } else {
                        tooltip.add(Component.m_237113_(("§8press shift for info")));
                    }
                }
                if (itemstack.m_41720_() == WatersourcesModBlocks.WATER_SOURCE_TIER_4.get().m_5456_()) {
                    if (Screen.m_96638_()) {
                        tooltip.add(Component.m_237113_((" ")));
                        tooltip.add(Component.m_237113_(("§fCan produce §b") + T4.get("value").getAsString() + (" §fwater every §b") + T4.get("tick").getAsString() + (" §fticks.")));
                        tooltip.add(Component.m_237113_(("§fCan can hold §b16§f buckets of water")));
                    } else {
                        tooltip.add(Component.m_237113_(("§8press shift for info")));
                    }
                }
                if (itemstack.m_41720_() == WatersourcesModBlocks.WATER_SOURCE_TIER_5.get().m_5456_()) {
                    if (Screen.m_96638_()) {
                        tooltip.add(Component.m_237113_((" ")));
                        tooltip.add(Component.m_237113_(("§fCan produce §b") + T5.get("value").getAsString() + (" §fwater every §b") + T5.get("tick").getAsString() + (" §fticks.")));
                        tooltip.add(Component.m_237113_(("§fCan can hold §b32§f buckets of water")));
                    } else {
                        tooltip.add(Component.m_237113_(("§8press shift for info")));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // Read and parse errors are only logged, and the tooltip is left without the extra
                // lines.
                e.printStackTrace();
            }
        } else {
            {
                // Only the missing-file case reaches here; the next tooltip event checks for the
                // file again.
                ConfigProcedure.execute();
            }
        }
    }
}
