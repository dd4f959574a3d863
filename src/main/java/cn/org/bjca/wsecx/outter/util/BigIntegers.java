/*
 * Delegates to BouncyCastle: e.g. 255, whose signed form is {0x00,0xFF}, becomes {0xFF}.
 */
package cn.org.bjca.wsecx.outter.util;

import java.math.BigInteger;

/**
 * 大整数工具。
 */
public class BigIntegers {

	/**
	 * 无符号的大端字节数组（去掉符号位带来的前导0）。
	 */
	public static byte[] asUnsignedByteArray(BigInteger value) {
		return org.bouncycastle.util.BigIntegers.asUnsignedByteArray(value);
	}
}
