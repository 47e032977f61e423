// Stand-in for Minecraft 1.20.1: a level holding block states and block entities by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor, BlockAndTintGetter {
	private final boolean isClientSide;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	/** The vanilla default water colour, as in most biomes. */
	private int waterColor = 4159204;

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	/** isClientSide */
	public boolean m_5776_() {
		return isClientSide;
	}

	@Override
	@Nullable
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.m_49966_());
	}

	/**
	 * Sets the state; a block that changes loses its block entity. The new state's onPlace runs, then an entity block
	 * without a block entity gets a new one.
	 */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockState old = m_8055_(pos);
		if (old.equals(state))
			return false;
		states.put(pos, state);
		if (old.m_60734_() != state.m_60734_())
			blockEntities.remove(pos);
		if (!isClientSide)
			state.m_60734_().m_6807_(state, this, pos, old, false);
		if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
			BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
			if (blockEntity != null) {
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}

	/**
	 * One colour for every position here; the game blends the biome colours around it.
	 */
	@Override
	public int getWaterColor(BlockPos pos) {
		return waterColor;
	}

	public void setWaterColor(int waterColor) {
		this.waterColor = waterColor;
	}
}
