/*
 * Handles a right click on a water-source block: it reports the tank's fill level to the player
 * and moves water between the tank and a held bucket. Tank 0's amount and capacity are read once
 * through the fluid-handler capability at the clicked position. Every later step works from that
 * snapshot. A creative player (flag f_35937_) drains or fills 1000 mb with no level check and no
 * item change. Any other player trades one held bucket for its counterpart, and only when the
 * snapshot allows a full 1000 mb. In every case the other hand must hold no item.
 */
package com.selvatix.watersources.procedures;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class WaterSourceRightClickProcedure {
	/**
	 * The coordinates are turned into a BlockPos at each lookup, so every step targets the same
	 * block. A null entity returns before anything is read.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Both values come from the snapshot below and are never refreshed, so later drains and
		// fills do not change them.
		double level = 0;
		double capacity = 0;
		{
			level = new Object() {
				public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
					// The lambda cannot assign a local variable, so it writes the result into an
					// AtomicInteger. The result stays 0 when there is no block entity or it has no
					// fluid handler.
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
								.ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0);
		}
		{
			// Capacity is read the same way, so a block without a handler reports 0 for both the
			// level and the capacity.
			capacity = new Object() {
				public int getFluidTankCapacity(LevelAccessor level, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
								.ifPresent(capability -> _retval.set(capability.getTankCapacity(tank)));
					return _retval.get();
				}
			}.getFluidTankCapacity(world, BlockPos.m_274561_(x, y, z), 0);
		}
		// The status line is sent only when both hand stacks have the empty stack's item, meaning
		// both hands hold nothing.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())
				&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())) {
			// Below 1000 the level is shown in millibuckets. For example, level 500 with capacity
			// 4000 prints "500mb of 4b".
			if (level <= 999) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(new DecimalFormat("##.##").format(level) + "mb of " + new DecimalFormat("##.##").format(capacity / 1000d) + "b"),
							true);
			} else {
				// From 1000 up the level is shown in buckets with at most two decimals. For
				// example, level 2500 prints "2.5b of 4b".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(new DecimalFormat("##.##").format(level / 1000) + "b of " + new DecimalFormat("##.##").format(capacity / 1000d) + "b"),
							true);
			}
		}
		// Creative players drain or fill the tank without their buckets being swapped
		if (entity instanceof Player _player ? _player.m_150110_().f_35937_ : false) {
			// The creative drain has no level check. The handler's drain returns only what the
			// tank can give, so an empty tank is left unchanged.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42446_)
					&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())) {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = 1000;
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
				}
			}
		} else {
			// A survival drain requires at least 1000 in the snapshot, so a tank holding 999
			// yields nothing.
			if (level >= 1000) {
				if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42446_)
						&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Items.f_42447_);
						_setstack.m_41764_(1);
						// giveItemToPlayer puts the new stack in the inventory, or drops it near
						// the player when there is no room.
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
					{
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						int _amount = 1000;
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
					}
					return;
				}
			} else {
				// With fewer than 1000 stored, this line is sent whatever the player holds.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(new DecimalFormat("##.##").format(level) + "mb of " + new DecimalFormat("##.##").format(capacity / 1000d) + "b"),
							true);
			}
		}
		// This runs after the drain step and still uses the level read before it. A survival drain
		// has returned above, so the water bucket it handed over is not poured back here.
		if (entity instanceof Player _player ? _player.m_150110_().f_35937_ : false) {
			// The creative fill has no capacity check. The handler's fill accepts only as much as
			// fits.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42447_)
					&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())) {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = 1000;
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE));
				}
			}
		} else {
			// Filling requires room for a full 1000. For example, with capacity 4000 the level
			// must be 3000 or less. With no handler the capacity is 0, so 0 ≤ -1000 fails and
			// nothing is filled.
			if (level <= capacity - 1000) {
				if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42447_)
						&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Items.f_42446_);
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
					{
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						int _amount = 1000;
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE));
					}
				}
			} else {
				// This runs whenever the tank lacks room for 1000, whatever is held, so a full
				// tank still reports its level.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(new DecimalFormat("##.##").format(level / 1000) + "b of " + new DecimalFormat("##.##").format(capacity / 1000d) + "b"),
							true);
			}
		}
	}
}
