package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.SignetManager;

/**
 * The current user: userId and msspId from LocalDataManager, and whether a certificate is on this
 * device (an msspId and its signing certificate).
 */
public class UserModel {
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getUserId() {
        return LocalDataManager.getString("userId");
    }

    public static String getMsspId() {
        return LocalDataManager.getString("msspId");
    }

    public static boolean existsCert() {
        return appContext != null && !TextUtils.isEmpty(getMsspId())
                && !TextUtils.isEmpty(SignetManager.getCert(appContext));
    }
}
