/*
 * Checks that TriEntry.toString names each component in order and prints a null component as
 * "null".
 */
package fun.qu_an.lib.basic.util.container;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TriEntryTest {
	@Test
	void toStringNamesEachComponent() {
		assertEquals("TriEntry{first=1, second=a, third=null}", TriEntry.of(1, "a", null).toString());
	}
}
