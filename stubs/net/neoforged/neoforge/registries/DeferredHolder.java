// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceLocation id;
	private T value;

	protected DeferredHolder(ResourceLocation id) { this.id = id; }

	public ResourceLocation getId() { return id; }
	@Override public T get() { return Objects.requireNonNull(value, () -> "Registry object not present: " + id); }
	@Override public R value() { return get(); }
	/**
	 * Only this call sets the value; NeoForge's holder looks it up from the registry lazily.
	 */
	@SuppressWarnings("unchecked") void bind(R registered) { value = (T) registered; }
}
