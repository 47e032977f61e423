// Stand-in for Minecraft 1.20.1: a level as block colours see it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter {
	/** The water colour of the biome at that position. */
	int getWaterColor(BlockPos pos);
}
