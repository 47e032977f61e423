// Stand-in for Minecraft 1.20.1: what code may ask of and do to a level.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
	/** getBlockEntity, or null */
	@Nullable
	BlockEntity m_7702_(BlockPos pos);

	/** getBlockState: air where nothing was placed */
	BlockState m_8055_(BlockPos pos);

	/** setBlock */
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	/** scheduleTick */
	void m_186460_(BlockPos pos, Block block, int delay);
}
