/*
 * Test helpers. start loads the mod before it creates the world, so registered blocks exist when
 * place is called. water and fill reach a tank through the fluid handler capability.
 */
package com.selvatix.watersources;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** The game's side in the tests: loads the mod, opens a world and reads and fills tanks. */
final class Game {
	static final BlockPos SOURCE = new BlockPos(0, 64, 0);
	/**
	 * Directly above SOURCE, where a source's transfer acts.
	 */
	static final BlockPos ABOVE = new BlockPos(0, 65, 0);

	private Game() {
	}

	static ServerLevel start(Path gameDir) throws Exception {
		ModLoader.load(WatersourcesMod.class, gameDir);
		return new ServerLevel();
	}

	static void place(ServerLevel world, BlockPos pos, RegistryObject<Block> block) {
		world.m_7731_(pos, block.get().m_49966_(), 3);
	}

	/**
	 * Returns 0 when the block entity has no fluid handler. pos must hold a block entity, because
	 * the lookup is not null-checked.
	 */
	static int water(ServerLevel world, BlockPos pos) {
		AtomicInteger amount = new AtomicInteger();
		world.m_7702_(pos).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> amount.set(tank.getFluidInTank(0).getAmount()));
		return amount.get();
	}

	/**
	 * Fills with EXECUTE, so the water is actually added; any part beyond the tank's capacity is
	 * left out.
	 */
	static void fill(ServerLevel world, BlockPos pos, int amount) {
		world.m_7702_(pos).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> tank.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.EXECUTE));
	}
}
