// Stand-in for Minecraft 1.20.1: a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item;
	private int count;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public boolean isEmpty() {
		return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
	}

	/** getItem: air when empty */
	public Item m_41720_() {
		return isEmpty() ? Items.AIR : item;
	}

	/** shrink */
	public void m_41774_(int amount) {
		m_41764_(count - amount);
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	@Override
	public String toString() {
		return getCount() + " " + m_41720_();
	}
}
