// Stand-in for Minecraft 1.20.1: an entity in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
	private final Level level;
	private boolean shiftKeyDown;

	protected Entity(Level level) {
		this.level = level;
	}

	/** level() */
	public Level m_9236_() {
		return level;
	}

	/** isShiftKeyDown: sneaking */
	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}
}
