// Stand-in for Forge 47: an amount of one fluid, in mB.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Compares only the fluid. Forge's FluidStack also requires equal NBT tags, which this stub does
 * not hold, so two stacks of one fluid always match here.
 */
public class FluidStack {
	public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
	private final Fluid fluid;
	private final int amount;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public FluidStack(FluidStack stack, int amount) {
		this(stack.fluid, amount);
	}

	public Fluid getFluid() {
		return fluid;
	}

	public int getAmount() {
		return isEmpty() ? 0 : amount;
	}

	public boolean isEmpty() {
		return this == EMPTY || fluid == Fluids.EMPTY || amount <= 0;
	}

	public boolean isFluidEqual(FluidStack other) {
		return fluid == other.fluid;
	}

	public CompoundTag writeToNBT(CompoundTag tag) {
		tag.putString("FluidName", fluid.toString());
		tag.putInt("Amount", amount);
		return tag;
	}

	public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
		FluidStack stack = new FluidStack(Fluids.byName(tag.getString("FluidName")), tag.getInt("Amount"));
		return stack.isEmpty() ? EMPTY : stack;
	}

	@Override
	public String toString() {
		return getAmount() + " mB " + fluid;
	}
}
