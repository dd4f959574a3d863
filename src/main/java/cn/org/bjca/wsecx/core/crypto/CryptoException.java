/*
 * Checked exception for failed cryptographic operations; the two-argument constructor keeps the
 * underlying cause.
 */
package cn.org.bjca.wsecx.core.crypto;

/**
 * 密码运算失败。
 */
public class CryptoException extends Exception {

	public CryptoException(String message) {
		super(message);
	}

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}
