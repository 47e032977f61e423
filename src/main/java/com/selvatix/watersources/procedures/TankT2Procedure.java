/*
 * Pushes water from tank 0 of the block entity at (x, y, z) into whatever sits directly above it.
 * If the block entity above would accept any water through its DOWN-side capability (checked by
 * simulation), up to T2_value is moved, capped by what the source holds and what the target
 * accepts. Otherwise the block above is handled as a cauldron. An empty one is swapped for the
 * water cauldron block, and a water one has its integer "level" property raised by one, each step
 * paid for by draining a fixed amount from the source. T2_value is read from the world's map
 * variables on each use.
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

public class TankT2Procedure {
	/**
	 * Keeps no state between calls, so every amount and block is read again from the world and
	 * each call acts on the current contents.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Holds the amount actually moved in the transfer branch and stays 0 in the cauldron
		// branches.
		double fill = 0;
		// Move water into the fluid handler above, at most T2_value per call
		if (new Object() {
			// Returns how much water the target would accept through its DOWN-side capability
			// without changing it, or 0 when there is no block entity or the capability is absent.
			// The AtomicInteger carries the value out of the lambda, which cannot assign a local.
			public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = level.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN)
							.ifPresent(capability -> _retval
									.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE)));
				return _retval.get();
			}
		}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z),
				(int) (WatersourcesModVariables.MapVariables.get(world).T2_value)) > 0) {
			// When the source holds more than T2_value, exactly T2_value is offered. Example with
			// T2_value 100: the source holds 250 and the target simulates accepting 60, so 60 is
			// filled and then 60 is drained.
			if (new Object() {
				// Reads the amount in the given tank index, querying with a null side, and returns
				// 0 when nothing answers.
				public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
								.ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) > WatersourcesModVariables.MapVariables.get(world).T2_value) {
				fill = new Object() {
					public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN)
									.ifPresent(capability -> _retval
											.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE)));
						return _retval.get();
					}
				}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z),
						(int) (WatersourcesModVariables.MapVariables.get(world).T2_value));
				{
					// The fill runs with the simulated amount, then the same amount is drained
					// from the source, so both sides change by equal amounts as long as the target
					// takes what it simulated.
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
					int _amount = (int) fill;
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN)
								.ifPresent(handler -> handler.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE));
				}
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = (int) fill;
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
								.ifPresent(handler -> handler.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
				}
			} else {
				// At most T2_value left: offer all of it
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
					// In this branch the whole content of tank 0 is offered to the target, and only
					// what the target takes is drained.
					int _amount = (int) (new Object() {
						public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
							AtomicInteger _retval = new AtomicInteger(0);
							BlockEntity _ent = level.m_7702_(pos);
							if (_ent != null)
								_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
										.ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
							return _retval.get();
						}
					}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0));
					// fill takes the return value of the executed fill, or 0 when the capability
					// is absent. Example: the source holds 80 with T2_value 100, the target takes
					// 50, so 50 is drained and 30 stays.
					if (_ent != null)
						fill = _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).resolve()
								.map(handler -> handler.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE)).orElse(0);
				}
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = (int) fill;
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
								.ifPresent(handler -> handler.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
				}
			}
		// Empty cauldron above: turn it into a water cauldron
		} else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_50256_ && (new Object() {
			public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = level.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
							.ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
				return _retval.get();
			}
		}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0)) >= 333) {
			{
				BlockPos _bp = BlockPos.m_274561_(x, y + 1, z);
				// Starts from the default state of the new block and copies over values of
				// properties with the same name from the current state. A value the new property
				// rejects throws and is skipped by the empty catch.
				BlockState _bs = Blocks.f_152476_.m_49966_();
				BlockState _bso = world.m_8055_(_bp);
				for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
					Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
					if (_property != null && _bs.m_61143_(_property) != null)
						try {
							_bs = _bs.m_61124_(_property, (Comparable) entry.getValue());
						} catch (Exception e) {
						}
				}
				world.m_7731_(_bp, _bs, 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				int _amount = 333;
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
							.ifPresent(handler -> handler.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
			}
		// Water cauldron above: raise its level by one
		} else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_152476_
				&& ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip
						? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip)
						: -1) < 2
				&& (new Object() {
					public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
									.ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
						return _retval.get();
					}
				}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0)) >= 333) {
			{
				// The new level is the current one plus one, so 1 becomes 2. It is written only
				// when the property lists that value as allowed.
				int _value = ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip
						? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip)
						: -1) + 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _integerProp && _integerProp.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_integerProp, _value), 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				int _amount = 333;
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
							.ifPresent(handler -> handler.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
			}
		// Last step to a full cauldron takes 334 to make up 1000
		} else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_152476_
				&& ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip
						? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip)
						: -1) < 3
				&& (new Object() {
					public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
									.ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
						return _retval.get();
					}
				}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0)) >= 334) {
			{
				int _value = ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip
						? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip)
						: -1) + 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				if (_bs.m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _integerProp && _integerProp.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_integerProp, _value), 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				int _amount = 334;
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null)
							.ifPresent(handler -> handler.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
			}
		}
	}
}
