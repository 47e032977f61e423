/*
 * Moves fluid upward from the fluid-handling block at (x, y, z) into whatever sits directly above
 * it, one step per call. If the block above accepts fluid through its bottom face, up to T3_value
 * (read from the world's shared map variables) is moved, limited by what the target takes and what
 * the source holds. Otherwise, when the block above is one of two specific blocks, fixed portions
 * of 333 or 334 are drained from the source's first tank. These swap the first block for the
 * second or raise the second block's "level" property by one. Each branch checks with a simulated
 * fill or a tank read before anything is drained.
 */
package com.selvatix.watersources.procedures;

import com.selvatix.watersources.network.WatersourcesModVariables;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TankT3Procedure {
	/**
	 * Each BlockPos is rebuilt from the double coordinates; fill carries the amount moved from the
	 * executed fill to the matching drain.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double fill = 0;
		// A simulated fill of T3_value tells how much the block above would take through its
		// bottom face; any positive answer means it has room, so a transfer wins over every
		// block-changing branch below.
		if (new Object() {
				public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
					AtomicInteger ret = new AtomicInteger(0);
					// Returns 0 when there is no block entity or no fluid handler on that side, so
					// a missing target counts as accepting nothing.
					BlockEntity tank = level.m_7702_(pos);
					if (tank != null)
						tank.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> {
							ret.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE));
						});
					return ret.get();
				}
			}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) WatersourcesModVariables.MapVariables.get(world).T3_value) > 0) {
			// Compares the source's tank 0 amount with T3_value to choose between a capped
			// transfer and moving everything the source holds.
			if (new Object() {
					public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
						return _retval.get();
					}
				}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) > WatersourcesModVariables.MapVariables.get(world).T3_value) {
				// Simulates again to get the exact amount the target will take. For example,
				// T3_value 100 with room for 40 gives 40, so the executed fill and the drain below
				// use the same number.
				fill = new Object() {
					public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
						AtomicInteger ret = new AtomicInteger(0);
						BlockEntity tank = level.m_7702_(pos);
						if (tank != null)
							tank.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> {
								ret.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE));
							});
						return ret.get();
					}
				}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) WatersourcesModVariables.MapVariables.get(world).T3_value);
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
					// fill is a double, so it is cast back to int for the fluid calls.
					int _amount = (int) (fill);
					if (_ent != null) {
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> {
							capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE);
						});
					}
				}
				{
					// The drain goes through the handler with no side, while the fill above goes
					// through the bottom face.
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = (int) (fill);
					if (_ent != null) {
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
							capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
						});
					}
				}
			} else {
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
					// The tank holds at most T3_value here, so its full amount is offered above,
					// and what was taken is drained.
					int _amount = new Object() {
						public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
							AtomicInteger _retval = new AtomicInteger(0);
							BlockEntity _ent = level.m_7702_(pos);
							if (_ent != null)
								_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
							return _retval.get();
						}
					}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0);
					if (_ent != null) {
						// The executed fill returns what the target really took, and that becomes
						// the amount drained below. resolve().map(...).orElse(0) gives 0 when the
						// handler is absent, and fill also stays 0 when there is no block entity,
						// so nothing is drained.
						fill = _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).resolve()
								.map(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE)).orElse(0);
					}
				}
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = (int) (fill);
					if (_ent != null) {
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
							capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
						});
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50256_
				&& new Object() {
				public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333) {
			{
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				// Starts from the second block's default state, which the loop below then adjusts.
				BlockState _bs = Blocks.f_152476_.m_49966_();
				BlockState _bso = world.m_8055_(_pos);
				// carry over the properties the new state shares with the old one
				for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
					Property property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
					if (property != null && _bs.m_61143_(property) != null)
						try {
							_bs = _bs.m_61124_(property, (Comparable) entry.getValue());
						} catch (Exception e) {
						}
				}
				world.m_7731_(_pos, _bs, 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				// The swap costs exactly 333, drained after the new block is placed.
				int _amount = 333;
				if (_ent != null) {
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
						capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
					});
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_152476_
				&& ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) < 2)
				&& new Object() {
				public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333) {
			{
				// The level read falls back to -1 when the block has no integer "level" property.
				// This branch handles levels below 2 with a source of at least 333. A level of 2
				// fails the < 2 test and falls to the next branch.
				int _value = (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) + 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				// The new state is written only when the block has an integer "level" property
				// whose allowed values include the incremented value.
				if (_bs.m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _ip && _ip.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_ip, _value), 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				// This drain of 333 runs whatever the outcome of the level check above.
				int _amount = 333;
				if (_ent != null) {
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
						capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
					});
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_152476_
				&& ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) < 3)
				&& new Object() {
				public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 334) {
			{
				// Because the previous branch takes every level below 2 when the source holds 333
				// or more, this branch only runs for a level of exactly 2. For example, 2 becomes
				// 3 at a cost of 334.
				int _value = (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) + 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _ip && _ip.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_ip, _value), 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				// If the source holds less than 334, no branch matches and this call changes
				// nothing.
				int _amount = 334;
				if (_ent != null) {
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
						capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
					});
				}
			}
		}
	}
}
