/*
 * Checked failure from envelope code, always built with a message and the causing exception, e.g.
 * CertStoreFactory's "can't setup the CertStore".
 */
package cn.org.bjca.wsecx.core.envelope;

/**
 * 数字信封处理失败。
 */
public class EnvelopeException extends Exception {

	public EnvelopeException(String message, Exception cause) {
		super(message, cause);
	}
}
