/*
 * Reads the stamp picture saved under the stampPic key, which the LocalDataManager migration
 * fills.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

public final class StampPicHelper {
    public static boolean hasStampPic(Context context) {
        // Empty and uninitialised storage both count as having no stamp; the context is not used.
        if (TextUtils.isEmpty(LocalDataManager.getString("stampPic"))) {
            return false;
        }
        return true;
    }

    public static String getStampPic(Context context) {
        return LocalDataManager.getString("stampPic");
    }
}
