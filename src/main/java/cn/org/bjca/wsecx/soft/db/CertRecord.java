/*
 * Holds one table row: its row id, which stays -1 until the row is read from the database, the
 * type text, and the encoded record bytes.
 */
package cn.org.bjca.wsecx.soft.db;

public class CertRecord
{
  private int recordId = -1;
  private String type = "0";
  private byte[] record = null;

  public CertRecord(int recordId, String type, byte[] record) {
    this(type, record);
    this.recordId = recordId;
  }

  /**
   * The array is copied here, so a null record throws NullPointerException. setRecord, by
   * contrast, keeps the reference it is given.
   */
  public CertRecord(String type, byte[] record) {
    super();
    this.type = type;
    this.record = new byte[record.length];
    System.arraycopy(record, 0, this.record, 0, record.length);
  }

  public int getRecordId() {
    return this.recordId;
  }

  public void setRecord(byte[] record)
  {
    this.record = record;
  }

  public String getType() {
    return this.type;
  }

  public byte[] getRecord() {
    return this.record;
  }
}
