// Stand-in for Minecraft 1.20.1: the type a registry key points at; the entries live in Forge's registries here.
package net.minecraft.core;

public interface Registry<T> {
}
