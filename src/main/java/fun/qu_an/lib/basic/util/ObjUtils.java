/*
 * Null-and-predicate guards that return the checked value unchanged, so they can be used inline,
 * or throw. The OrThrow forms use SneakyThrows, so a checked throwable can be thrown without a
 * throws clause. The Supplier forms build the throwable only when the check fails.
 */
package fun.qu_an.lib.basic.util;

import java.util.function.Predicate;
import java.util.function.Supplier;

import lombok.SneakyThrows;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ObjUtils {

	/* ----------------------------------- nonNullOrThrow ----------------------------------- */

	@Deprecated
	@NotNull
	@SneakyThrows
	public static <T> T nonNullOrThrow(@Nullable T obj, Throwable throwable) {
		if (obj == null) {
			throw throwable;
		}
		return obj;
	}

	@NotNull
	@SneakyThrows
	public static <T> T nonNullOrThrow(@Nullable T obj, @NotNull Supplier<Throwable> throwableSupplier) {
		if (obj == null) {
			throw throwableSupplier.get();
		}
		return obj;
	}

	/* ----------------------------------- nonIllegal ----------------------------------- */

	@NotNull
	public static <T> T requireLegal(@Nullable T obj, @NotNull Predicate<T> predicate) {
		// Null is rejected first, so the predicate is never called with null; a null gives
		// NullPointerException and a failed predicate gives IllegalArgumentException.
		if (obj == null) {
			throw new NullPointerException();
		}
		if (!predicate.test(obj)) {
			throw new IllegalArgumentException();
		}
		return obj;
	}

	@Deprecated
	@NotNull
	public static <T> T nonIllegal(@Nullable T obj, @NotNull Predicate<T> predicate) {
		// Delegates, so it behaves exactly as requireLegal.
		return requireLegal(obj, predicate);
	}

	@NotNull
	public static <T> T requireLegal(@Nullable T obj, @NotNull Predicate<T> predicate, String message) {
		if (obj == null) {
			throw new NullPointerException(message);
		}
		if (!predicate.test(obj)) {
			throw new IllegalArgumentException(message);
		}
		return obj;
	}

	@Deprecated
	@NotNull
	public static <T> T nonIllegal(@Nullable T obj, @NotNull Predicate<T> predicate, String message) {
		return requireLegal(obj, predicate, message);
	}

	@Deprecated
	@NotNull
	@SneakyThrows
	public static <T> T nonIllegalOrThrow(@Nullable T obj, @NotNull Predicate<T> predicate, Throwable throwable) {
		// Null and a failed predicate throw the same given throwable, unlike requireLegal, which
		// tells the two cases apart by exception type.
		if (obj == null || !predicate.test(obj)) {
			throw throwable;
		}
		return obj;
	}

	@NotNull
	@SneakyThrows
	public static <T> T nonIllegalOrThrow(@Nullable T obj, @NotNull Predicate<T> predicate,
	                                      @NotNull Supplier<Throwable> throwable) {
		if (obj == null || !predicate.test(obj)) {
			throw throwable.get();
		}
		return obj;
	}
}
