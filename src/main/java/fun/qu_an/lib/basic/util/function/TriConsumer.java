/*
 * Three-argument action returning nothing, the counterpart of BiConsumer.
 */
package fun.qu_an.lib.basic.util.function;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
	void accept(A a, B b, C c);
}
