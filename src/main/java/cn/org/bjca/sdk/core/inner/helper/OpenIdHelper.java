package cn.org.bjca.sdk.core.inner.helper;

import cn.org.bjca.sdk.core.inner.util.OpenIdHelper.Format;

/**
 * The openId the business server knows a user by, from the SDK's userId (inverse of
 * inner.util.OpenIdHelper.toUserId).
 */
public class OpenIdHelper {

    public static String getOpenId(String userId) {
        if (userId == null || userId.length() == 0) {
            return userId;
        }
        return userId + Format.SUFFIX;
    }
}
