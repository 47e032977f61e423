/*
 * Ties tier 2's registered block entity type to the shared tank. At twice tier 1's capacity, it
 * takes all the water the iron upgrade carries over.
 */
package com.selvatix.watersources.block.entity;

import com.selvatix.watersources.init.WatersourcesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tier 2: a tank of 4000 mB.
 */
public class WaterSourceTier2BlockEntity extends WaterSourceBlockEntity {
	public WaterSourceTier2BlockEntity(BlockPos position, BlockState state) {
		super(WatersourcesModBlockEntities.WATER_SOURCE_TIER_2.get(), position, state, 4000);
	}
}
