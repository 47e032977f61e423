/*
 * On common setup, writes a default water_sources.json into the game directory's config folder
 * when no such file exists. The JSON nests one object per tier, T1 to T5, under a water_sources
 * key. Each tier object holds a tick number and a value number, each with a text note beside it.
 * An existing file is left untouched, so a user's edits survive later launches.
 */
package com.selvatix.watersources.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigProcedure {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Runs each time FMLCommonSetupEvent reaches this subscriber on the mod bus; the event
		// itself is not passed on.
		execute();
	}

	/**
	 * Public entry with no event, so other code can trigger the same check-and-write.
	 */
	public static void execute() {
		execute(null);
	}

	private static void execute(@Nullable Event event) {
		File config = new File("");
		JsonObject main = new JsonObject();
		JsonObject T1 = new JsonObject();
		JsonObject T2 = new JsonObject();
		JsonObject T3 = new JsonObject();
		JsonObject T4 = new JsonObject();
		JsonObject T5 = new JsonObject();
		JsonObject water_sources = new JsonObject();

		// File joins parent and child into <game dir>/config/water_sources.json. The leading
		// separator on the child adds no extra directory level.
		config = new File(FMLPaths.GAMEDIR.get().toString() + "/config/", File.separator + "water_sources" + ".json");
		// Defaults are written only when the file is missing. An existing file, even an empty one,
		// is neither read nor rewritten here.
		if (!config.exists()) {
			try {
				// Creates the config directory first; mkdirs returns false without throwing when
				// the directory already exists.
				config.getParentFile().mkdirs();
				config.createNewFile();
			} catch (IOException exception) {
				// Failures are only printed, and execution goes on to build the JSON and reach the
				// write step below.
				exception.printStackTrace();
			}
			// JsonObject keeps a reference to the child object, so properties added to
			// water_sources and the tiers afterwards still appear in main.
			main.add("water_sources", water_sources);
			
			
			water_sources.add("T1", T1);
			// Each number has a descriptive string beside it. From T1 to T5, tick falls from 5 to
			// 1 and value doubles at each step, from 125 to 2000.
			T1.addProperty("config tick", "configured the tick upgrade for Tier1 water source (default is 5)");
			T1.addProperty("tick", 5);
			T1.addProperty("config value", "configured the tick value for Tier1 water source (default is 125)");
			T1.addProperty("value", 125);
			
			
			water_sources.add("T2", T2);
			T2.addProperty("config tick", "configured the tick upgrade for Tier2 water source (default is 4)");
			T2.addProperty("tick", 4);
			T2.addProperty("config value", "configured the tick value for Tier2 water source (default is 250)");
			T2.addProperty("value", 250);
			
			
			water_sources.add("T3", T3);
			T3.addProperty("config tick", "configured the tick upgrade for Tier3 water source (default is 3)");
			T3.addProperty("tick", 3);
			T3.addProperty("config value", "configured the tick value for Tier3 water source (default is 500)");
			T3.addProperty("value", 500);
			
			
			water_sources.add("T4", T4);
			T4.addProperty("config tick", "configured the tick upgrade for Tier4 water source (default is 2)");
			T4.addProperty("tick", 2);
			T4.addProperty("config value", "configured the tick value for Tier4 water source (default is 1000)");
			T4.addProperty("value", 1000);
			
			
			water_sources.add("T5", T5);
			T5.addProperty("config tick", "configured the tick upgrade for Tier5 water source (default is 1)");
			T5.addProperty("tick", 1);
			T5.addProperty("config value", "configured the tick value for Tier5 water source (default is 2000)");
			T5.addProperty("value", 2000);

			// Pretty printing puts each property on its own indented line, for example "tick": 5
			// inside the T1 object.
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			try {
				// FileWriter overwrites the empty file created above and encodes with the platform
				// default charset.
				FileWriter fileWriter = new FileWriter(config);
				fileWriter.write(mainGSONBuilderVariable.toJson(main));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
	}
}
