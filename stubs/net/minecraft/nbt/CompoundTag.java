// Stand-in for Minecraft 1.20.1: a named tag holding values by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/** putDouble */
	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	/** getDouble, 0 where absent */
	public double m_128459_(String key) {
		// A value stored as another number type reads as 0 here and in getInt, unlike Minecraft,
		// which converts between numeric tags.
		return values.get(key) instanceof Double d ? d : 0;
	}

	/** put */
	public void m_128365_(String key, CompoundTag tag) {
		values.put(key, tag);
	}

	/** getCompound, empty where absent */
	public CompoundTag m_128469_(String key) {
		return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public int getInt(String key) {
		return values.get(key) instanceof Integer i ? i : 0;
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
