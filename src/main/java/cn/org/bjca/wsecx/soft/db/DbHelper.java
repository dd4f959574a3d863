/*
 * SQLite helper for the named database, fixed at version 1; both callbacks are empty, so opening a
 * new file creates no tables and a version change alters nothing.
 */
package cn.org.bjca.wsecx.soft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 软证书数据库；各容器的表由RecordTable按需创建。
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;

	public DbHelper(Context context, String dbName) {
		super(context, dbName, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
