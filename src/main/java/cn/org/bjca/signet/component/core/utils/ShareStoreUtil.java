package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the signet component (APP_ID, APP_POLICY, CURRENT_MSSP_ID, SERVER_URL, DEVICE_ID, ...);
 * getOldInfo reads the store an earlier SDK version left behind.
 */
public class ShareStoreUtil {
    private static final String STORE = "signet_share";
    private static final String OLD_STORE = "signet_share_old";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getInfo(Context context, String key) {
        return prefs(context, STORE).getString(key, "");
    }

    public static void setInfo(Context context, String key, String value) {
        prefs(context, STORE).edit().putString(key, value).commit();
    }

    public static String getOldInfo(Context context, String key) {
        return prefs(context, OLD_STORE).getString(key, "");
    }
}
