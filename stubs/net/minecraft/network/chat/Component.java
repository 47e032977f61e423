// Stand-in for Minecraft 1.20.1: chat and tooltip text.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	/** literal */
	static Component m_237113_(String text) {
		return () -> text;
	}

	/** translatable; no language is loaded here, so the text is the key itself */
	static Component m_237115_(String key) {
		return () -> key;
	}
}
