/*
 * Converts a CertKey to a byte array and back. The layout is one byte for the cert type and one
 * byte for the key use, followed by three blocks in a fixed order: public key, private key, cert.
 * Each block is a 4-byte big-endian length followed by that many bytes, and an absent array is
 * written as length 0. The getCert(byte[]) reader walks the same order, so the writer and reader
 * must change together.
 */
package cn.org.bjca.wsecx.soft.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CertKeyBuild
{
  public static byte[] getByteCert(CertKey cert)
    throws IOException
  {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream dataOut = new DataOutputStream(byteStream);
    // Only key use 1 or 2 is encoded; any other value makes the method return null instead of
    // bytes.
    if ((cert.getKeyUse() != 1) && (cert.getKeyUse() != 2)) {
      return null;
    }
    // DataOutputStream.write(int) keeps only the low 8 bits, so a type of 258 is stored and read
    // back as 2.
    dataOut.write(cert.getCertType());
    dataOut.write(cert.getKeyUse());
    if (cert.getPubKey() != null) {
      // For example, a 3-byte public key is written as 00 00 00 03 followed by those three bytes.
      int publen = cert.getPubKey().length;
      dataOut.writeInt(publen);
      dataOut.write(cert.getPubKey(), 0, publen);
    } else {
      dataOut.writeInt(0);
    }
    if (cert.getPriKey() != null) {
      int prilen = cert.getPriKey().length;
      dataOut.writeInt(prilen);
      dataOut.write(cert.getPriKey(), 0, prilen);
    } else {
      dataOut.writeInt(0);
    }
    if (cert.getCert() != null) {
      dataOut.writeInt(cert.getCert().length);
      dataOut.write(cert.getCert(), 0, cert.getCert().length);
    } else {
      dataOut.writeInt(0);
    }
    dataOut.flush();
    byteStream.flush();
    byte[] result = byteStream.toByteArray();
    dataOut.close();
    byteStream.close();
    return result;
  }

  /**
   * The fields are set as passed, with no validation and no encoding step.
   */
  public static CertKey getCert(int certType, int keyUse, byte[] priKey, byte[] pubKey, byte[] cert)
  {
    CertKey bjcaKey = new CertKey();
    bjcaKey.setCertType(certType);
    bjcaKey.setKeyUse(keyUse);
    bjcaKey.setPriKey(priKey);
    bjcaKey.setPubKey(pubKey);
    bjcaKey.setCert(cert);
    return bjcaKey;
  }

  /**
   * Returns null for a null input. DataInputStream.read() returns -1 at the end of the input, so
   * an empty array gives type and key use -1 and no blocks. The available() checks let trailing
   * blocks be missing, and a length of 0 leaves that field unset.
   */
  public static CertKey getCert(byte[] keyCert)
  {
    try
    {
      CertKey cert = new CertKey();
      if (keyCert != null) {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(keyCert);
        DataInputStream dataIn = new DataInputStream(byteStream);
        cert.setCertType(dataIn.read());
        cert.setKeyUse(dataIn.read());
        if (dataIn.available() > 0) {
          int publen = dataIn.readInt();
          if (publen > 0) {
            byte[] pubbtary = new byte[publen];
            dataIn.read(pubbtary);
            cert.setPubKey(pubbtary);
          }
        }
        if (dataIn.available() > 0) {
          int prilen = dataIn.readInt();
          if (prilen > 0) {
            byte[] pribtary = new byte[prilen];
            dataIn.read(pribtary);
            cert.setPriKey(pribtary);
          }
        }
        if (dataIn.available() > 0) {
          int certlen = dataIn.readInt();
          if (certlen > 0) {
            byte[] certbtay = new byte[certlen];
            dataIn.read(certbtay);
            cert.setCert(certbtay);
          }
        }
        dataIn.close();
        byteStream.close();
        return cert;
      }
      return null;
    } catch (Throwable thrown) {
      // Any Throwable, such as an EOFException from readInt when fewer than four bytes remain,
      // propagates without being declared.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
