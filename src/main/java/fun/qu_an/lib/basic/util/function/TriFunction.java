/*
 * Three-argument function returning D; its single method is named accept.
 */
package fun.qu_an.lib.basic.util.function;

@FunctionalInterface
public interface TriFunction<A, B, C, D> {
	D accept(A a, B b, C c);
}
