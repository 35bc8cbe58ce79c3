// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
	final Map<DataComponentType<?>, Object> components;

	public Item(Properties properties) { components = properties.components; }

	/**
	 * Slashes in the path stay, unlike Minecraft, which turns them into dots.
	 */
	public String getDescriptionId() { return "item." + BuiltInRegistries.ITEM.getKey(this).toString().replace(':', '.'); }

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new HashMap<>();

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}
	}
}
