/*
 * Ties tier 4's registered block entity type to the shared tank. At twice tier 3's capacity, it
 * takes all the water the diamond upgrade carries over.
 */
package com.selvatix.watersources.block.entity;

import com.selvatix.watersources.init.WatersourcesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tier 4: a tank of 16000 mB.
 */
public class WaterSourceTier4BlockEntity extends WaterSourceBlockEntity {
	public WaterSourceTier4BlockEntity(BlockPos position, BlockState state) {
		super(WatersourcesModBlockEntities.WATER_SOURCE_TIER_4.get(), position, state, 16000);
	}
}
