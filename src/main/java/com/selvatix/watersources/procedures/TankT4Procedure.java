/*
 * Moves fluid from tank 0 of the block entity at (x, y, z) into whatever sits directly above it,
 * and each call takes at most one of four paths. If a fluid handler above, reached from its down
 * side, accepts a simulated fill of T4_value units, fluid is filled there and the same amount is
 * drained from the own tank. Otherwise, when tank 0 holds enough, the block above is either
 * swapped for another block type or has its "level" property raised by one, and 333 or 334 units
 * are drained. Handler lookups on the own position pass a null side, and T4_value is read from the
 * world's MapVariables at each use.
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

public class TankT4Procedure {
	/**
	 * The if/else-if order sets the priority: the handler above is tried first, and the block
	 * checks run only when that simulated fill returns 0, for example when there is no block
	 * entity above.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Holds the accepted amount; it is a double, but each use casts it back to int.
		double fill = 0;
		// push water into the fluid handler above if it accepts any
		if (new Object() {
			// Returns 0 when there is no block entity or no handler at pos, since _retval starts
			// at 0 and is set only inside ifPresent.
			public int fillTankSimulate(LevelAccessor world, BlockPos pos, int amount) {
				// An AtomicInteger is used because the lambda can only write through an
				// effectively final holder.
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> _retval.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE)));
				return _retval.get();
			}
		}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) (WatersourcesModVariables.MapVariables.get(world).T4_value)) > 0) {
			// Chooses between filling at most T4_value and offering the whole tank: with T4_value
			// 100 and tank 0 at 250 the first path runs, and at 80 the else path runs.
			if (new Object() {
				public int getFluidTankLevel(LevelAccessor world, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = world.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) > (WatersourcesModVariables.MapVariables.get(world).T4_value)) {
				// Re-simulates to learn how much of T4_value the target takes, say 60 of 100, so
				// the real fill and the drain below both use 60 rather than the full T4_value.
				fill = new Object() {
					public int fillTankSimulate(LevelAccessor world, BlockPos pos, int amount) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = world.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> _retval.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE)));
						return _retval.get();
					}
				}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) (WatersourcesModVariables.MapVariables.get(world).T4_value));
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
				int _amount = (int) (fill);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE));
				// Drain is given an amount, not a fluid stack, so no fluid type is checked here.
				BlockEntity _ent2 = world.m_7702_(BlockPos.m_274561_(x, y, z));
				int _amount2 = (int) (fill);
				if (_ent2 != null)
					_ent2.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount2, IFluidHandler.FluidAction.EXECUTE));
			} else {
				// Offers the whole tank-0 amount as water; only what the target takes is drained,
				// so if it takes less than the tank holds, the difference stays.
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
				int _amount = new Object() {
					public int getFluidTankLevel(LevelAccessor world, BlockPos pos, int tank) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = world.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
						return _retval.get();
					}
				}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0);
				// resolve().map(...).orElse(0) keeps the amount actually accepted, so fill stays 0
				// and nothing is drained when the target or its handler is missing; with 80
				// offered and 50 taken, 50 is drained.
				if (_ent != null)
					fill = _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).resolve().map(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE)).orElse(0);
				BlockEntity _ent2 = world.m_7702_(BlockPos.m_274561_(x, y, z));
				int _amount2 = (int) fill;
				if (_ent2 != null)
					_ent2.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount2, IFluidHandler.FluidAction.EXECUTE));
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50256_ && new Object() {
			public int getFluidTankLevel(LevelAccessor world, BlockPos pos, int tank) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
				return _retval.get();
			}
		}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333) {
			// replace the block above with the filled variant, keeping matching properties
			{
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				// Starts from the replacement block's default state; the loop below copies each
				// property of the old state whose name also exists on the new block.
				BlockState _bs = Blocks.f_152476_.m_49966_();
				BlockState _bso = world.m_8055_(_pos);
				for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
					Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
					if (_property != null && _bs.m_61143_(_property) != null) {
						// A value the new property rejects throws, and the empty catch skips it,
						// so that property keeps its default.
						try {
							_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
						} catch (Exception e) {
						}
					}
				}
				// The state is set before the 333 drain, and the drain runs regardless of which
				// properties were copied.
				world.m_7731_(_pos, _bs, 3);
			}
			BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
			int _amount = 333;
			if (_ent != null)
				_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
		} else if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_152476_ && ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) < 2 && new Object() {
			public int getFluidTankLevel(LevelAccessor world, BlockPos pos, int tank) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
				return _retval.get();
			}
		}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333)) {
			// raise the level of the block above by one
			{
				// The new level is the current level + 1, written only if the "level" property
				// exists and allows that value; 1 becomes 2, while a missing property writes
				// nothing.
				int _value = (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) + 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _integerProp && _integerProp.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_integerProp, _value), 3);
			}
			// The 333 drain follows whether or not the level was written.
			BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
			int _amount = 333;
			if (_ent != null)
				_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
		} else if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_152476_ && ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) < 3 && new Object() {
			public int getFluidTankLevel(LevelAccessor world, BlockPos pos, int tank) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = world.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
				return _retval.get();
			}
		}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 334)) {
			{
				int _value = (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) + 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _integerProp && _integerProp.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_integerProp, _value), 3);
			}
			BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
			int _amount = 334;
			if (_ent != null)
				_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
		}
	}
}
