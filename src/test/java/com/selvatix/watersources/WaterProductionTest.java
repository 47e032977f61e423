/*
 * Checks how sources make water, how they pass it into the tank or cauldron above, and how they
 * read their rates from the config. world.tick runs the blocks' scheduled ticks, while some tests
 * call TankT1Procedure to TankT5Procedure directly, with the coordinates the tests treat as
 * SOURCE, to run one transfer step on its own. Unless a test writes its own file the defaults
 * apply: tier 1 makes 125 every 5 ticks, tier 2 makes 250 every 4 and tier 3 makes 500 every 3.
 * Each new ServerLevel posts a level load, which fills the world's MapVariables.
 */
package com.selvatix.watersources;

import static com.selvatix.watersources.Game.ABOVE;
import static com.selvatix.watersources.Game.SOURCE;
import static com.selvatix.watersources.Game.fill;
import static com.selvatix.watersources.Game.place;
import static com.selvatix.watersources.Game.water;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.network.WatersourcesModVariables;
import com.selvatix.watersources.procedures.LoadConfigProcedure;
import com.selvatix.watersources.procedures.TankT1Procedure;
import com.selvatix.watersources.procedures.TankT2Procedure;
import com.selvatix.watersources.procedures.TankT3Procedure;
import com.selvatix.watersources.procedures.TankT4Procedure;
import com.selvatix.watersources.procedures.TankT5Procedure;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WaterProductionTest {
	@TempDir
	Path gameDir;

	@Test
	void aSourceProducesAtItsRateUpToItsCapacity() throws Exception {
		ServerLevel world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		world.tick(4);
		// Tier 1's first 125 mB arrives on the fifth tick, not before.
		assertEquals(0, water(world, SOURCE));
		world.tick(1);
		assertEquals(125, water(world, SOURCE));
		world.tick(5);
		assertEquals(250, water(world, SOURCE));
		world.tick(200);
		// 210 ticks make 42 rounds of 125, 5250 mB in all, but the tank stops at its 2000 mB
		// capacity.
		assertEquals(2000, water(world, SOURCE));
	}

	@Test
	void aSourcePassesItsWaterUpIntoTheTankAbove() throws Exception {
		ServerLevel world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		place(world, ABOVE, WatersourcesModBlocks.WATER_SOURCE_TIER_2);
		world.tick(5);
		assertEquals(0, water(world, SOURCE));
		// Tier 2 above made 250 at tick 4, and at tick 5 tier 1's 125 went straight up, so 375 are
		// above and none below.
		assertEquals(250 + 125, water(world, ABOVE));
	}

	@Test
	void theTransferMovesAtMostTheTiersValueAndNothingIntoAFullTank() throws Exception {
		ServerLevel world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		place(world, ABOVE, WatersourcesModBlocks.WATER_SOURCE_TIER_2);
		fill(world, SOURCE, 1000);
		TankT1Procedure.execute(world, 0, 64, 0);
		// From 1000 mB, only tier 1's value of 125 moves.
		assertEquals(875, water(world, SOURCE));
		assertEquals(125, water(world, ABOVE));

		world.m_7702_(SOURCE).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> tank.drain(775, IFluidHandler.FluidAction.EXECUTE));
		// With 100 mB left, which is less than 125, the whole 100 moves.
		TankT1Procedure.execute(world, 0, 64, 0);
		assertEquals(0, water(world, SOURCE));
		assertEquals(225, water(world, ABOVE));

		fill(world, ABOVE, 4000);
		fill(world, SOURCE, 1000);
		// The tank above is full, so the call moves nothing.
		TankT1Procedure.execute(world, 0, 64, 0);
		assertEquals(1000, water(world, SOURCE));
		assertEquals(4000, water(world, ABOVE));
	}

	@Test
	void whatTheTankAboveCannotTakeStaysInTheSource() throws Exception {
		ServerLevel world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		place(world, ABOVE, WatersourcesModBlocks.WATER_SOURCE_TIER_5);
		fill(world, ABOVE, 32000);
		// Each procedure runs on the tier 1 block at SOURCE, and each tier's value is at least
		// 125, yet only the 40 mB drained above fit, so 60 of the 100 stay below.
		for (Runnable transfer : List.<Runnable>of(() -> TankT1Procedure.execute(world, 0, 64, 0), () -> TankT2Procedure.execute(world, 0, 64, 0),
				() -> TankT3Procedure.execute(world, 0, 64, 0), () -> TankT4Procedure.execute(world, 0, 64, 0), () -> TankT5Procedure.execute(world, 0, 64, 0))) {
			world.m_7702_(ABOVE).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> tank.drain(40, IFluidHandler.FluidAction.EXECUTE));
			// Tops up by the difference, so the source starts each round with exactly 100 mB.
			fill(world, SOURCE, 100 - water(world, SOURCE));
			transfer.run();
			assertEquals(60, water(world, SOURCE));
			assertEquals(32000, water(world, ABOVE));
		}
	}

	@Test
	void aSourceFillsACauldronAboveInThirds() throws Exception {
		ServerLevel world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_3);
		world.m_7731_(ABOVE, Blocks.f_50256_.m_49966_(), 3);
		// Every 3 ticks tier 3 makes 500 mB and the cauldron rises one level, taking 500 - 167 =
		// 333, then 667 - 334 = 333, then 834 - 500 = 334, one bucket in all. Once the cauldron is
		// full at level 3 all 500 stay in the source: 500 + 500 = 1000.
		int[][] expected = { { 1, 167 }, { 2, 334 }, { 3, 500 }, { 3, 1000 } };
		for (int[] step : expected) {
			world.tick(3);
			BlockState cauldron = world.m_8055_(ABOVE);
			assertEquals(Blocks.f_152476_, cauldron.m_60734_());
			assertEquals(step[0], cauldron.m_61143_((IntegerProperty) Blocks.f_152476_.m_49965_().m_61081_("level")));
			assertEquals(step[1], water(world, SOURCE));
		}
	}

	@Test
	void theConfigIsReadIntoTheWorldVariablesWhenAWorldLoads() throws Exception {
		Path config = gameDir.resolve("config/water_sources.json");
		Files.createDirectories(config.getParent());
		// Written before the world starts, so the load reads these values instead of the defaults;
		// T1 is set to 300 every 2 ticks.
		Files.writeString(config, "{\"water_sources\":{\"T1\":{\"tick\":2,\"value\":300},\"T2\":{\"tick\":4,\"value\":250},"
				+ "\"T3\":{\"tick\":3,\"value\":500},\"T4\":{\"tick\":2,\"value\":1000},\"T5\":{\"tick\":1,\"value\":2000}}}");
		ServerLevel world = Game.start(gameDir);
		WatersourcesModVariables.MapVariables variables = WatersourcesModVariables.MapVariables.get(world);
		assertEquals(2, variables.T1_tick);
		assertEquals(300, variables.T1_value);
		assertEquals(2000, variables.T5_value);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		world.tick(2);
		assertEquals(300, water(world, SOURCE));
	}

	@Test
	void aMissingConfigIsWrittenWithTheDefaultsBeforeItIsRead() throws Exception {
		Game.start(gameDir);
		Files.delete(gameDir.resolve("config/water_sources.json"));
		// Creating a second level posts a new load, which must write the defaults before reading
		// them.
		ServerLevel second = new ServerLevel();
		assertEquals(5, WatersourcesModVariables.MapVariables.get(second).T1_tick);
		assertEquals(2000, WatersourcesModVariables.MapVariables.get(second).T5_value);
	}

	@Test
	void aBrokenConfigLeavesTheWorldsValuesAsTheyWere() throws Exception {
		ServerLevel world = Game.start(gameDir);
		Files.writeString(gameDir.resolve("config/water_sources.json"), "{\"water_sources\": {");
		// The unreadable file is loaded by hand, and T1_value keeps the 125 from the load at
		// start.
		LoadConfigProcedure.execute(world);
		assertEquals(125, WatersourcesModVariables.MapVariables.get(world).T1_value);
	}

	@Test
	void theTankIsSavedAndLoadedWithTheBlockEntity() throws Exception {
		ServerLevel world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		fill(world, SOURCE, 1500);
		CompoundTag saved = world.m_7702_(SOURCE).saveWithoutMetadata();
		world.m_7731_(SOURCE, Blocks.AIR.m_49966_(), 3);
		// A fresh block at the same spot starts empty, so the 1500 mB can only come back from the
		// saved tag.
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		assertEquals(0, water(world, SOURCE));
		world.m_7702_(SOURCE).m_142466_(saved);
		assertEquals(1500, water(world, SOURCE));
	}
}
