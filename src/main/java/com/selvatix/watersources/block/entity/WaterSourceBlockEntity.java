/*
 * Gives every water source a FluidTank that accepts water only, with the capacity its tier passes
 * in. The tank is offered through the Forge fluid handler capability and stored under the
 * fluidTank key. Fills from the block's tick and from upgrades reach the tank through
 * getCapability.
 */
package com.selvatix.watersources.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * A water source's water tank, offered as the fluid handler on every side and saved with the
 * block entity. Each tier only sets its type and capacity.
 */
public abstract class WaterSourceBlockEntity extends BlockEntity {
	private final FluidTank fluidTank;
	private final LazyOptional<IFluidHandler> fluidHandler;

	protected WaterSourceBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState state, int capacity) {
		super(type, position, state);
		// The filter rejects any fluid other than Fluids.f_76193_, so fill adds nothing for such a
		// fluid.
		fluidTank = new FluidTank(capacity, fs -> fs.getFluid() == Fluids.f_76193_) {
			@Override
			protected void onContentsChanged() {
				super.onContentsChanged();
				// Runs m_6596_ after every change of contents, which ties each fill or drain to
				// the block entity.
				m_6596_();
			}
		};
		fluidHandler = LazyOptional.of(() -> fluidTank);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// Reads the same fluidTank key that the save method below writes.
		fluidTank.readFromNBT(compound.m_128469_("fluidTank"));
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_("fluidTank", fluidTank.writeToNBT(new CompoundTag()));
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Answers for every side, null included, with the single LazyOptional made in the
		// constructor.
		if (capability == ForgeCapabilities.FLUID_HANDLER)
			return fluidHandler.cast();
		return super.getCapability(capability, facing);
	}
}
