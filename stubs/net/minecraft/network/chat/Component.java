// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
	private final String text;
	private final Object[] args;
	private ChatFormatting format;

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) { return new Component(text, null); }
	public static Component translatable(String key, Object... args) { return new Component(key, args); }
	public static Component empty() { return literal(""); }

	public Component withStyle(ChatFormatting format) {
		this.format = format;
		return this;
	}

	public ChatFormatting getFormat() { return format; }

	public String getString() {
		// Any String.format specifier works here; Minecraft accepts only %s and %n$s.
		return args == null ? text : String.format(Language.getOrDefault(text),
				Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
	}
}
