// Stand-in for Forge 47: one tank of a fixed capacity that takes only the fluids its validator accepts.
package net.minecraftforge.fluids.capability.templates;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Unlike Forge's FluidTank, the capacity here cannot be changed, and there is no getFluid,
 * setFluid, getFluidAmount, setCapacity or drain by FluidStack.
 */
public class FluidTank implements IFluidHandler {
	protected final Predicate<FluidStack> validator;
	protected final int capacity;
	protected FluidStack fluid = FluidStack.EMPTY;

	public FluidTank(int capacity, Predicate<FluidStack> validator) {
		this.capacity = capacity;
		this.validator = validator;
	}

	public FluidTank readFromNBT(CompoundTag tag) {
		fluid = FluidStack.loadFluidStackFromNBT(tag);
		return this;
	}

	public CompoundTag writeToNBT(CompoundTag tag) {
		return fluid.writeToNBT(tag);
	}

	@Override
	public FluidStack getFluidInTank(int tank) {
		return fluid;
	}

	@Override
	public int getTankCapacity(int tank) {
		return capacity;
	}

	@Override
	public int fill(FluidStack resource, FluidAction action) {
		if (resource.isEmpty() || !validator.test(resource) || (!fluid.isEmpty() && !fluid.isFluidEqual(resource)))
			return 0;
		int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
		if (action.execute() && filled > 0) {
			fluid = new FluidStack(resource, fluid.getAmount() + filled);
			onContentsChanged();
		}
		return filled;
	}

	@Override
	public FluidStack drain(int maxDrain, FluidAction action) {
		int drained = Math.min(fluid.getAmount(), maxDrain);
		if (drained <= 0)
			return FluidStack.EMPTY;
		FluidStack stack = new FluidStack(fluid, drained);
		if (action.execute()) {
			int left = fluid.getAmount() - drained;
			fluid = left > 0 ? new FluidStack(fluid, left) : FluidStack.EMPTY;
			onContentsChanged();
		}
		return stack;
	}

	protected void onContentsChanged() {
	}
}
