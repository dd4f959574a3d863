/*
 * Stores SDK settings as key-value pairs in one private SharedPreferences file, reached through a
 * weakly held application context. Until init has set that context, or once it has been garbage
 * collected, every read returns a fixed fallback and every write does nothing. On the first init
 * call in a process, the security engine is initialised and values from the older client storage
 * are copied in once. Every init call then fills in the user id from the stored certificate when
 * it is missing. Other managers, such as SignetManager and StampPicHelper, read and write their
 * keys through these static methods.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.util.OpenIdHelper;
import cn.org.bjca.sdk.core.inner.bean.BusinessBean;
import cn.org.bjca.sdk.core.inner.bean.UserInnerBean;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 说明：保存数据
 * </p>
 */
public class LocalDataManager {
    //config数据文件名称
    private static final String DATA_FILE = "ywqData";
    /**
     * Set only by the first init call; being weak, it can become empty later, and getPreferences
     * then yields null.
     */
    private static WeakReference<Context> mContextRef;

    /**
     * 清除全部数据
     */
    public static void clear() {
        // Also removes the hadCompatible flag, so a later process whose first init runs will
        // migrate the old data again.
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    public static int get(String path, int defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (null == preferences) {
            // Returns -1 when uninitialised, not defaultValue, so a caller cannot tell that case
            // from a stored -1.
            return -1;
        } else {
            return preferences.getInt(path, defaultValue);
        }
    }

    /**
     * 获取配置信息。
     *
     * @param path         配置名称
     * @param defaultValue 默认值
     * @return String object 未初始化时返回空字符串，没有存储时返回默认值
     */
    public static String get(String path, String defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (null == preferences) {
            return "";
        } else {
            return preferences.getString(path, defaultValue);
        }
    }

    public static boolean get(String path, boolean defaultValue) {
        SharedPreferences preferences = getPreferences();
        // False when uninitialised, even if defaultValue is true.
        return
                preferences != null && preferences.getBoolean(path, defaultValue);
    }

    public static boolean getBoolean(String str) {
        SharedPreferences preferences = getPreferences();
        return
                preferences != null && preferences.getBoolean(str, false);
    }

    public static int getInt(String str) {
        SharedPreferences preferences = getPreferences();
        // An absent key and an uninitialised store both give -1.
        return
                preferences != null ? preferences.getInt(str, -1) : -1;
    }

    private static SharedPreferences getPreferences() {
        // Null here means init was never called or the context was collected; every public
        // accessor checks for this.
        if (mContextRef == null || mContextRef.get() == null)
            return null;
        return mContextRef.get().getApplicationContext().getSharedPreferences(DATA_FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String str) {
        SharedPreferences preferences = getPreferences();
        // An empty string stands for an absent key, an uninitialised store and a stored empty
        // value alike.
        return preferences != null ? preferences.getString(str, "") : "";
    }

    public static void init(Context context) {
        // Only the first call sets up the context, engine and migration; later calls, even with
        // another context, go straight to initUserId.
        if (mContextRef == null) {
            mContextRef = new WeakReference<>(context.getApplicationContext());
            WSecurityEnginePackage.init(mContextRef.get());
            initDataForOldData();
        }
        // Runs on every call, so a user id can be derived later once msspId and a certificate
        // become available.
        initUserId();
    }

    private static void initDataForOldData() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null)
            return;
        SharedPreferences.Editor edit = preferences.edit();
        // Copies the legacy values only while the flag is unset; empty legacy values are skipped
        // and do not overwrite anything.
        if (!preferences.getBoolean("hadCompatible", false)) {
            String appId = ClientInfoProvider.getAppId(mContextRef.get());
            String msspId = ClientInfoProvider.getMsspId(mContextRef.get());
            UserInnerBean bean = ClientInfoProvider.getUserBean(mContextRef.get());
            String stampValue = bean.getStampValue();
            String stampPic = bean.getStampPic();
            String cookie = ClientInfoProvider.getCookie(mContextRef.get());
            if (cookie != null) {
                Gson gson = new Gson();
                LocalDataManager.save("cookie", cookie);
                // The cookie is parsed as BusinessBean JSON only to pull out stampType, which is
                // saved only when it is non-empty.
                String stampType = gson.fromJson(cookie, BusinessBean.class).getStampType();
                if (!TextUtils.isEmpty(stampType)) {
                    save("stampType", stampType);
                }
            }
            if (!TextUtils.isEmpty(msspId))
                LocalDataManager.save("msspId", msspId);
            if (!TextUtils.isEmpty(appId))
                LocalDataManager.save("appId", appId);
            if (!TextUtils.isEmpty(stampValue))
                LocalDataManager.save("stamp", stampValue);
            if (!TextUtils.isEmpty(stampPic))
                save("stampPic", stampPic);
        }
        // Set even when nothing was copied, through its own editor, so the migration does not
        // repeat for this data file.
        edit.putBoolean("hadCompatible", true);
        edit.commit();
    }

    private static void initUserId() {
        // Chain: stored msspId, then the signing certificate from SignetManager.getCert, then the
        // open id read from it, converted by OpenIdHelper; nothing is saved if any step gives an
        // empty value.
        if (TextUtils.isEmpty(LocalDataManager.getString("userId"))) {
            String msspId = LocalDataManager.getString("msspId");
            if (!TextUtils.isEmpty(msspId)) {
                String cert = SignetManager.getCert(mContextRef.get(), msspId);
                if (!TextUtils.isEmpty(cert)) {
                    LocalDataManager.save("userId",
                            OpenIdHelper.toUserId(SignetManager.getOpenIdByCert(mContextRef.get(), cert)));
                }
            }
        }
    }

    /**
     * 删除指定的配置
     *
     * @param key 配置名称
     */
    public static boolean remove(String key) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            // Returns the commit result, or false when uninitialised.
            return editor.commit();
        }
        return false;
    }

    public static void save(String str, int i) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(str, i);
            // commit writes synchronously, so a get right after this sees the value.
            edit.commit();
        }
    }

    /**
     * 保存配置内容
     *
     * @param key    配置名称
     * @param object 配置内容
     */
    public static void save(String key, Object object) {
        SharedPreferences preferences = getPreferences();
        // A null object writes nothing and leaves any existing value in place; other objects are
        // stored as their Gson JSON text.
        if (null != object) {
            Gson gson = new Gson();
            String json = gson.toJson(object);
            if (null != preferences) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, json);
                editor.commit();
            }
        }
    }

    /**
     * 保存配置内容
     *
     * @param key    配置名称
     * @param object 配置内容
     */
    public static void save(String key, String object) {
        SharedPreferences preferences = getPreferences();
        // A String argument picks this overload over the Object one, so it is stored as is,
        // without JSON quoting.
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, object);
            editor.commit();
        }
    }

    public static void save(String str, boolean z) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(str, z);
            edit.commit();
        }
    }
}
