/*
 * Rejects null, empty text, or text with any character that Character.isLetterOrDigit denies, so
 * "abc123" passes while "a_b" fails on the underscore.
 */
package cn.org.bjca.wsecx.outter.util;

/**
 * 文本检查。
 */
public class Strings {

	/**
	 * 容器名不合法时返回true：为空，或含有字母（含汉字）和数字以外的字符。
	 * 容器名会成为SQLite的表名"BJCACT_"+容器名，且以'_'分隔读回。
	 */
	public static boolean invaildText(String text) {
		if (text == null || text.length() == 0) {
			return true;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isLetterOrDigit(c)) {
				return true;
			}
		}
		return false;
	}
}
