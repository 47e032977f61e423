/*
 * Moves fluid from the handler at (x, y, z) into the block one above, checking four cases in order
 * and acting only on the first that matches. If a simulated fill of Fluids.f_76193_ into the block
 * above is accepted, the tank pushes either T1_value or its whole content and is drained by the
 * amount moved. Otherwise, when the block above is Blocks.f_50256_ or Blocks.f_152476_, the tank
 * pays 333 or 334 units to place Blocks.f_152476_ or raise its "level" property by one. The
 * tank-level helper yields 0 when no block entity or handler exists, so a missing tank never meets
 * the 333 or 334 checks.
 */
package com.selvatix.watersources.procedures;

import com.selvatix.watersources.network.WatersourcesModVariables;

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

public class TankT1Procedure {
	/**
	 * Coordinates come in as doubles; BlockPos.m_274561_ builds the tank position from them and,
	 * with y + 1, the target position above it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Holds the amount moved upward, so that the tank is drained by that same amount
		// afterwards.
		double fill = 0;
		if (new Object() {
			// Asks how much of amount the target would accept, changing nothing; stays 0 when
			// there is no block entity or no handler on that side.
			public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
				AtomicInteger sim = new AtomicInteger(0);
				BlockEntity _ent = level.m_7702_(pos);
				if (_ent != null) {
					// The target is reached through its Direction.DOWN face, the face that touches
					// the tank below it.
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> {
						sim.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE));
					});
				}
				return sim.get();
			}
		}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) WatersourcesModVariables.MapVariables.get(world).T1_value) > 0) {
			// Tank 0 holds more than T1_value, so only T1_value is offered, capped by what the
			// target has room for.
			if (new Object() {
				public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
					AtomicInteger _retval = new AtomicInteger(0);
					BlockEntity _ent = level.m_7702_(pos);
					if (_ent != null)
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
							// Reads tank index 0 through a null side; an empty tank gives 0.
							_retval.set(capability.getFluidInTank(tank).getAmount());
						});
					return _retval.get();
				}
			}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) > WatersourcesModVariables.MapVariables.get(world).T1_value) {
				// Repeats the simulation from the outer test, so fill is at most T1_value; e.g.
				// T1_value 100 with room for 40 gives fill 40.
				fill =new Object() {
					public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
						AtomicInteger sim = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> {
								sim.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE));
							});
						}
						return sim.get();
					}
				}.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) WatersourcesModVariables.MapVariables.get(world).T1_value);
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
					int _amount = (int) fill;
					if (_ent != null) {
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> {
							// The drain below uses fill, the simulated figure, rather than the
							// value this call returns.
							capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE);
						});
					}
				}
				{
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = (int) fill;
					if (_ent != null) {
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
							capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
						});
					}
				}
			} else {
				{
					// Tank 0 holds T1_value or less, so its whole amount is offered for real and
					// fill keeps what the target took; e.g. 60 offered with room for 40 leaves 20
					// in the tank.
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
					int _amount = (int) new Object() {
						public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
							AtomicInteger _retval = new AtomicInteger(0);
							BlockEntity _ent = level.m_7702_(pos);
							if (_ent != null)
								_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
									_retval.set(capability.getFluidInTank(tank).getAmount());
								});
							return _retval.get();
						}
					}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0);
					if (_ent != null) {
						// resolve().map(...).orElse(0) leaves fill at 0 when the target has no
						// handler on its down face, so the drain below removes nothing.
						fill = _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).resolve()
								.map(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE)).orElse(0);
					}
				}
				{
					// Only what the block above accepted leaves the tank.
					BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
					int _amount = (int) fill;
					if (_ent != null) {
						_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
							capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
						});
					}
				}
			}
		} else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_50256_ && new Object() {
			public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
				AtomicInteger _retval = new AtomicInteger(0);
				BlockEntity _ent = level.m_7702_(pos);
				if (_ent != null)
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
						_retval.set(capability.getFluidInTank(tank).getAmount());
					});
				return _retval.get();
			}
		}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333) {
			{
				BlockPos _bp = BlockPos.m_274561_(x, y + 1, z);
				// Starts from the new block's default state, then copies each value of the old
				// state whose property name the new block also defines.
				BlockState _bs = Blocks.f_152476_.m_49966_();
				BlockState _bso = world.m_8055_(_bp);
				for (java.util.Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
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
				if (_ent != null) {
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
						capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
					});
				}
			}
		} else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_152476_ && (((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip
				? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip)
				: -1)
				< 2 && new Object() {
					// This branch matches Blocks.f_152476_ with level below 2, where a missing
					// "level" property reads as -1, and needs 333 in tank 0.
					public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
								_retval.set(capability.getFluidInTank(tank).getAmount());
							});
						return _retval.get();
					}
				}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333)) {
			{
				// The next level is the current one plus one, e.g. 1 becomes 2; the state is
				// written only if the property exists and lists that value, while the drain below
				// runs in either case.
				int _value = ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip) : -1)
						+ 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				Property<?> _prop = _bs.m_60734_().m_49965_().m_61081_("level");
				if (_prop instanceof IntegerProperty _ip && _ip.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_ip, _value), 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
				int _amount = 333;
				if (_ent != null) {
					_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
						capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE);
					});
				}
			}
		} else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_152476_ && (((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip
				? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip)
				: -1)
				< 3 && new Object() {
					// The body runs only at level 2: any lower level with at least 334 in the tank
					// has already matched the 333 branch above.
					public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
						AtomicInteger _retval = new AtomicInteger(0);
						BlockEntity _ent = level.m_7702_(pos);
						if (_ent != null)
							_ent.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> {
								_retval.set(capability.getFluidInTank(tank).getAmount());
							});
						return _retval.get();
					}
				}.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 334)) {
			{
				// E.g. level 2 becomes 3, written only when 3 is among the property's allowed
				// values; the tank then pays 334.
				int _value = ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip ? (world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_61143_(_getip) : -1)
						+ 1;
				BlockPos _pos = BlockPos.m_274561_(x, y + 1, z);
				BlockState _bs = world.m_8055_(_pos);
				Property<?> _prop = _bs.m_60734_().m_49965_().m_61081_("level");
				if (_prop instanceof IntegerProperty _ip && _ip.m_6908_().contains(_value))
					world.m_7731_(_pos, _bs.m_61124_(_ip, _value), 3);
			}
			{
				BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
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
