// Stand-in for Minecraft 1.20.1: the vanilla fluids.
package net.minecraft.world.level.material;

public class Fluids {
	public static final Fluid EMPTY = new Fluid("minecraft:empty");
	/** WATER */
	public static final Fluid f_76193_ = new Fluid("minecraft:water");

	public static Fluid byName(String name) {
		return f_76193_.toString().equals(name) ? f_76193_ : EMPTY;
	}
}
