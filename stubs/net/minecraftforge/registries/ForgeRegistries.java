// Stand-in for Forge 47: the registries the mod fills; the creative tabs, vanilla's own registry in the game, are
// kept here beside them.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
	public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "block")));
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "item")));
	public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "block_entity_type")));
	public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

	/** Blocks, items, block entity types, creative tabs: the order Forge fills them in. */
	public static List<ForgeRegistry<?>> inLoadingOrder() {
		return List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, CREATIVE_MODE_TABS);
	}

	@SuppressWarnings("unchecked")
	static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
		for (ForgeRegistry<?> registry : inLoadingOrder())
			if (registry.getRegistryKey().equals(key))
				return (ForgeRegistry<V>) registry;
		// Only these four registries exist here, while Forge has many more, such as FLUIDS.
		throw new IllegalArgumentException("No registry " + key.location());
	}

	/** What mods registered goes; the vanilla entries stay. */
	public static void clearModEntries() {
		inLoadingOrder().forEach(ForgeRegistry::clearModEntries);
	}
}
