/*
 * Holds the SQLiteDatabase handle for one table, obtained from a DbHelper. openTable must be
 * called first, because it assigns the database used by every other method. New tables are built
 * from a template statement with the placeholder "titles" replaced by the table name. Row ids are
 * written directly into the where clauses, while type values are passed as bound arguments.
 */
package cn.org.bjca.wsecx.soft.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

class RecordTable
{
  /**
   * Each table has an autoincrement _id, a text type and a non-null blob record.
   */
  protected String createTableSql = "create table titles (" + "_id integer primary key autoincrement," + "type text," + "record blob not null);";
  protected String dbName = "BJCADB";

  private String tableName = null;
  private final Context context;
  private DbHelper helper;
  private SQLiteDatabase database;

  public RecordTable(Context context, String dbName, String tableName)
  {
    this.context = context;
    this.dbName = dbName;
    this.helper = new DbHelper(this.context, dbName);
    this.tableName = tableName;
  }

  public long insertRecord(CertRecord record)
  {
    ContentValues initialValues = new ContentValues();
    initialValues.put("type", record.getType());
    initialValues.put("record", record.getRecord());
    return this.database.insert(this.tableName, null, initialValues);
  }
  
  /**
   * Opens a writable database on every call. With canCreate and a non-empty name, it searches the
   * listed tables case-insensitively and creates the table only when no match is found.
   */
  public RecordTable openTable(boolean canCreate)
  {
    this.database = this.helper.getWritableDatabase();
    if (canCreate) {
      if ((this.tableName == null) || (this.tableName.equals("")))
        return this;
      List<String> tableList = listTables("BJCA");

      boolean exists = false;
      for (int i = 0; i < tableList.size(); i++) {
        if (tableList.get(i).equalsIgnoreCase(this.tableName)) {
          exists = true;
          break;
        }
      }
      if (!exists) this.database.execSQL(this.createTableSql.replace("titles", this.tableName));
    }
    return this;
  }

  // Lists the tables whose names start with "BJCA"; the given prefix is not used.
  public List<String> listTables(String tablePrex) {
    // The sqlite_master query returns the names of schema tables, sorted by name; only names
    // starting with "BJCA" are kept below.
    Cursor cursor = this.database.rawQuery("select name from sqlite_master where type='table' order by name", null);

    List<String> tableList = new ArrayList<String>();
    while (cursor.moveToNext()) {
    	String tname = cursor.getString(0);
      if (tname.startsWith("BJCA")) tableList.add(tname);
    }
    if (!cursor.isClosed()) cursor.close();
    return tableList;
  }

  public void close() {
    // The isOpen check makes repeated close calls harmless.
    if (this.database.isOpen()) this.database.close();
  }

  public boolean deleteRecord(long rowId)
  {
    // delete returns the number of removed rows, so the result is true only if a row had this id.
    return this.database.delete(this.tableName, "_id=" + rowId, null) > 0;
  }

  public boolean updateRecord(long rowId, CertRecord record)
  {
    ContentValues args = new ContentValues();
    args.put("type", record.getType());
    args.put("record", record.getRecord());
    return this.database.update(this.tableName, args, "_id=" + rowId, null) > 0;
  }

  public Cursor queryAll()
  {
    return this.database.query(this.tableName, new String[] { "_id", "type", "record" }, null, null, null, null, null);
  }

  public Cursor queryById(long rowId)
  {
    Cursor mCursor = this.database.query(true, this.tableName, new String[] { "_id", "type", "record" }, new StringBuilder("_id=").append(rowId).toString(), null, null, null, null, null);
    if (mCursor != null)
    {
      mCursor.moveToFirst();
    }
    return mCursor;
  }

  public boolean dropTable(String tableName)
  {
    // Always returns true; a failure surfaces as an SQLException thrown by execSQL instead.
    this.database.execSQL("DROP TABLE " + tableName);
    return true;
  }

  public Cursor queryByType(String type)
  {
    // The type is bound as a query argument. For example, "1" matches rows whose type column is
    // '1'.
    Cursor mCursor = 
      this.database.query(true, this.tableName, new String[] { "_id", 
      "type", "record" }, "type=?", new String[] { String.valueOf(type) }, 
      null, null, null, null);
    if (mCursor != null)
    {
      mCursor.moveToFirst();
    }
    return mCursor;
  }
}
