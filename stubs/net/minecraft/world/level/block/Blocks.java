// Stand-in for Minecraft 1.20.1: the vanilla blocks this mod meets.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block AIR = vanilla("air");
	/** CAULDRON */
	public static final Block f_50256_ = vanilla("cauldron");
	/** WATER_CAULDRON: "level" 1 to 3, 1 by default */
	public static final Block f_152476_ = vanilla("water_cauldron", IntegerProperty.create("level", 1, 3));

	private static Block vanilla(String name, Property<?>... properties) {
		Block block = new Block(BlockBehaviour.Properties.m_284310_(), properties);
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
		return block;
	}
}
