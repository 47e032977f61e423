package com.selvatix.watersources.item;

import net.minecraft.world.item.Item;

public class GoldUpgradeItem extends Item {
	public GoldUpgradeItem() {
		super(new Item.Properties());
	}
}
