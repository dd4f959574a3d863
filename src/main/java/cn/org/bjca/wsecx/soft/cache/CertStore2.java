/*
 * Declares storage for encoded key and certificate records, grouped by a certificate name and
 * looked up by key use; CertCache implements it. Boolean results report rejected input as false,
 * and IOException comes from re-encoding records.
 */
package cn.org.bjca.wsecx.soft.cache;

import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.db.CertRecord;

import java.io.IOException;
import java.util.HashMap;

public abstract interface CertStore2
{
  public abstract CertRecord loadRecord(String certName, int keyUse);

  public abstract HashMap<String, Integer> countRecords();

  public abstract void deleteType(String certName);

  public abstract boolean setCert(String certName, int keyUse, byte[] cert)
    throws IOException;

  public abstract boolean saveCert(String certName, CertKey cert)
    throws IOException;

  /**
   * Both arrays are complete encoded CertKey byte forms, and together they replace every record
   * stored under the name.
   */
  public abstract boolean replaceCertPair(String certName, byte[] sigcertbtary, byte[] enccertbtary);

  public abstract void clearAll();

  public abstract boolean setPriKey(String certName, int signType, byte[] priKey)
    throws IOException;
}
