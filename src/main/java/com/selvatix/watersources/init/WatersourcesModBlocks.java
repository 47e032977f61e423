/*
 * Declares the five tier blocks in a deferred block register. On the client only, it also hands
 * the block colour and item colour registration events to each tier's block class. The block
 * entity, item and tab registrations all read these handles, so the names given here set the ids
 * used for each tier across the mod.
 */
package com.selvatix.watersources.init;

import com.selvatix.watersources.block.WaterSourceTier1Block;
import com.selvatix.watersources.block.WaterSourceTier2Block;
import com.selvatix.watersources.block.WaterSourceTier3Block;
import com.selvatix.watersources.block.WaterSourceTier4Block;
import com.selvatix.watersources.block.WaterSourceTier5Block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WatersourcesModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "watersources");
	/**
	 * Each supplier builds one block instance when the block registry fires, and the handle
	 * returns that instance from then on.
	 */
	public static final RegistryObject<Block> WATER_SOURCE_TIER_1 = REGISTRY.register("water_source_tier_1", () -> new WaterSourceTier1Block());
	public static final RegistryObject<Block> WATER_SOURCE_TIER_2 = REGISTRY.register("water_source_tier_2", () -> new WaterSourceTier2Block());
	public static final RegistryObject<Block> WATER_SOURCE_TIER_3 = REGISTRY.register("water_source_tier_3", () -> new WaterSourceTier3Block());
	public static final RegistryObject<Block> WATER_SOURCE_TIER_4 = REGISTRY.register("water_source_tier_4", () -> new WaterSourceTier4Block());
	public static final RegistryObject<Block> WATER_SOURCE_TIER_5 = REGISTRY.register("water_source_tier_5", () -> new WaterSourceTier5Block());

	/**
	 * Limited to the client distribution, so a dedicated server never loads this nested class or
	 * the colour event types it refers to.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientSideHandler {
		@SubscribeEvent
		public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
			// Delegates to a static method on each tier's block class, passing the same event
			// object to all five in turn.
			WaterSourceTier1Block.blockColorLoad(event);
			WaterSourceTier2Block.blockColorLoad(event);
			WaterSourceTier3Block.blockColorLoad(event);
			WaterSourceTier4Block.blockColorLoad(event);
			WaterSourceTier5Block.blockColorLoad(event);
		}

		@SubscribeEvent
		public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
			// Item colour handlers are delegated the same way, once per tier, with the one shared
			// event.
			WaterSourceTier1Block.itemColorLoad(event);
			WaterSourceTier2Block.itemColorLoad(event);
			WaterSourceTier3Block.itemColorLoad(event);
			WaterSourceTier4Block.itemColorLoad(event);
			WaterSourceTier5Block.itemColorLoad(event);
		}
	}
}
