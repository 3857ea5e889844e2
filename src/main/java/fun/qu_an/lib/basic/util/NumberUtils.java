/*
 * Converts between an int and its four-byte form in either byte order; intToBytes and bytesToInt
 * with the same flag round-trip exactly.
 */
package fun.qu_an.lib.basic.util;

import org.jetbrains.annotations.NotNull;

public class NumberUtils {

	/* ----------------------------------- bytesToInt ----------------------------------- */

	public static int bytesToInt(byte @NotNull [] bytes, boolean bigEndian) {
		if (bytes.length != 4) {
			throw new IllegalArgumentException("Illegal array length!");
		}
		int result;
		if (bigEndian) {
			result = bytes[3] & 0xFF;
			result |= (bytes[2] & 0xFF) << 8;
			result |= (bytes[1] & 0xFF) << 16;
			// The top byte needs no 0xFF mask because its sign-extended bits shift out past bit
			// 31, e.g. {0x12,0x34,0x56,0x78} big-endian gives 0x12345678.
			result |= bytes[0] << 24;
		} else {
			result = bytes[0] & 0xFF;
			result |= (bytes[1] & 0xFF) << 8;
			result |= (bytes[2] & 0xFF) << 16;
			result |= bytes[3] << 24;
		}
		return result;
	}

	/* ----------------------------------- intToBytes ----------------------------------- */

	public static byte[] intToBytes(int integer, boolean bigEndian) {
		byte[] result = new byte[4];
		if (bigEndian) {
			// The byte cast keeps only the low eight bits, so the sign bits brought in by the
			// arithmetic shift are dropped.
			result[3] = (byte) (integer);
			result[2] = (byte) (integer >> 8);
			result[1] = (byte) (integer >> 16);
			result[0] = (byte) (integer >> 24);
		} else {
			result[0] = (byte) (integer);
			result[1] = (byte) (integer >> 8);
			result[2] = (byte) (integer >> 16);
			result[3] = (byte) (integer >> 24);
		}
		return result;
	}
}
