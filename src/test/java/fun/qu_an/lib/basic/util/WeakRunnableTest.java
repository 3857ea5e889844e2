/*
 * Checks that WeakRunnable and BiWeakRunnable pass their referents to the consumer when run; the
 * test's locals hold the referents strongly, so they stay alive.
 */
package fun.qu_an.lib.basic.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WeakRunnableTest {
	@Test
	void runHandsTheLiveReferentsToTheConsumer() {
		List<Object> received = new ArrayList<>();
		String first = "first";
		StringBuilder second = new StringBuilder("second");

		new WeakRunnable(first, received::add).run();
		new BiWeakRunnable(first, second, (a, b) -> {
			received.add(a);
			received.add(b);
		}).run();

		// The single-referent run comes first, then the pair in constructor order.
		assertEquals(List.of(first, first, second), received);
	}
}
