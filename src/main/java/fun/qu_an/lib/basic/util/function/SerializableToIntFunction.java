package fun.qu_an.lib.basic.util.function;

import java.io.Serializable;
import java.util.function.ToIntFunction;

/**
 * Represents a function that produces an int-valued result.  This is the
 * {@code int}-producing primitive specialization for {@link java.util.function.Function}.
 *
 * <p>This is a functional interface
 * whose functional method is {@link #applyAsInt(Object)}.
 */
public interface SerializableToIntFunction<T> extends ToIntFunction<T>, Serializable {
}
