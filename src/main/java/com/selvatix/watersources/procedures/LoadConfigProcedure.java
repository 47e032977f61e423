/*
 * Copies the ten per-tier numbers into a level's variables on every level load, on either side. A
 * file that cannot be read or parsed only has its exception printed, and the variables keep
 * whatever they held before the failing read.
 */
package com.selvatix.watersources.procedures;

import com.selvatix.watersources.network.WatersourcesModVariables;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Reads each tier's tick and value from config/water_sources.json into the world variables when a
 * world loads; where the file is missing, ConfigProcedure writes the defaults first.
 */
@Mod.EventBusSubscriber
public class LoadConfigProcedure {
	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		execute(event.getLevel());
	}

	public static void execute(LevelAccessor world) {
		// Resolves to <game dir>/config/water_sources.json; the extra separator before the name
		// does not change the path.
		File config = new File(FMLPaths.GAMEDIR.get().toString() + "/config/", File.separator + "water_sources.json");
		// The read below expects the file to exist once this returns; otherwise the FileReader
		// throws and the catch prints it.
		if (!config.exists())
			ConfigProcedure.execute();
		try (BufferedReader bufferedReader = new BufferedReader(new FileReader(config))) {
			// Expects an object water_sources holding T1 to T5, each with tick and value. A
			// missing key gives null, and the next call on it throws.
			JsonObject water_sources = new Gson().fromJson(bufferedReader, JsonObject.class).get("water_sources").getAsJsonObject();
			WatersourcesModVariables.MapVariables variables = WatersourcesModVariables.MapVariables.get(world);
			variables.T1_tick = tier(water_sources, "T1", "tick");
			variables.T1_value = tier(water_sources, "T1", "value");
			variables.T2_tick = tier(water_sources, "T2", "tick");
			variables.T2_value = tier(water_sources, "T2", "value");
			variables.T3_tick = tier(water_sources, "T3", "tick");
			variables.T3_value = tier(water_sources, "T3", "value");
			variables.T4_tick = tier(water_sources, "T4", "tick");
			variables.T4_value = tier(water_sources, "T4", "value");
			variables.T5_tick = tier(water_sources, "T5", "tick");
			variables.T5_value = tier(water_sources, "T5", "value");
			// Reached only when all ten reads succeed. A throw midway leaves the earlier tiers
			// updated and skips m_77762_.
			variables.m_77762_();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For tier T2 and key value, this reads water_sources.T2.value. A non-numeric value makes
	 * getAsDouble throw.
	 */
	private static double tier(JsonObject water_sources, String tier, String key) {
		return water_sources.get(tier).getAsJsonObject().get(key).getAsDouble();
	}
}
