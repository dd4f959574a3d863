/*
 * Keeps CertKey records grouped by a certificate name. Each name has its own table, "BJCACT_" plus
 * the name, in the BJCADB database. Each row's type column holds the key use as text, and its
 * record column holds the CertKeyBuild byte form. Every method opens its own RecordStore and
 * closes it before returning. Only setCert, saveCert and replaceCertPair open with table creation
 * enabled; loadRecord and setPriKey do not create the table.
 */
package cn.org.bjca.wsecx.soft.cache;

import android.content.Context;

import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.bean.CertKeyBuild;
import cn.org.bjca.wsecx.soft.db.CertRecord;
import cn.org.bjca.wsecx.soft.db.RecordStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertCache
  implements CertStore2
{
  /**
   * Used to open the database on every call; the connection is not kept.
   */
  private Context context;

  public CertCache(Context context)
  {
    this.context = context;
  }

  /**
   * For example, "abc" maps to "BJCACT_abc".
   */
  private static String toTableName(String certName)
  {
    return "BJCACT_" + certName;
  }

  /**
   * The key use is matched as text, for example 2 becomes "2". Returns the first matching row, or
   * null if there is none.
   */
  public CertRecord loadRecord(String certName, int keyUse)
  {

    String tableName = toTableName(certName);
    RecordStore store = new RecordStore(tableName, this.context, false);

    CertRecord certRecord = store.findByType(keyUse + "");
    store.close();
    return certRecord;
  }

  public HashMap<String, Integer> countRecords()
  {
    HashMap<String, Integer> certTable = new HashMap<String,Integer>();
    // RecordStore.listTables closes this store's database, so each matching table below gets a new
    // store instead of reusing this one.
    RecordStore store = new RecordStore(this.context);
    List<String> tables = store.listTables();
    for (String title : tables)
      if (title.startsWith("BJCACT_"))
      {
        store = new RecordStore(title, this.context, false);

        int count = store.findAll().size();
        // The key is the text after the "BJCACT_" prefix: "BJCACT_a_b" is counted as
        // "a_b".
        certTable.put(title.substring("BJCACT_".length()), count);

        store.close();
      }
    return certTable;
  }

  /**
   * Table names come from a listing store whose database listTables has already closed, so the
   * drop runs on a new store.
   */
  public void deleteType(String certName)
  {
    RecordStore store = new RecordStore(this.context);
    List<String> tables = store.listTables();
    for (String tableName : tables) {
      // Matching is by the whole table name, so "ab" drops only "BJCACT_ab".
      if (!tableName.equals(toTableName(certName)))
        continue;
      store = new RecordStore(tableName, this.context, false);

      store.dropTable(tableName);

      store.close();
    }
  }

  /**
   * Only replaces the cert inside an existing row for this key use. If no such row exists, nothing
   * is written, although the table is created and true is still returned.
   */
  public boolean setCert(String certName, int keyUse, byte[] cert)
    throws IOException
  {
    if ((certName == null) || (certName.trim().length() == 0) || 
      (cert == null) || (cert.length == 0)) {
      return false;
    }

    String tableName = toTableName(certName);
    RecordStore store = new RecordStore(tableName, this.context, true);

    CertRecord certRecord = store.findByType(keyUse + "");
    if (certRecord != null)
    {

      // Decoding and then re-encoding keeps the stored type, key use and keys, and changes only
      // the cert block.
      CertKey certKey = CertKeyBuild.getCert(certRecord.getRecord());
      certKey.setCert(cert);
      certRecord.setRecord(CertKeyBuild.getByteCert(certKey));

      store.update(certRecord.getRecordId(), certRecord);
    }

    store.close();
    return true;
  }

  /**
   * Inserts a row when none exists for cert.getKeyUse() and otherwise overwrites that row, so each
   * key use has at most one row written through this method.
   */
  public boolean saveCert(String certName, CertKey cert)
    throws IOException
  {
    if (certName == null) return false;
    if (certName.trim().length() == 0) return false;
    if (cert == null) return false;

    String tableName = toTableName(certName);
    RecordStore store = new RecordStore(tableName, this.context, true);
    CertRecord certRecord = store.findByType(cert.getKeyUse() + "");
    if (certRecord == null) {
      byte[] record = CertKeyBuild.getByteCert(cert);


      certRecord = new CertRecord(cert.getKeyUse() + "", record);
      store.insert(certRecord);
    }
    else
    {
      certRecord.setRecord(CertKeyBuild.getByteCert(cert));
      store.update(certRecord.getRecordId(), certRecord);
    }
    store.close();

    return true;
  }

  /**
   * Deletes every row under the name, then inserts each non-null array unchanged. The type of each
   * new row comes from parsing that array's key-use byte. For example, an array starting 0x01 0x02
   * is stored with type "2".
   */
  public boolean replaceCertPair(String certName, byte[] sigCert, byte[] encCert)
  {
    if (certName == null) return false;
    if (certName.trim().length() == 0) return false;

    String tableName = toTableName(certName);

    RecordStore store = new RecordStore(tableName, this.context, true);

    Map<Integer, CertRecord> cacheMap = store.findAll();
    for (Integer id : cacheMap.keySet()) {
      store.deleteById(id);
    }
    if (sigCert != null)
    {
      CertKey certKey = CertKeyBuild.getCert(sigCert);
      CertRecord certRecord = new CertRecord(certKey.getKeyUse() + "", sigCert);
      store.insert(certRecord);
    }
    if (encCert != null)
    {
      CertKey certKey1 = CertKeyBuild.getCert(encCert);
      CertRecord certRecord1 = new CertRecord(certKey1.getKeyUse() + "", encCert);
      store.insert(certRecord1);
    }
    store.close();
    return true;
  }

  public void clearAll()
  {
    RecordStore store = new RecordStore(this.context);
    List<String> tables = store.listTables();
    for (String tableName : tables)
      if (tableName.contains("BJCACT_")) {
        store = new RecordStore(tableName, this.context, false);
        store.dropTable(tableName);
        store.close();
      }
  }

  /**
   * The table is opened without creation. Returns false when no row exists for signType; otherwise
   * only the private key block of that row is replaced.
   */
  public boolean setPriKey(String certName, int signType, byte[] priKey)
    throws IOException
  {
    if ((certName == null) || (certName.trim().length() == 0) || 
      (priKey == null) || (priKey.length == 0)) {
      return false;
    }

    String tableName = toTableName(certName);
    RecordStore store = new RecordStore(tableName, this.context, false);

    CertRecord certRecord = store.findByType(signType + "");
    if (certRecord == null) {
      store.close();
      return false;
    }
    CertKey certKey = CertKeyBuild.getCert(certRecord.getRecord());
    certKey.setPriKey(priKey);
    certRecord.setRecord(CertKeyBuild.getByteCert(certKey));

    store.update(certRecord.getRecordId(), certRecord);

    store.close();
    return true;
  }

  
}
