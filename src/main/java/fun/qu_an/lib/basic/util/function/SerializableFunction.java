/*
 * Function that is also Serializable, so lambdas targeting it serialize.
 */
package fun.qu_an.lib.basic.util.function;

import java.io.Serializable;
import java.util.function.Function;

public interface SerializableFunction<T, V> extends Function<T, V>, Serializable {
}
