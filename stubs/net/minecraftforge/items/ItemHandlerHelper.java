// Stand-in for Forge 47: item handling helpers.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	/**
	 * Puts the stack into the first empty main-inventory slot, hotbar first. The game drops what does not fit at the
	 * player's feet; the stand-in has no item entities, so it is lost.
	 */
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		// Forge first merges into matching stacks before using empty slots.
		for (int slot = 0; slot < player.items.size(); slot++) {
			if (player.items.get(slot).isEmpty()) {
				player.items.set(slot, stack);
				return;
			}
		}
	}
}
