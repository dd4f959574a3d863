/*
 * Derives key material from a seed by hashing its UTF-8 bytes with SM3, and supplies default IVs
 * by algorithm and mode.
 */
package cn.org.bjca.wsecx.outter.util;

import cn.org.bjca.wsecx.soft.sm.SM3Digest;

import java.nio.charset.Charset;

/**
 * 密钥与IV工具。
 */
public class CryptoUtil {

	/**
	 * 字符（UTF-8编码）的SM3杂凑值，32字节。
	 */
	public static byte[] generateSM3Key(char[] seed) {
		byte[] data = new String(seed).getBytes(Charset.forName("UTF-8"));
		SM3Digest sm3 = new SM3Digest();
		sm3.update(data, 0, data.length);
		byte[] out = new byte[32];
		sm3.doFinal(out, 0);
		return out;
	}

	/**
	 * 默认IV：ECB（mode 0）为null；CBC为全0，SM4（symm 2）16字节，3DES 8字节。
	 */
	public static byte[] getDefaultIV(int symm, int mode) {
		if (mode == 0) {
			return null;
		}
		// e.g. symm 2 with mode 1 gives 16 zero bytes; any other symm with a nonzero mode gives 8.
		return new byte[symm == 2 ? 16 : 8];
	}
}
