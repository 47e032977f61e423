/*
 * Ties tier 5's registered block entity type to the shared tank. At sixteen times tier 1's
 * capacity, it takes all the water the netherite upgrade carries over.
 */
package com.selvatix.watersources.block.entity;

import com.selvatix.watersources.init.WatersourcesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tier 5: a tank of 32000 mB.
 */
public class WaterSourceTier5BlockEntity extends WaterSourceBlockEntity {
	public WaterSourceTier5BlockEntity(BlockPos position, BlockState state) {
		super(WatersourcesModBlockEntities.WATER_SOURCE_TIER_5.get(), position, state, 32000);
	}
}
