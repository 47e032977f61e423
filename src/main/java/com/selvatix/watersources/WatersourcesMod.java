package com.selvatix.watersources;

import com.selvatix.watersources.init.WatersourcesModBlockEntities;
import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.init.WatersourcesModItems;
import com.selvatix.watersources.init.WatersourcesModTabs;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: attaches the four registers to the mod event bus, so that Forge creates their
 * entries.
 */
@Mod("watersources")
public class WatersourcesMod {
	/**
	 * All four registers must be attached here, before registration runs; a register left off
	 * creates nothing, and get() on its entries then throws.
	 */
	public WatersourcesMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		WatersourcesModBlocks.REGISTRY.register(bus);
		WatersourcesModItems.REGISTRY.register(bus);
		WatersourcesModBlockEntities.REGISTRY.register(bus);
		WatersourcesModTabs.REGISTRY.register(bus);
	}
}
