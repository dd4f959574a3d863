/*
 * Base64 wrappers over BouncyCastle; decode turns null input, or any RuntimeException during
 * decoding, into a null result that callers must test for.
 */
package cn.org.bjca.wsecx.outter.encoder;

/**
 * Base64编解码。
 */
public class Base64 {

	public static String encode(byte[] data) {
		return org.bouncycastle.util.encoders.Base64.toBase64String(data);
	}

	/**
	 * 解码，输入为null或不是合法的Base64时返回null。
	 */
	public static byte[] decode(String data) {
		if (data == null) {
			return null;
		}
		try {
			return org.bouncycastle.util.encoders.Base64.decode(data);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
