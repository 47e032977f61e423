/*
 * Registers a block item for each of the five tier blocks, plus four upgrade items, all in the
 * watersources item register. Block items are built from the block handles in
 * WatersourcesModBlocks. Each block item therefore takes its name from its block, and that block
 * is the one it wraps.
 */
package com.selvatix.watersources.init;

import com.selvatix.watersources.item.DiamondUpgradeItem;
import com.selvatix.watersources.item.GoldUpgradeItem;
import com.selvatix.watersources.item.IronUpgradeItem;
import com.selvatix.watersources.item.NetheriteUpgradeItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WatersourcesModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "watersources");
	/**
	 * The tier block items go through the helper below and are declared before the upgrade items,
	 * so this field order is the order of entries in the register.
	 */
	public static final RegistryObject<Item> WATER_SOURCE_TIER_1 = block(WatersourcesModBlocks.WATER_SOURCE_TIER_1);
	public static final RegistryObject<Item> WATER_SOURCE_TIER_2 = block(WatersourcesModBlocks.WATER_SOURCE_TIER_2);
	public static final RegistryObject<Item> WATER_SOURCE_TIER_3 = block(WatersourcesModBlocks.WATER_SOURCE_TIER_3);
	public static final RegistryObject<Item> WATER_SOURCE_TIER_4 = block(WatersourcesModBlocks.WATER_SOURCE_TIER_4);
	public static final RegistryObject<Item> WATER_SOURCE_TIER_5 = block(WatersourcesModBlocks.WATER_SOURCE_TIER_5);
	public static final RegistryObject<Item> IRON_UPGRADE = REGISTRY.register("iron_upgrade", () -> new IronUpgradeItem());
	public static final RegistryObject<Item> GOLD_UPGRADE = REGISTRY.register("gold_upgrade", () -> new GoldUpgradeItem());
	public static final RegistryObject<Item> DIAMOND_UPGRADE = REGISTRY.register("diamond_upgrade", () -> new DiamondUpgradeItem());
	public static final RegistryObject<Item> NETHERITE_UPGRADE = REGISTRY.register("netherite_upgrade", () -> new NetheriteUpgradeItem());

	/**
	 * Takes the item's name from the block handle's id through m_135815_. The id is known as soon
	 * as the block is declared, before the block itself exists.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// The block is only resolved inside the supplier, and the item gets default properties.
		// For WATER_SOURCE_TIER_2, the item is registered under the same name as that block.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
