/*
 * Appends usage lines to the tooltip of the four upgrade items through Forge's item-tooltip event.
 * The client-only handler passes the event's stack and tooltip list to a private method, which
 * edits that list in place. The method compares the stack's item with each registered upgrade in
 * turn. When Screen.m_96638_() is true it adds a blank line and a four-line upgrade instruction;
 * otherwise it adds one hint line.
 */
package com.selvatix.watersources.procedures;

import com.selvatix.watersources.init.WatersourcesModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TooltipsItemsProcedure {
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onItemTooltip(ItemTooltipEvent event) {
		execute(event, event.getItemStack(), event.getToolTip());
	}

	/**
	 * Public entry point that takes no event: it passes null, which is safe because the private
	 * method never reads the event.
	 */
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		execute(null, itemstack, tooltip);
	}

	/**
	 * A null tooltip list makes this return with nothing added, but itemstack must not be null,
	 * since m_41720_() is called on it directly.
	 */
	private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// Each block maps an upgrade to the tier it converts: iron goes from tier 1 to 2, gold 2
		// to 3, diamond 3 to 4 and netherite 4 to 5. Only the tier numbers differ between blocks.
		if (itemstack.m_41720_() == WatersourcesModItems.IRON_UPGRADE.get()) {
			if (Screen.m_96638_()) {
				// The single-space line separates the instructions from the tooltip lines already
				// in the list.
				tooltip.add(Component.m_237113_(" "));
				tooltip.add(Component.m_237113_("§fHold sneak and right click on a"));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 1§f\""));
				tooltip.add(Component.m_237113_("§fto upgrade it to a "));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 2§f\"."));
			} else {
				tooltip.add(Component.m_237113_("§8press shift for info"));
			}
		}
		if (itemstack.m_41720_() == WatersourcesModItems.GOLD_UPGRADE.get()) {
			if (Screen.m_96638_()) {
				tooltip.add(Component.m_237113_(" "));
				tooltip.add(Component.m_237113_("§fHold sneak and right click on a"));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 2§f\""));
				tooltip.add(Component.m_237113_("§fto upgrade it to a "));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 3§f\"."));
			} else {
				tooltip.add(Component.m_237113_("§8press shift for info"));
			}
		}
		if (itemstack.m_41720_() == WatersourcesModItems.DIAMOND_UPGRADE.get()) {
			if (Screen.m_96638_()) {
				tooltip.add(Component.m_237113_(" "));
				tooltip.add(Component.m_237113_("§fHold sneak and right click on a"));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 3§f\""));
				tooltip.add(Component.m_237113_("§fto upgrade it to a "));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 4§f\"."));
			} else {
				tooltip.add(Component.m_237113_("§8press shift for info"));
			}
		}
		if (itemstack.m_41720_() == WatersourcesModItems.NETHERITE_UPGRADE.get()) {
			if (Screen.m_96638_()) {
				tooltip.add(Component.m_237113_(" "));
				tooltip.add(Component.m_237113_("§fHold sneak and right click on a"));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 4§f\""));
				tooltip.add(Component.m_237113_("§fto upgrade it to a "));
				tooltip.add(Component.m_237113_("§f\"§bWater Source Tier 5§f\"."));
			} else {
				tooltip.add(Component.m_237113_("§8press shift for info"));
			}
		}
	}
}
