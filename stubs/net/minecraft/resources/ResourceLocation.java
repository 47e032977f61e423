// Stand-in for Minecraft 1.20.1: a namespaced id such as watersources:water_source_tier_1.
package net.minecraft.resources;

/**
 * Nothing is checked here, unlike Minecraft, which throws on characters not allowed in an id.
 */
public record ResourceLocation(String namespace, String path) {
	/** getPath */
	public String m_135815_() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
