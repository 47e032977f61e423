package com.selvatix.watersources.procedures;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Shared by the four upgrade items: when a sneaking player uses one on the tier it names, that
 * block becomes the next tier, keeping the water its tank held, and one upgrade is used up.
 */
public class WaterSourceUpgradeProcedure {
	/**
	 * Returns whether the block was upgraded; on any other block or tier, or without sneaking,
	 * nothing changes.
	 */
	public static boolean execute(LevelAccessor world, BlockPos pos, Entity entity, ItemStack itemstack, Block tier, Block next) {
		// A null entity, no sneaking or a block other than the named tier changes nothing.
		if (entity == null || !entity.m_6144_() || world.m_8055_(pos).m_60734_() != tier)
			return false;
		AtomicInteger water = new AtomicInteger(0);
		BlockEntity _ent = world.m_7702_(pos);
		if (_ent != null)
			_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> water.set(capability.getFluidInTank(0).getAmount()));
		// The new tier's block entity, and so its tank, replaces the old one here.
		world.m_7731_(pos, next.m_49966_(), 3);
		BlockEntity _upgraded = world.m_7702_(pos);
		if (_upgraded != null)
			_upgraded.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.fill(new FluidStack(Fluids.f_76193_, water.get()), IFluidHandler.FluidAction.EXECUTE));
		// One upgrade is used only on success; true is returned even where no tank was found to
		// carry water over.
		itemstack.m_41774_(1);
		return true;
	}
}
