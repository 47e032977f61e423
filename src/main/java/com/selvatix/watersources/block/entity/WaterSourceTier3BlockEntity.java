/*
 * Ties tier 3's registered block entity type to the shared tank. At twice tier 2's capacity, it
 * takes all the water the gold upgrade carries over.
 */
package com.selvatix.watersources.block.entity;

import com.selvatix.watersources.init.WatersourcesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tier 3: a tank of 8000 mB.
 */
public class WaterSourceTier3BlockEntity extends WaterSourceBlockEntity {
	public WaterSourceTier3BlockEntity(BlockPos position, BlockState state) {
		super(WatersourcesModBlockEntities.WATER_SOURCE_TIER_3.get(), position, state, 8000);
	}
}
