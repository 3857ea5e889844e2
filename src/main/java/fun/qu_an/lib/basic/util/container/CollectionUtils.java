package fun.qu_an.lib.basic.util.container;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CollectionUtils {

	/**
	 * A new mutable set holding every element of the given collections.
	 */
	@SafeVarargs
	public static <T> @NotNull Set<T> collectToSet(@NotNull Collection<? extends T> @NotNull ... collections) {
		Set<T> set = new HashSet<>();
		for (Collection<? extends T> collection : collections) {
			set.addAll(collection);
		}
		return set;
	}
}
