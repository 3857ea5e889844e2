/*
 * Checks ObjUtils' guard methods. requireLegal throws NullPointerException for null and
 * IllegalArgumentException when the predicate fails, with the optional message on either one. The
 * orThrow methods instead throw a caller-chosen throwable, taken either from a supplier or as a
 * ready instance.
 */
package fun.qu_an.lib.basic.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ObjUtilsTest {
	@Test
	void requireLegalRefusesNullAndIllegalValues() {
		assertEquals("a", ObjUtils.requireLegal("a", s -> !s.isEmpty()));
		// Null is refused before the predicate runs, even though this predicate accepts
		// everything.
		assertThrows(NullPointerException.class, () -> ObjUtils.requireLegal(null, s -> true));
		// Without a message argument, the exception's message is null.
		assertNull(assertThrows(IllegalArgumentException.class,
				() -> ObjUtils.requireLegal("", s -> !s.isEmpty())).getMessage());
		assertEquals("empty", assertThrows(IllegalArgumentException.class,
				() -> ObjUtils.requireLegal("", s -> !s.isEmpty(), "empty")).getMessage());
		// The same message is used for the null case as for the predicate case.
		assertEquals("empty", assertThrows(NullPointerException.class,
				() -> ObjUtils.requireLegal(null, s -> true, "empty")).getMessage());
	}

	@Test
	@SuppressWarnings("deprecation")
	void orThrowMethodsThrowTheSuppliedThrowable() {
		assertEquals("a", ObjUtils.nonNullOrThrow("a", () -> new IOException()));
		assertThrows(IOException.class, () -> ObjUtils.nonNullOrThrow(null, () -> new IOException()));
		// The ready-made-throwable overload is deprecated, which is why this test suppresses
		// deprecation warnings.
		assertThrows(IOException.class, () -> ObjUtils.nonNullOrThrow(null, new IOException()));

		assertEquals("a", ObjUtils.nonIllegalOrThrow("a", s -> !s.isEmpty(), () -> new IOException()));
		assertThrows(IOException.class, () -> ObjUtils.nonIllegalOrThrow("", s -> !s.isEmpty(), () -> new IOException()));
		// Null fails nonIllegalOrThrow even with a predicate that always passes.
		assertThrows(IOException.class, () -> ObjUtils.nonIllegalOrThrow(null, s -> true, new IOException()));
	}
}
