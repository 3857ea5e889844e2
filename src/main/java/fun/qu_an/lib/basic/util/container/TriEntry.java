/*
 * Immutable three-value holder; as a record it gets component-wise equals and hashCode, and
 * toString prints all three values, e.g. TriEntry{first=1, second=a, third=null}.
 */
package fun.qu_an.lib.basic.util.container;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public record TriEntry<A, B, C>(A first, B second, C third) {

	/* ----------------------------------- new ----------------------------------- */

	@Contract(value = "_, _, _ -> new", pure = true)
	public static <A, B, C> @NotNull TriEntry<A, B, C> of(A first, B second, C third) {
		// Null components are allowed, and each call makes a new instance.
		return new TriEntry<>(first, second, third);
	}

	/* ----------------------------------- override ----------------------------------- */

	@Override
	public @NotNull String toString() {
		return "TriEntry{" +
				"first=" + first +
				", second=" + second +
				", third=" + third +
				'}';
	}
}
