// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record EitherHolder<T>(ResourceKey<T> key) {
	/**
	 * Gives the bare value, where Minecraft's gives a holder.
	 */
	public Optional<T> unwrap(Registry<T> registry) { return Optional.ofNullable(registry.get(key.location())); }
}
