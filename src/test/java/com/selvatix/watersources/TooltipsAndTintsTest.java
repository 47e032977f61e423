/*
 * Builds tooltips by posting an ItemTooltipEvent on the Forge event bus with the shift flag set
 * through Screen, and checks the lines for the tier blocks and the upgrades. The tier lines are
 * read from config/water_sources.json each time a tooltip is built, so edits made after loading
 * show up at once. A missing tier entry or an unreadable file gives no lines. The last test checks
 * the tints of the tier block and its item.
 */
package com.selvatix.watersources;

import static com.selvatix.watersources.Game.SOURCE;
import static com.selvatix.watersources.Game.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.init.WatersourcesModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TooltipsAndTintsTest {
	private static final String HINT = "§8press shift for info";
	@TempDir
	Path gameDir;

	/**
	 * The shift flag is static and lasts between calls, so it is set on every call before the
	 * event is posted.
	 */
	private static List<String> tooltip(ItemLike item, boolean shift) {
		Screen.setShiftDown(shift);
		List<Component> lines = new ArrayList<>();
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), lines));
		return lines.stream().map(Component::getString).toList();
	}

	@Test
	void aTierShowsItsConfiguredProductionAndCapacityWithShift() throws Exception {
		ModLoader.load(WatersourcesMod.class, gameDir);
		assertEquals(List.of(" ", "§fCan produce §b500 §fwater every §b3 §fticks.", "§fCan can hold §b8§f buckets of water"), tooltip(WatersourcesModBlocks.WATER_SOURCE_TIER_3.get(), true));
		assertEquals(List.of(HINT), tooltip(WatersourcesModBlocks.WATER_SOURCE_TIER_3.get(), false));

		Path config = gameDir.resolve("config/water_sources.json");
		// Only T3 has the default value 500, and the match depends on the space after the colon in
		// the written file, so only tier 3's production changes.
		Files.writeString(config, Files.readString(config).replace("\"value\": 500", "\"value\": 700"));
		assertEquals("§fCan produce §b700 §fwater every §b3 §fticks.", tooltip(WatersourcesModBlocks.WATER_SOURCE_TIER_3.get(), true).get(1));

		// Renaming the entry to T6 leaves tier 3 with no values, and the tooltip then loses every
		// line, the blank one included.
		Files.writeString(config, Files.readString(config).replace("\"T3\"", "\"T6\""));
		assertEquals(List.of(), tooltip(WatersourcesModBlocks.WATER_SOURCE_TIER_3.get(), true));
		Files.writeString(config, "{\"water_sources\": {");
		assertEquals(List.of(), tooltip(WatersourcesModBlocks.WATER_SOURCE_TIER_3.get(), true));
	}

	@Test
	void aMissingConfigAddsNoLinesAndIsWrittenWithTheDefaults() throws Exception {
		ModLoader.load(WatersourcesMod.class, gameDir);
		Path config = gameDir.resolve("config/water_sources.json");
		Files.delete(config);
		assertEquals(List.of(), tooltip(WatersourcesModBlocks.WATER_SOURCE_TIER_1.get(), true));
		// 125 is the T1 default, so building the tooltip wrote the deleted file again.
		assertTrue(Files.readString(config).contains("\"value\": 125"));
	}

	@Test
	void anUpgradeNamesTheTierItTakesAndTheOneItMakes() throws Exception {
		ModLoader.load(WatersourcesMod.class, gameDir);
		assertEquals(List.of(" ", "§fHold sneak and right click on a", "§f\"§bWater Source Tier 1§f\"", "§fto upgrade it to a ", "§f\"§bWater Source Tier 2§f\"."),
				tooltip(WatersourcesModItems.IRON_UPGRADE.get(), true));
		List<String> netherite = tooltip(WatersourcesModItems.NETHERITE_UPGRADE.get(), true);
		// Index 2 holds the tier the upgrade takes and index 4 the tier it makes: netherite goes
		// from tier 4 to 5.
		assertEquals("§f\"§bWater Source Tier 4§f\"", netherite.get(2));
		assertEquals("§f\"§bWater Source Tier 5§f\".", netherite.get(4));
		assertEquals(List.of(HINT), tooltip(WatersourcesModItems.GOLD_UPGRADE.get(), false));
		// A vanilla item gets no lines, even with shift down.
		assertEquals(List.of(), tooltip(Items.f_42446_, true));
	}

	@Test
	void aTierBlockTakesTheWaterColourOfItsPositionAndItsItemAFixedOne() throws Exception {
		ServerLevel world = Game.start(gameDir);
		world.setWaterColor(0x123456);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_5);
		assertEquals(0x123456, ModLoader.blockColors.getColor(world.m_8055_(SOURCE), world, SOURCE, 0));
		// The same block gave the level's colour just above, so a tint is registered for it;
		// without a level and a position that tint returns -1.
		assertEquals(-1, ModLoader.blockColors.getColor(world.m_8055_(SOURCE), null, null, 0));
		assertEquals(4159204, ModLoader.itemColors.getColor(new ItemStack(WatersourcesModBlocks.WATER_SOURCE_TIER_5.get()), 0));
	}
}
