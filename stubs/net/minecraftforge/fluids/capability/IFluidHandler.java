// Stand-in for Forge 47: something that holds fluid in tanks.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/**
 * Forge's interface also declares getTanks and isFluidValid.
 */
public interface IFluidHandler {
	enum FluidAction {
		EXECUTE, SIMULATE;

		public boolean execute() {
			return this == EXECUTE;
		}
	}

	FluidStack getFluidInTank(int tank);

	int getTankCapacity(int tank);

	/** How much of the resource is (or, simulated, would be) taken in. */
	int fill(FluidStack resource, FluidAction action);

	/** Takes out (or, simulated, tells) up to that much of whatever is held. */
	FluidStack drain(int maxDrain, FluidAction action);
}
