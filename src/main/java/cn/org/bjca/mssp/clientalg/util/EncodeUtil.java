package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.util.encoders.Base64;

/**
 * Base64 for the co-signing client (no line breaks; decoding skips white space).
 */
public class EncodeUtil {

    public static String base64Encode(byte[] data) {
        return Base64.toBase64String(data);
    }

    public static byte[] base64Decode(String s) {
        return Base64.decode(s);
    }
}
