package com.selvatix.watersources.example;

import com.selvatix.watersources.WatersourcesMod;
import com.selvatix.watersources.init.WatersourcesModTabs;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Plays the game's part: loads the mod into a fresh game folder, as Forge does, and shows what it
 * registered and the config it wrote.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Path gameDir = Files.createTempDirectory("watersources-game");
		ModLoader.load(WatersourcesMod.class, gameDir);

		print("blocks", ForgeRegistries.BLOCKS);
		print("items", ForgeRegistries.ITEMS);
		print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
		CreativeModeTab tab = WatersourcesModTabs.WATER_SOURCES.get();
		System.out.println("creative tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ": " + tab.getDisplayItems());
		Path config = gameDir.resolve("config/water_sources.json");
		System.out.println("config " + config + ":\n" + Files.readString(config));
	}

	private static void print(String what, IForgeRegistry<?> registry) {
		var names = registry.getKeys().stream().filter(name -> name.namespace().equals("watersources")).toList();
		System.out.println(names.size() + " " + what + ": " + names);
	}
}
