/*
 * Moves water from the tank at (x, y, z) into the block directly above it, one batch per call.
 * When the block above accepts water through its fluid capability from the bottom face, up to
 * T5_value (read from the world's MapVariables) is sent, or the whole tank when it holds no more
 * than that, and the tank is drained by the amount passed up. When nothing is accepted that way,
 * the procedure instead changes the block above through block states in steps of 333 or 334 units,
 * draining the tank by each step's cost. Each capability query is wrapped in an anonymous Object
 * whose helper returns 0 when there is no block entity or no capability.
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

public class TankT5Procedure {
    /**
     * Each call does at most one transfer, chosen by the first matching branch below; nothing is
     * returned and all effects land in the world.
     */
    public static void execute(LevelAccessor world, double x, double y, double z) {
        // Holds the amount moved in this call; it is a double but is cast to int before every use.
        double fill = 0;
        // A simulated fill of T5_value water into the block above, entered from its down face,
        // changes nothing; a result above 0 means that block has a handler accepting water.
        if (new Object() {
            public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
                // An AtomicInteger lets the lambda set the result; it stays 0 when the block
                // entity or capability is absent.
                AtomicInteger _retval = new AtomicInteger(0);
                BlockEntity _ent = level.m_7702_(pos);
                if (_ent != null)
                    _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> _retval.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE)));
                return _retval.get();
            }
        }.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) WatersourcesModVariables.MapVariables.get(world).T5_value) > 0) {
            // Compares tank slot 0 with T5_value, strictly. With T5_value 100, a tank of 250 takes
            // this capped branch, while a tank of exactly 100 takes the else branch and offers all
            // 100.
            if (new Object() {
                public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
                    AtomicInteger _retval = new AtomicInteger(0);
                    BlockEntity _ent = level.m_7702_(pos);
                    if (_ent != null)
                        _ent.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
                    return _retval.get();
                }
            }.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) > WatersourcesModVariables.MapVariables.get(world).T5_value) {
                // Simulates again to learn how much of T5_value the block above takes; with room
                // for 40 of 100, fill becomes 40.
                fill = new Object() {
                    public int fillTankSimulate(LevelAccessor level, BlockPos pos, int amount) {
                        AtomicInteger _retval = new AtomicInteger(0);
                        BlockEntity _ent = level.m_7702_(pos);
                        if (_ent != null)
                            _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).ifPresent(capability -> _retval.set(capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.SIMULATE)));
                        return _retval.get();
                    }
                }.fillTankSimulate(world, BlockPos.m_274561_(x, y + 1, z), (int) WatersourcesModVariables.MapVariables.get(world).T5_value);
                {
                    // The executed fill and the drain below both use the simulated figure in fill,
                    // so the tank loses what the block above was expected to take.
                    BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
                    int _amount = (int) fill;
                    if (_ent != null) {
                        _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN)
                                .ifPresent(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE));
                    }
                }
                {
                    // The drain asks for the tank's capability with no side given, matching how
                    // its level was read.
                    BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
                    int _amount = (int) fill;
                    if (_ent != null) {
                        _ent.getCapability(ForgeCapabilities.FLUID_HANDLER)
                                .ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
                    }
                }
            } else {
                {
                    // This branch pushes the whole tank level upward even when the block above
                    // accepts less. The drain below removes only what was accepted, so any amount
                    // that does not fit stays.
                    BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y + 1, z));
                    // The offered amount is the full level of slot 0, which by the test above is
                    // at most T5_value.
                    int _amount = new Object() {
                        public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
                            AtomicInteger _retval = new AtomicInteger(0);
                            BlockEntity _ent = level.m_7702_(pos);
                            if (_ent != null)
                                _ent.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
                            return _retval.get();
                        }
                    }.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0);
                    if (_ent != null) {
                        // Unlike the capped branch, fill here is the executed fill's return value,
                        // or 0 when the capability is absent; if there is no block entity above,
                        // fill stays 0 and the drain below removes nothing.
                        fill = _ent.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).resolve()
                                .map(capability -> capability.fill(new FluidStack(Fluids.f_76193_, _amount), IFluidHandler.FluidAction.EXECUTE)).orElse(0);
                    }
                }
                {
                    BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
                    int _amount = (int) fill;
                    if (_ent != null) {
                        _ent.getCapability(ForgeCapabilities.FLUID_HANDLER)
                                .ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
                    }
                }
            }
        } else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_50256_ && (new Object() {
            public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
                AtomicInteger _retval = new AtomicInteger(0);
                BlockEntity _ent = level.m_7702_(pos);
                if (_ent != null)
                    _ent.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
                return _retval.get();
            }
        }.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333)) {
            {
                // Replaces the block above with Blocks.f_152476_'s default state, carrying over
                // each property of the old state whose name also exists on the new block; a value
                // the new property rejects is skipped through the empty catch.
                BlockPos _bp = BlockPos.m_274561_(x, y + 1, z);
                BlockState _bs = Blocks.f_152476_.m_49966_();
                BlockState _blockstate = world.m_8055_(_bp);
                for (Map.Entry<Property<?>, Comparable<?>> entry : _blockstate.m_61148_().entrySet()) {
                    Property property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                    if (property != null && _bs.m_61143_(property) != null)
                        try {
                            _bs = _bs.m_61124_(property, (Comparable) entry.getValue());
                        } catch (Exception e) {
                        }
                }
                world.m_7731_(_bp, _bs, 3);
            }
            {
                BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
                // The conversion costs 333, the same as each later step below level 2.
                int _amount = 333;
                if (_ent != null) {
                    _ent.getCapability(ForgeCapabilities.FLUID_HANDLER)
                            .ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
                }
            }
        } else if ((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_() == Blocks.f_152476_) {
            // Levels below 2 take the 333 step; a level of exactly 2 falls to the 334 branch, so
            // one 333 step, a second 333 step and the 334 step total 1000.
            if ((((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip) ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) < 2) {
                if (new Object() {
                    public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
                        AtomicInteger _retval = new AtomicInteger(0);
                        BlockEntity _ent = level.m_7702_(pos);
                        if (_ent != null)
                            _ent.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
                        return _retval.get();
                    }
                }.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 333) {
                    {
                        // The new value is the current level plus 1, and it is written only when
                        // the "level" property's allowed values contain it, e.g. level 1 becomes
                        // 2.
                        int _value = (((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip) ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) + 1;
                        BlockPos _bp = BlockPos.m_274561_(x, y + 1, z);
                        BlockState _bs = world.m_8055_(_bp);
                        Property<?> _property = _bs.m_60734_().m_49965_().m_61081_("level");
                        if (_property instanceof IntegerProperty _ip && _ip.m_6908_().contains(_value)) {
                            world.m_7731_(_bp, _bs.m_61124_(_ip, _value), 3);
                        }
                    }
                    {
                        BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
                        int _amount = 333;
                        if (_ent != null) {
                            _ent.getCapability(ForgeCapabilities.FLUID_HANDLER)
                                    .ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
                        }
                    }
                }
            } else if ((((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip) ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) < 3) {
                // Only a level of exactly 2 reaches here, and this last step needs 334 in the tank
                // rather than 333.
                if (new Object() {
                    public int getFluidTankLevel(LevelAccessor level, BlockPos pos, int tank) {
                        AtomicInteger _retval = new AtomicInteger(0);
                        BlockEntity _ent = level.m_7702_(pos);
                        if (_ent != null)
                            _ent.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(capability -> _retval.set(capability.getFluidInTank(tank).getAmount()));
                        return _retval.get();
                    }
                }.getFluidTankLevel(world, BlockPos.m_274561_(x, y, z), 0) >= 334) {
                    {
                        // Same increment as the 333 step: level 2 becomes 3 if 3 is an allowed
                        // value.
                        int _value = (((world.m_8055_(BlockPos.m_274561_(x, y + 1, z))).m_60734_().m_49965_().m_61081_("level") instanceof IntegerProperty _getip) ? world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_61143_(_getip) : -1) + 1;
                        BlockPos _bp = BlockPos.m_274561_(x, y + 1, z);
                        BlockState _bs = world.m_8055_(_bp);
                        Property<?> _property = _bs.m_60734_().m_49965_().m_61081_("level");
                        if (_property instanceof IntegerProperty _ip && _ip.m_6908_().contains(_value)) {
                            world.m_7731_(_bp, _bs.m_61124_(_ip, _value), 3);
                        }
                    }
                    {
                        BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
                        // 334 rounds the three steps out to 1000 in total.
                        int _amount = 334;
                        if (_ent != null) {
                            _ent.getCapability(ForgeCapabilities.FLUID_HANDLER)
                                    .ifPresent(capability -> capability.drain(_amount, IFluidHandler.FluidAction.EXECUTE));
                        }
                    }
                }
            }
        }
    }
}
