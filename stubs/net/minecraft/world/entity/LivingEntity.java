// Stand-in for Minecraft 1.20.1: an entity with hands.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	protected LivingEntity(Level level) {
		super(level);
	}

	/** getMainHandItem */
	public abstract ItemStack m_21205_();

	/** getOffhandItem */
	public abstract ItemStack m_21206_();
}
