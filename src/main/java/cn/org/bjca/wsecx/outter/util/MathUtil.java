/*
 * Converts between an int and a 4-byte big-endian array; e.g. 0x01020304 becomes {1,2,3,4}, and
 * byte2int reads it back.
 */
package cn.org.bjca.wsecx.outter.util;

/**
 * 整数与4字节大端数组的转换。
 */
public class MathUtil {

	public static byte[] intToByte(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	/**
	 * Alias of intToByte.
	 */
	public static byte[] intToByteArray(int value) {
		return intToByte(value);
	}

	public static int byte2int(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	/**
	 * Alias of byte2int.
	 */
	public static int getFirstIntFromByteArray(byte[] data, int offset) {
		return byte2int(data, offset);
	}
}
