/*
 * Little-endian integer reads, ASCII decoding and sub-array copying on byte arrays, with no bounds
 * checks beyond Java's own array checks.
 */
package cn.org.bjca.wsecx.outter.util;

import java.nio.charset.Charset;

/**
 * 字节数组工具。
 */
public class ByteUtil {

	/**
	 * 取一段字节作为ASCII文本。
	 */
	public static String byteTOString(byte[] data, int offset, int len) {
		return new String(data, offset, len, Charset.forName("US-ASCII"));
	}

	public static byte[] subBytes(byte[] data, int offset, int len) {
		byte[] out = new byte[len];
		System.arraycopy(data, offset, out, 0, len);
		return out;
	}

	/**
	 * 从offset处读4字节的小端整数。
	 */
	public static int byte4ToIntInvert(byte[] data, int offset) {
		// e.g. bytes {0x04,0x03,0x02,0x01} at offset read as 0x01020304.
		return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
				| ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
	}

	/**
	 * 从offset处读len（至多4）字节的小端整数。
	 */
	public static int byteTOIntR(byte[] data, int offset, int len) {
		int value = 0;
		// The loop starts at the last byte so it ends up most significant; e.g. len 2 over
		// {0x34,0x12} gives 0x1234.
		for (int i = len - 1; i >= 0; i--) {
			value = (value << 8) | (data[offset + i] & 0xff);
		}
		return value;
	}
}
