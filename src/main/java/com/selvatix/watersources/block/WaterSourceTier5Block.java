/*
 * Binds tier 5 to the shared water source behaviour: production read from the T5 variables,
 * TankT5Procedure as its transfer upward, a tier 5 block entity holding the tank, and tint
 * handlers for the block and its item.
 */
package com.selvatix.watersources.block;

import com.selvatix.watersources.block.entity.WaterSourceTier5BlockEntity;
import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.procedures.TankT5Procedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

public class WaterSourceTier5Block extends WaterSourceBlock {
	public WaterSourceTier5Block() {
		// T5_tick is cast to int when the next tick is scheduled, so a value of 20.7 waits 20
		// ticks.
		super(variables -> variables.T5_tick, variables -> variables.T5_value, TankT5Procedure::execute);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new WaterSourceTier5BlockEntity(pos, state);
	}

	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		event.getBlockColors().m_92589_(WaterSourceBlock::waterColor, WatersourcesModBlocks.WATER_SOURCE_TIER_5.get());
	}

	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		event.getItemColors().m_92689_((stack, index) -> ITEM_WATER_COLOR, WatersourcesModBlocks.WATER_SOURCE_TIER_5.get());
	}
}
