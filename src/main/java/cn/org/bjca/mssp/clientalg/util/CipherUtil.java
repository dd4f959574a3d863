/*
 * Computes a one-shot digest of a byte array with the BouncyCastle engine chosen by name. Each
 * call builds a fresh engine, so calls share no state.
 */
package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * Digests by name: "SHA1"/"SHA-1", "SHA256", "SHA384", "SHA512", "SM3", "MD5".
 */
public class CipherUtil {

    public static byte[] hash(String alg, byte[] data) {
        Digest digest;
        // The name is normalised before matching: " sha-256 " loses its hyphen, then its outer
        // spaces, then is upper-cased to "SHA256". Any other name, such as "SHA224", throws
        // IllegalArgumentException, and a null name or null data throws NullPointerException.
        switch (alg.replace("-", "").trim().toUpperCase()) {
            case "SHA1":
                digest = new SHA1Digest();
                break;
            case "SHA256":
                digest = new SHA256Digest();
                break;
            case "SHA384":
                digest = new SHA384Digest();
                break;
            case "SHA512":
                digest = new SHA512Digest();
                break;
            case "SM3":
                digest = new SM3Digest();
                break;
            case "MD5":
                digest = new MD5Digest();
                break;
            default:
                throw new IllegalArgumentException("unknown digest " + alg);
        }
        digest.update(data, 0, data.length);
        // The output length comes from the engine: 20 bytes for SHA-1, 32 for SHA-256 and SM3, 16
        // for MD5.
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
