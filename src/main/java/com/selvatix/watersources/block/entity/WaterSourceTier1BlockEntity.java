/*
 * Ties tier 1's registered block entity type to the shared tank. The capacity doubles with each
 * tier, so water carried over by an upgrade always fits.
 */
package com.selvatix.watersources.block.entity;

import com.selvatix.watersources.init.WatersourcesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tier 1: a tank of 2000 mB.
 */
public class WaterSourceTier1BlockEntity extends WaterSourceBlockEntity {
	public WaterSourceTier1BlockEntity(BlockPos position, BlockState state) {
		super(WatersourcesModBlockEntities.WATER_SOURCE_TIER_1.get(), position, state, 2000);
	}
}
