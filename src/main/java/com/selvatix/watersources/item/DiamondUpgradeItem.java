package com.selvatix.watersources.item;

import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.procedures.WaterSourceUpgradeProcedure;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Sneak and right click on a Water Source Tier 3 to upgrade it to a Water Source Tier 4.
 */
public class DiamondUpgradeItem extends Item {
	public DiamondUpgradeItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		// SUCCESS only when a tier 3 block was upgraded; on any other block, or when not sneaking,
		// PASS and the item stays.
		return WaterSourceUpgradeProcedure.execute(context.m_43725_(), context.m_8083_(), context.m_43723_(), context.m_43722_(), WatersourcesModBlocks.WATER_SOURCE_TIER_3.get(),
				WatersourcesModBlocks.WATER_SOURCE_TIER_4.get()) ? InteractionResult.SUCCESS : InteractionResult.PASS;
	}
}
