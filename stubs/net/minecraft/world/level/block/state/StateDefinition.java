// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record StateDefinition<O, S>(S any) {
	public static class Builder<O, S> {
		private final Map<BooleanProperty, Boolean> values = new HashMap<>();

		public Builder<O, S> add(BooleanProperty... properties) {
			for (BooleanProperty property : properties) values.put(property, true);
			return this;
		}

		public StateDefinition<O, S> create(Function<Map<BooleanProperty, Boolean>, S> factory) {
			// Yields one state, not every combination of values.
			return new StateDefinition<>(factory.apply(values));
		}
	}
}
