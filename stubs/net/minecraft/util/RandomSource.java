// Stand-in for Minecraft 1.20.1: the random source handed to block ticks; nothing in this mod draws from it.
package net.minecraft.util;

public interface RandomSource {
}
