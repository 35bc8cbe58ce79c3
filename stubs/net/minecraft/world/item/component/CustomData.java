// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.component;

import java.util.function.Consumer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record CustomData(CompoundTag tag) {
	public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }

	public CompoundTag copyTag() { return tag.copy(); }

	public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
		CustomData data = stack.get(type);
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		updater.accept(tag);
		// Sets the component even for an empty tag, where Minecraft removes it instead.
		stack.set(type, new CustomData(tag));
	}
}
