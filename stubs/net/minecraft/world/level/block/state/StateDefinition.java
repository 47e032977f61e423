// Stand-in for Minecraft 1.20.1: the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {
	private final Map<String, Property<?>> properties = new LinkedHashMap<>();

	public StateDefinition(Property<?>... properties) {
		for (Property<?> property : properties)
			this.properties.put(property.m_61708_(), property);
	}

	/** getProperty by name, or null */
	@Nullable
	public Property<?> m_61081_(String name) {
		return properties.get(name);
	}
}
