/*
 * Builds the mod's creative-menu item group when its elements initialize, using the tier-1 water
 * source block as the icon and no search bar.
 */
package com.selvatix.watersources.itemgroup;

import com.selvatix.watersources.WatersourcesModElements;
import com.selvatix.watersources.block.WaterSourceTier1Block;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@WatersourcesModElements.ModElement.Tag
public class WaterSourcesItemGroup extends WatersourcesModElements.ModElement {

	public WaterSourcesItemGroup(WatersourcesModElements instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// The static tab stays null until initElements runs, so anything reading it must run
		// afterwards.
		tab = new ItemGroup("tabwater_sources") {
			// Icon shown on the creative tab
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(WaterSourceTier1Block.block);
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}

	public static ItemGroup tab;

}
