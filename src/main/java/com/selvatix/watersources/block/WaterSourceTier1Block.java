/*
 * Binds tier 1 to the shared water source behaviour: production read from the T1 variables,
 * TankT1Procedure as its transfer upward, a tier 1 block entity holding the tank, and tint
 * handlers for the block and its item.
 */
package com.selvatix.watersources.block;

import com.selvatix.watersources.block.entity.WaterSourceTier1BlockEntity;
import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.procedures.TankT1Procedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

public class WaterSourceTier1Block extends WaterSourceBlock {
	public WaterSourceTier1Block() {
		// The lambdas are read again at every scheduled tick, so new T1 values take effect from
		// the next one.
		super(variables -> variables.T1_tick, variables -> variables.T1_value, TankT1Procedure::execute);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new WaterSourceTier1BlockEntity(pos, state);
	}

	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		event.getBlockColors().m_92589_(WaterSourceBlock::waterColor, WatersourcesModBlocks.WATER_SOURCE_TIER_1.get());
	}

	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		event.getItemColors().m_92689_((stack, index) -> ITEM_WATER_COLOR, WatersourcesModBlocks.WATER_SOURCE_TIER_1.get());
	}
}
