/*
 * Wraps a RecordTable in the BJCADB database and turns its cursors into CertRecord objects. Each
 * constructor opens the database straight away. The nameless constructor opens no particular table
 * and is used only for listing tables. listTables closes the database, so that store is not used
 * again afterwards. Every other store is closed by its caller after use.
 */
package cn.org.bjca.wsecx.soft.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordStore
{
  private RecordTable table;

  public RecordStore(Context package_context)
  {
    this.table = new RecordTable(package_context, "BJCADB", null);
    this.table.openTable(false);
  }

  /**
   * When canCreate is true, the named table is created if it does not already exist.
   */
  public RecordStore(String tableName, Context context,boolean canCreate)
  {
    this.table = new RecordTable(context, "BJCADB", tableName);
    this.table.openTable(canCreate);
  }

  public long insert(CertRecord record)
  {
    if (record == null) return this.table.insertRecord(null);
    return this.table.insertRecord(record);
  }

  public CertRecord findRecord(int recordId)
  {
    CertRecord certRecord = null;
    Cursor certCursor = this.table.queryById(recordId);
    // queryById has already moved the cursor to the first row, so this call only reports whether a
    // row exists.
    if (certCursor.moveToFirst())
    {
      byte[] record = certCursor.getBlob(certCursor.getColumnIndex("record"));

      String type = certCursor.getString(certCursor.getColumnIndex("type"));

      certRecord = new CertRecord(recordId, type, record);
    }
    if (!certCursor.isClosed()) certCursor.close();
    return certRecord;
  }

  @SuppressLint({"UseSparseArrays"})
public Map<Integer, CertRecord> findAll()
  {
    Map<Integer, CertRecord> certTab = new HashMap<Integer, CertRecord>();
    Cursor certCursor = this.table.queryAll();

    certCursor.moveToFirst();
    while (!certCursor.isAfterLast()) {
      int recordId = certCursor.getInt(certCursor.getColumnIndex("_id"));

      byte[] naverecord = certCursor.getBlob(certCursor.getColumnIndex("record"));

      String type = certCursor.getString(certCursor.getColumnIndex("type"));
      CertRecord certRecord = new CertRecord(recordId, type, naverecord);

      certTab.put(recordId, certRecord);
      certCursor.moveToNext();
    }
    if (!certCursor.isClosed()) certCursor.close();
    return certTab;
  }

  public boolean update(int recordId, CertRecord record)
  {
    if (record == null) return false;
    return this.table.updateRecord(recordId, record);
  }

  public boolean deleteById(Integer recordId)
  {
    return this.table.deleteRecord(recordId);
  }

  public boolean dropTable(String tableName)
  {
    return this.table.dropTable(tableName);
  }

  /**
   * If several rows share the same type, only the first row the cursor returns is used.
   */
  public CertRecord findByType(String type)
  {
    CertRecord certRecord = null;
    Cursor certCursor = this.table.queryByType(type);
    if (certCursor.moveToFirst())
    {
      byte[] record = certCursor.getBlob(certCursor.getColumnIndex("record"));

      int recordId = certCursor.getInt(certCursor.getColumnIndex("_id"));

      certRecord = new CertRecord(recordId, type, record);
    }
    if (!certCursor.isClosed()) certCursor.close();
    return certRecord;
  }

  public List<String> listTables() {
    List<String> tableList = this.table.listTables("BJCA");
    // Closing here means the database of this store is closed once the list is returned.
    this.table.close();
    return tableList;
  }

  public void close() {
    this.table.close();
  }

  
}
