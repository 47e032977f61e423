/*
 * Registers one block entity type for each of the five water source tiers under the watersources
 * namespace. Each registration pairs a tier's block with the constructor of its block entity
 * class. Each constant is a deferred handle, and its type is only built when the register's
 * suppliers run. That is why blocks arrive here as RegistryObject handles and not as resolved
 * blocks.
 */
package com.selvatix.watersources.init;

import com.selvatix.watersources.block.entity.WaterSourceTier1BlockEntity;
import com.selvatix.watersources.block.entity.WaterSourceTier2BlockEntity;
import com.selvatix.watersources.block.entity.WaterSourceTier3BlockEntity;
import com.selvatix.watersources.block.entity.WaterSourceTier4BlockEntity;
import com.selvatix.watersources.block.entity.WaterSourceTier5BlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WatersourcesModBlockEntities {
	/**
	 * Under Forge's DeferredRegister contract, none of the handles below resolve until this
	 * register has been attached to the mod event bus.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "watersources");
	public static final RegistryObject<BlockEntityType<?>> WATER_SOURCE_TIER_1 = register("water_source_tier_1", WatersourcesModBlocks.WATER_SOURCE_TIER_1, WaterSourceTier1BlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> WATER_SOURCE_TIER_2 = register("water_source_tier_2", WatersourcesModBlocks.WATER_SOURCE_TIER_2, WaterSourceTier2BlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> WATER_SOURCE_TIER_3 = register("water_source_tier_3", WatersourcesModBlocks.WATER_SOURCE_TIER_3, WaterSourceTier3BlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> WATER_SOURCE_TIER_4 = register("water_source_tier_4", WatersourcesModBlocks.WATER_SOURCE_TIER_4, WaterSourceTier4BlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> WATER_SOURCE_TIER_5 = register("water_source_tier_5", WatersourcesModBlocks.WATER_SOURCE_TIER_5, WaterSourceTier5BlockEntity::new);

	/**
	 * The registry name is reused as given, so each block entity type shares its id with its
	 * block, for example watersources:water_source_tier_3 for both.
	 */
	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
		// block.get() runs inside the lambda, so the block is only looked up when the block entity
		// registry fires. Calling it while these static fields initialise would come before the
		// blocks are registered.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
