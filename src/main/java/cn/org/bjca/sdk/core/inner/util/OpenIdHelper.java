package cn.org.bjca.sdk.core.inner.util;

/**
 * The SDK's userId from the openId written in the user's certificate ("&lt;userId&gt;@ywx").
 */
public class OpenIdHelper {

    public static String toUserId(String openId) {
        if (openId == null || !openId.endsWith(Format.SUFFIX)) {
            return openId;
        }
        return openId.substring(0, openId.length() - Format.SUFFIX.length());
    }

    public static final class Format {
        public static final String SUFFIX = "@ywx";
    }
}
