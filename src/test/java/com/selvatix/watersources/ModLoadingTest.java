/*
 * Loads the mod with ModLoader into a fresh temporary game directory and checks what it registers
 * and what it writes to disk. The first test compares the watersources entries of the block, item
 * and block entity registries, the tier 4 block entity type and the creative tab against fixed
 * lists, so order counts as well as content. The other two tests check that setup writes five
 * default tiers to config/water_sources.json and leaves a file that is already there untouched.
 */
package com.selvatix.watersources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvatix.watersources.block.entity.WaterSourceTier4BlockEntity;
import com.selvatix.watersources.init.WatersourcesModBlockEntities;
import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.init.WatersourcesModTabs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest {
	/**
	 * An instance field under TempDir gives each test its own directory, so every test loads the
	 * mod and writes its config from scratch.
	 */
	@TempDir
	Path gameDir;

	@Test
	void registersTheTiersUpgradesAndTabInOrder() throws Exception {
		ModLoader.load(WatersourcesMod.class, gameDir);
		List<String> tiers = List.of("water_source_tier_1", "water_source_tier_2", "water_source_tier_3", "water_source_tier_4", "water_source_tier_5");
		List<String> upgrades = List.of("iron_upgrade", "gold_upgrade", "diamond_upgrade", "netherite_upgrade");
		// The five tier block items come first and the four upgrades after them; the same list is
		// checked against the item registry and the tab's contents.
		List<String> items = new ArrayList<>(tiers);
		items.addAll(upgrades);
		assertEquals(tiers, modNames(ForgeRegistries.BLOCKS));
		assertEquals(items, modNames(ForgeRegistries.ITEMS));
		assertEquals(tiers, modNames(ForgeRegistries.BLOCK_ENTITY_TYPES));
		assertTrue(WatersourcesModBlockEntities.WATER_SOURCE_TIER_4.get().isValid(WatersourcesModBlocks.WATER_SOURCE_TIER_4.get().m_49966_()));
		assertInstanceOf(WaterSourceTier4BlockEntity.class,
				WatersourcesModBlockEntities.WATER_SOURCE_TIER_4.get().create(BlockPos.m_274561_(0, 0, 0), WatersourcesModBlocks.WATER_SOURCE_TIER_4.get().m_49966_()));

		// The name is compared as the translation key itself, which is what a translatable
		// Component gives back when no language is loaded.
		assertEquals("item_group.watersources.water_sources", WatersourcesModTabs.WATER_SOURCES.get().getDisplayName().getString());
		assertEquals(WatersourcesModBlocks.WATER_SOURCE_TIER_1.get().m_5456_(), WatersourcesModTabs.WATER_SOURCES.get().getIconItem().m_41720_());
		assertEquals(items, WatersourcesModTabs.WATER_SOURCES.get().getDisplayItems().stream().map(ItemStack::m_41720_).map(item -> ForgeRegistries.ITEMS.getKey(item).m_135815_()).toList());
	}

	@Test
	void writesTheDefaultConfigAtSetup() throws Exception {
		ModLoader.load(WatersourcesMod.class, gameDir);
		JsonObject tiers = new Gson().fromJson(Files.readString(gameDir.resolve("config/water_sources.json")), JsonObject.class).getAsJsonObject("water_sources");
		// One row per tier, T1 to T5, as {tick, value}: tier 3, for example, reads expected[2] and
		// gives 500 every 3 ticks.
		int[][] expected = { { 5, 125 }, { 4, 250 }, { 3, 500 }, { 2, 1000 }, { 1, 2000 } };
		for (int tier = 1; tier <= 5; tier++) {
			JsonObject values = tiers.getAsJsonObject("T" + tier);
			assertEquals(expected[tier - 1][0], values.get("tick").getAsInt());
			assertEquals(expected[tier - 1][1], values.get("value").getAsInt());
		}
	}

	@Test
	void leavesAnExistingConfigAsItIs() throws Exception {
		Path config = gameDir.resolve("config/water_sources.json");
		Files.createDirectories(config.getParent());
		// The file exists before loading, so setup must leave it exactly as written, down to the
		// byte.
		Files.writeString(config, "{\"water_sources\":{}}");
		ModLoader.load(WatersourcesMod.class, gameDir);
		assertEquals("{\"water_sources\":{}}", Files.readString(config));
	}

	/**
	 * Keeps only keys in the watersources namespace and returns their paths in the order the
	 * registry yields them.
	 */
	private static List<String> modNames(IForgeRegistry<?> registry) {
		return registry.getKeys().stream().filter(name -> name.namespace().equals("watersources")).map(name -> name.m_135815_()).toList();
	}
}
