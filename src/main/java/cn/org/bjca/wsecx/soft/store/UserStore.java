/*
 * Each type is stored under "user_" plus its number, so type 2 lives under "user_2". loadUserData
 * decodes the hex text back into bytes, and verifyUserData compares those bytes with the input.
 */
package cn.org.bjca.wsecx.soft.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

/**
 * 用户数据保存在应用私有的SharedPreferences（"BJCAUSER"）中，以十六进制文本存放。
 */
public class UserStore implements UserManager {

	private static final String PREFS = "BJCAUSER";

	private final SharedPreferences prefs;

	public UserStore(Context context) {
		this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	@Override
	public void saveUserData(byte[] data, int type) {
		prefs.edit().putString(key(type), Hex.toHexString(data)).commit();
	}

	@Override
	public byte[] loadUserData(int type) {
		String hex = loadUserString(type);
		// A missing key gives null without any decoding.
		return hex == null ? null : Hex.decode(hex);
	}

	@Override
	public String loadUserString(int type) {
		return prefs.getString(key(type), null);
	}

	@Override
	public boolean verifyUserData(byte[] data, int type) {
		byte[] saved = loadUserData(type);
		// false when nothing is saved or data is null; constantTimeAreEqual does not stop at the
		// first differing byte.
		return saved != null && data != null && Arrays.constantTimeAreEqual(saved, data);
	}

	@Override
	public void clearUsers() {
		// Removes every key in this preferences file, all types at once.
		prefs.edit().clear().commit();
	}

	private static String key(int type) {
		return "user_" + type;
	}
}
