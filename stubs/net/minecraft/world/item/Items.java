// Stand-in for Minecraft 1.20.1: the vanilla items this mod meets.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item AIR = vanilla("air");
	/** BUCKET */
	public static final Item f_42446_ = vanilla("bucket");
	/** WATER_BUCKET */
	public static final Item f_42447_ = vanilla("water_bucket");

	private static Item vanilla(String name) {
		Item item = new Item(new Item.Properties());
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
		return item;
	}
}
