package com.selvatix.watersources.item;

import net.minecraft.world.item.Item;

public class NetheriteUpgradeItem extends Item {
	public NetheriteUpgradeItem() {
		super(new Item.Properties());
	}
}
