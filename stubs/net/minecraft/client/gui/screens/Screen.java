// Stand-in for Minecraft 1.20.1: a client screen; here only the shift-key state, which the host sets.
package net.minecraft.client.gui.screens;

public abstract class Screen {
	private static boolean shiftDown;

	/** hasShiftDown */
	public static boolean m_96638_() {
		return shiftDown;
	}

	public static void setShiftDown(boolean down) {
		shiftDown = down;
	}
}
