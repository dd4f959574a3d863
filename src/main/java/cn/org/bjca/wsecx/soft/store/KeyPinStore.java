/*
 * Persists one integer counter under "errorCount". increaseErrorCount reads it, adds one and
 * writes it back, and isLocked compares the stored value with MAX_RETRY. Every write uses commit.
 */
package cn.org.bjca.wsecx.soft.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PIN错误计数保存在应用私有的SharedPreferences（"BJCAPIN"）中；最多10次。
 */
public class KeyPinStore implements KeyPinManager {

	private static final String PREFS = "BJCAPIN";

	private static final String KEY_COUNT = "errorCount";

	private static final int MAX_RETRY = 10;

	private final SharedPreferences prefs;

	public KeyPinStore(Context context) {
		this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	@Override
	public int getMaxRetryCount() {
		return MAX_RETRY;
	}

	@Override
	public int increaseErrorCount() {
		int count = prefs.getInt(KEY_COUNT, 0) + 1;
		// commit writes synchronously, so the new count is on disk before it is returned.
		prefs.edit().putInt(KEY_COUNT, count).commit();
		return count;
	}

	@Override
	public void resetErrorCount() {
		setErrorCount((byte) 0);
	}

	@Override
	public void setErrorCount(byte count) {
		// The byte is widened to int before it is stored.
		prefs.edit().putInt(KEY_COUNT, count).commit();
	}

	@Override
	public boolean isLocked() {
		// The lock starts at a count of 10, so the tenth failure locks; resetErrorCount unlocks.
		return prefs.getInt(KEY_COUNT, 0) >= MAX_RETRY;
	}
}
