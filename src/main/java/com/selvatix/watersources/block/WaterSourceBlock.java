package com.selvatix.watersources.block;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What the five water source tiers share; each tier names its own block entity.
 */
public abstract class WaterSourceBlock extends Block implements EntityBlock {
	/** A tier's item is tinted with the default water colour, as no position is known. */
	protected static final int ITEM_WATER_COLOR = 4159204;

	protected WaterSourceBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	/** A tier block takes the water colour of its position; -1 where there is none. */
	protected static int waterColor(BlockState blockstate, @Nullable BlockAndTintGetter world, @Nullable BlockPos pos, int index) {
		return world != null && pos != null ? BiomeColors.m_108811_(world, pos) : -1;
	}
}
