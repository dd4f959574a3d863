/*
 * Null-or-empty test and Base64 helpers for the signet code.
 */
package cn.org.bjca.signet.component.core.utils;

import android.util.Base64;

public class StringUtil {

    public static boolean isEmpty(String s) {
        // Only null and length zero count; a string of spaces is not empty.
        return s == null || s.length() == 0;
    }

    /** Base64 without line breaks. */
    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
