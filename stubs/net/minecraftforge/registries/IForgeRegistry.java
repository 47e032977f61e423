// Stand-in for Forge 47: a registry of one kind of game object.
package net.minecraftforge.registries;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
	@Nullable
	V getValue(ResourceLocation key);

	@Nullable
	ResourceLocation getKey(V value);

	/** The keys in the order their entries were registered. */
	Set<ResourceLocation> getKeys();
}
