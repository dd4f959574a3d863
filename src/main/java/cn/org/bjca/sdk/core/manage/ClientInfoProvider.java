package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.sdk.core.inner.bean.UserInnerBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads what an earlier SDK version stored (preferences "ywq_client_info": appId, msspId, cookie and
 * the user record as JSON), for LocalDataManager's one-time migration.
 */
public class ClientInfoProvider {
    private static final String OLD_STORE = "ywq_client_info";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(OLD_STORE, Context.MODE_PRIVATE);
    }

    public static String getAppId(Context context) {
        return prefs(context).getString("appId", "");
    }

    public static String getMsspId(Context context) {
        return prefs(context).getString("msspId", "");
    }

    /** The old business cookie (JSON), or null when there is none. */
    public static String getCookie(Context context) {
        return prefs(context).getString("cookie", null);
    }

    /** The old user record; an empty one when there is none. */
    public static UserInnerBean getUserBean(Context context) {
        String json = prefs(context).getString("user", null);
        UserInnerBean bean = null;
        if (json != null) {
            try {
                bean = new Gson().fromJson(json, UserInnerBean.class);
            } catch (JsonSyntaxException e) {
                bean = null;
            }
        }
        return bean != null ? bean : new UserInnerBean();
    }
}
