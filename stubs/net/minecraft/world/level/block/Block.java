// Stand-in for Minecraft 1.20.1: a block, its state definition and its default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
	private final StateDefinition stateDefinition;
	private final BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		this(properties, new Property<?>[0]);
	}

	/** A block whose states carry these properties; each starts at its first possible value. */
	public Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
		super(properties);
		stateDefinition = new StateDefinition(stateProperties);
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> property : stateProperties)
			values.put(property, property.m_6908_().iterator().next());
		defaultState = new BlockState(this, values);
	}

	/** getStateDefinition */
	public StateDefinition m_49965_() {
		return stateDefinition;
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return defaultState;
	}

	/** asItem: air for a block without an item */
	@Override
	public Item m_5456_() {
		return Item.byBlock(this);
	}

	/**
	 * The key only; the game wraps it as Block{...}.
	 */
	@Override
	public String toString() {
		return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
	}
}
