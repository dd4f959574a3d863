/*
 * Unchecked error whose message is the numeric code, a colon and the text, e.g. (1014, "x") gives
 * "1014:x"; with a null cause the text is "null".
 */
package cn.org.bjca.wsecx.interfaces;

/**
 * 安全引擎的错误，带错误码。
 */
public class WSecurityEngineException extends RuntimeException {

	public WSecurityEngineException(int errorCode, String message) {
		super(errorCode + ":" + message);
	}

	public WSecurityEngineException(int errorCode, Throwable cause) {
		super(errorCode + ":" + (cause == null ? null : cause.getMessage()), cause);
	}
}
