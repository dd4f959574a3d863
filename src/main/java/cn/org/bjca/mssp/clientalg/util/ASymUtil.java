package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.math.BigInteger;

/**
 * Client side of the co-signed RSA keys. The private exponent is split: d = d1 + d2 (mod phi(n)), where
 * the client's d1 is its secret read as a number and the server keeps d2. Each side raises the
 * PKCS#1 v1.5 encoded digest to its own exponent, and the product of both parts is the signature.
 */
public class ASymUtil {

    /** Client part m^d1 mod n of a signature over digest (SHA-1 or SHA-256, by its length). */
    public static byte[] semSign(String alg, byte[] secret, byte[] encodedPubKey, byte[] digest) throws Exception {
        RSAPublicKey key = publicKey(encodedPubKey);
        BigInteger n = key.getModulus();
        int k = (n.bitLength() + 7) / 8;
        BigInteger m = new BigInteger(1, encodeDigest(digest, k));
        BigInteger d1 = new BigInteger(1, secret);
        return toFixed(m.modPow(d1, n), k);
    }

    /** The signature: client part times server part mod n. */
    public static byte[] combileRSASign(byte[] clientSign, byte[] serverSign, byte[] encodedPubKey) throws Exception {
        BigInteger n = publicKey(encodedPubKey).getModulus();
        int k = (n.bitLength() + 7) / 8;
        BigInteger s = new BigInteger(1, clientSign).multiply(new BigInteger(1, serverSign)).mod(n);
        return toFixed(s, k);
    }

    /** A PKCS#10 request (sha1WithRSAEncryption) from its DER CertificationRequestInfo and signature. */
    public static byte[] packCertReq(byte[] tbsCertReq, byte[] signature) throws Exception {
        CertificationRequest request = new CertificationRequest(CertificationRequestInfo.getInstance(tbsCertReq),
                new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE),
                new DERBitString(signature));
        return request.getEncoded(ASN1Encoding.DER);
    }

    /** The public key from a SubjectPublicKeyInfo or a bare PKCS#1 RSAPublicKey. */
    private static RSAPublicKey publicKey(byte[] encoded) throws Exception {
        try {
            return RSAPublicKey.getInstance(SubjectPublicKeyInfo.getInstance(encoded).parsePublicKey());
        } catch (IllegalArgumentException e) {
            return RSAPublicKey.getInstance(encoded);
        }
    }

    /** EMSA-PKCS1-v1_5: 00 01 FF..FF 00 DigestInfo, k bytes long. */
    static byte[] encodeDigest(byte[] digest, int k) throws Exception {
        AlgorithmIdentifier alg = new AlgorithmIdentifier(
                digest.length == 32 ? NISTObjectIdentifiers.id_sha256 : OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE);
        byte[] t = new DigestInfo(alg, digest).getEncoded(ASN1Encoding.DER);
        if (t.length + 11 > k) {
            throw new IllegalArgumentException("key too short");
        }
        byte[] em = new byte[k];
        em[1] = 1;
        for (int i = 2; i < k - t.length - 1; i++) {
            em[i] = (byte) 0xFF;
        }
        System.arraycopy(t, 0, em, k - t.length, t.length);
        return em;
    }

    private static byte[] toFixed(BigInteger value, int length) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[length];
        if (raw.length > length) {
            System.arraycopy(raw, raw.length - length, out, 0, length);
        } else {
            System.arraycopy(raw, 0, out, length - raw.length, raw.length);
        }
        return out;
    }
}
