// Stand-in for Minecraft 1.20.1: biome colours at a position.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class BiomeColors {
	/** getAverageWaterColor */
	public static int m_108811_(BlockAndTintGetter level, BlockPos pos) {
		// Gives the colour at this one position, where Minecraft averages the water colour of
		// nearby biomes.
		return level.getWaterColor(pos);
	}
}
