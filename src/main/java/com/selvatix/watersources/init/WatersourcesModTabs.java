/*
 * Registers a single creative tab that lists the mod's five tier blocks and four upgrade items.
 * The tier 1 block supplies the tab's stack. Every block and item lookup happens inside a lambda,
 * so none runs until the tab is built.
 */
package com.selvatix.watersources.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class WatersourcesModTabs {
	/**
	 * Uses the registry key Registries.f_279569_ under the watersources namespace, in place of a
	 * ForgeRegistries entry like the other registers.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "watersources");
	
	/**
	 * The chained builder calls take a text component, a supplier of an ItemStack of the tier 1
	 * block, and a lambda that adds entries. m_257652_ ends the chain inside the registration
	 * supplier.
	 */
	public static final RegistryObject<CreativeModeTab> WATER_SOURCES = REGISTRY.register("water_sources", () -> CreativeModeTab.builder()
			.m_257941_(Component.m_237115_("item_group.watersources.water_sources"))
			.m_257737_(() -> new ItemStack(WatersourcesModBlocks.WATER_SOURCE_TIER_1.get()))
			.m_257501_((parameters, tabData) -> {
			// Entries are added in call order, so the five tiers come before the four upgrades.
			// The blocks pass through m_5456_, while the upgrades are handed over as items
			// directly.
			tabData.m_246326_(WatersourcesModBlocks.WATER_SOURCE_TIER_1.get().m_5456_());
			tabData.m_246326_(WatersourcesModBlocks.WATER_SOURCE_TIER_2.get().m_5456_());
			tabData.m_246326_(WatersourcesModBlocks.WATER_SOURCE_TIER_3.get().m_5456_());
			tabData.m_246326_(WatersourcesModBlocks.WATER_SOURCE_TIER_4.get().m_5456_());
			tabData.m_246326_(WatersourcesModBlocks.WATER_SOURCE_TIER_5.get().m_5456_());
			tabData.m_246326_(WatersourcesModItems.IRON_UPGRADE.get());
			tabData.m_246326_(WatersourcesModItems.GOLD_UPGRADE.get());
			tabData.m_246326_(WatersourcesModItems.DIAMOND_UPGRADE.get());
			tabData.m_246326_(WatersourcesModItems.NETHERITE_UPGRADE.get());
			}).m_257652_());
}
