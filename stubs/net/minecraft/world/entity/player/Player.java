// Stand-in for Minecraft 1.20.1: a player with 36 inventory slots (0 to 8 the hotbar), a selected hotbar slot that is
// the main hand, and an off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends LivingEntity {
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
	public ItemStack offhand = ItemStack.f_41583_;
	public int selected;
	public Component lastMessage;
	private final Abilities abilities = new Abilities();

	public Player(Level level) {
		super(level);
	}

	@Override
	public ItemStack m_21205_() {
		return items.get(selected);
	}

	@Override
	public ItemStack m_21206_() {
		return offhand;
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** displayClientMessage; the last one is kept for the host to read */
	public void m_5661_(Component message, boolean actionBar) {
		lastMessage = message;
	}

	/**
	 * A right click with the main hand on a block, as the game handles it: the block's use first, unless the player
	 * sneaks with something in hand; then, if the block did not take the click, the held item's useOn.
	 */
	public InteractionResult useItemOn(BlockPos pos) {
		ItemStack stack = m_21205_();
		BlockHitResult hit = new BlockHitResult(pos);
		if (!(m_6144_() && (!stack.isEmpty() || !m_21206_().isEmpty()))) {
			BlockState state = m_9236_().m_8055_(pos);
			InteractionResult result = state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, hit);
			if (result.consumesAction())
				return result;
		}
		// Unlike the game, which puts the count back after useOn in creative mode, this stub never
		// restores it.
		return stack.isEmpty() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
	}
}
