package cn.org.bjca.signet.component.core.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Per-user data of the signet component, keyed by msspId and column (_USER_PHONE, _USER_NAME, _TOKEN,
 * _RANDOM_PIN, _RSA_SIGN_RANDOM, _RSA_SIGN_CERT, ...), kept in the app's private preferences.
 */
public class CoreDataBaseDao {
    private static final String STORE = "signet_core_data";
    private static final String USERS = "MSSP_IDS";

    private final SharedPreferences prefs;

    private CoreDataBaseDao(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static CoreDataBaseDao getDaoInstance(Context context) {
        return new CoreDataBaseDao(context);
    }

    public void insertMsspID(String msspId) {
        synchronized (CoreDataBaseDao.class) {
            Set<String> users = new HashSet<>(prefs.getStringSet(USERS, new HashSet<String>()));
            users.add(msspId);
            prefs.edit().putStringSet(USERS, users).commit();
        }
    }

    /** Drops the user and every column stored for the user. */
    public void deleteMsspID(String msspId) {
        synchronized (CoreDataBaseDao.class) {
            Set<String> users = new HashSet<>(prefs.getStringSet(USERS, new HashSet<String>()));
            users.remove(msspId);
            SharedPreferences.Editor editor = prefs.edit().putStringSet(USERS, users);
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith(msspId + "_")) {
                    editor.remove(key);
                }
            }
            editor.commit();
        }
    }

    public Set<String> getMsspIDs() {
        return new HashSet<>(prefs.getStringSet(USERS, new HashSet<String>()));
    }

    /** The stored value, or "" when there is none. */
    public String getInfo(String msspId, String column) {
        return prefs.getString(msspId + column, "");
    }

    public void updateInfo(String msspId, String column, String value) {
        prefs.edit().putString(msspId + column, value).commit();
    }
}
