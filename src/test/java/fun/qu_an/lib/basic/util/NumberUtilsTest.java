/*
 * Checks NumberUtils' conversion between an int and four bytes, where true means big-endian: the
 * first byte is the most significant.
 */
package fun.qu_an.lib.basic.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NumberUtilsTest {
	@Test
	void intsConvertToBytesAndBackInBothOrders() {
		byte[] bytes = {0x12, 0x34, 0x56, 0x78};
		assertEquals(0x12345678, NumberUtils.bytesToInt(bytes, true));
		// Little-endian reads the same bytes from last to first, so 0x12, 0x34, 0x56, 0x78 becomes
		// 0x78563412.
		assertEquals(0x78563412, NumberUtils.bytesToInt(bytes, false));
		assertArrayEquals(bytes, NumberUtils.intToBytes(0x12345678, true));
		assertArrayEquals(bytes, NumberUtils.intToBytes(0x78563412, false));

		for (boolean bigEndian : new boolean[]{true, false}) {
			assertEquals(-123456789, NumberUtils.bytesToInt(NumberUtils.intToBytes(-123456789, bigEndian), bigEndian));
			// A value with the sign bit and 0xFF bytes set must round-trip with no byte leaking
			// into its neighbours.
			assertEquals(0x80FF00FF, NumberUtils.bytesToInt(NumberUtils.intToBytes(0x80FF00FF, bigEndian), bigEndian));
		}
		// An array that is not four bytes long is refused.
		assertThrows(IllegalArgumentException.class, () -> NumberUtils.bytesToInt(new byte[3], true));
	}
}
