/*
 * Checked exception with message and cause; the envelope package's d_2 constructor wraps both CMS
 * and runtime parse failures in it.
 */
package cn.org.bjca.wsecx.core.d;

/**
 * 解析CMS签名数据失败时抛出。
 */
public class d_2 extends Exception {

	public d_2(String message, Throwable cause) {
		super(message, cause);
	}
}
