package cn.org.bjca.mssp.clientalg.util;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.SecureRandom;

/**
 * Client side of the co-signed SM2 keys (curve sm2p256v1). The client holds d1 (its secret read as a
 * number mod n) and publishes P1 = d1^-1 * G; the server holds d2 and the key is P = (d1*d2)^-1 * G - G,
 * so that (1 + d)^-1 = d1 * d2. A signature (r, s) is s = d1 * d2 * (k + r) - r mod n.
 */
public class SEMSM2Util {
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final BigInteger N = CURVE.getN();
    private static final byte[] DEFAULT_ID = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
    private static final SecureRandom RANDOM = new SecureRandom();

    /** P1 = d1^-1 * G for the secret d1 (uncompressed point). */
    public static byte[] generateSM2PublicKeyPoint(byte[] secret) {
        return CURVE.getG().multiply(scalar(secret).modInverse(N)).normalize().getEncoded(false);
    }

    /** k * G (uncompressed point). */
    public static byte[] calckG(byte[] k) {
        return CURVE.getG().multiply(scalar(k)).normalize().getEncoded(false);
    }

    /**
     * Finishes a signature the server began with its nonce: a = r, b = d2 * (k + r), c = e (hex text).
     * Returns DER SEQUENCE {r, s} with s = d1 * b - r, checked against the key when one is given.
     */
    public static byte[] clientSemSign(byte[] a, byte[] b, byte[] c, byte[] secret, byte[] pubKey) {
        BigInteger r = new BigInteger(new String(a, StandardCharsets.US_ASCII).trim(), 16);
        BigInteger s2 = new BigInteger(new String(b, StandardCharsets.US_ASCII).trim(), 16);
        BigInteger e = new BigInteger(new String(c, StandardCharsets.US_ASCII).trim(), 16);
        BigInteger s = scalar(secret).multiply(s2).subtract(r).mod(N);
        if (pubKey != null && pubKey.length > 0 && !verify(decodePoint(pubKey), e, r, s)) {
            throw new IllegalStateException("SM2 co-signature does not verify");
        }
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(r));
        v.add(new ASN1Integer(s));
        try {
            return new DERSequence(v).getEncoded(ASN1Encoding.DER);
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Client part of a signature over e (the SM3 Z||M digest): a nonce k is drawn (mixed with the
     * server's sign parameter), r = e + x(k * G), and c = d1 * (k + r) blinds d1 with k. Returns
     * {r, c, e} (32 bytes each); the server finishes with s = d2 * c - r.
     */
    public static byte[][] semsign2(byte[] signParame, byte[] secret, byte[] e) {
        BigInteger d1 = scalar(secret);
        BigInteger ev = new BigInteger(1, e);
        while (true) {
            byte[] seed = new byte[32];
            RANDOM.nextBytes(seed);
            SM3Digest digest = new SM3Digest();
            if (signParame != null) {
                digest.update(signParame, 0, signParame.length);
            }
            digest.update(seed, 0, seed.length);
            byte[] kb = new byte[32];
            digest.doFinal(kb, 0);
            BigInteger k = new BigInteger(1, kb).mod(N);
            if (k.signum() == 0) {
                continue;
            }
            BigInteger x = CURVE.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            BigInteger r = ev.add(x).mod(N);
            if (r.signum() == 0 || r.add(k).equals(N)) {
                continue;
            }
            BigInteger cv = d1.multiply(k.add(r)).mod(N);
            return new byte[][]{BigIntegers.asUnsignedByteArray(32, r), BigIntegers.asUnsignedByteArray(32, cv),
                    BigIntegers.asUnsignedByteArray(32, ev)};
        }
    }

    /** SM3(Z || data) with Z over the default user id and the key. */
    public static byte[] sm3ForSM2(PublicKey publicKey, byte[] data) {
        ECPoint p = decodePoint(SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()).getPublicKeyData().getBytes());
        SM3Digest digest = new SM3Digest();
        int bits = DEFAULT_ID.length * 8;
        digest.update((byte) (bits >> 8));
        digest.update((byte) bits);
        digest.update(DEFAULT_ID, 0, DEFAULT_ID.length);
        update(digest, CURVE.getCurve().getA().toBigInteger());
        update(digest, CURVE.getCurve().getB().toBigInteger());
        update(digest, CURVE.getG().getAffineXCoord().toBigInteger());
        update(digest, CURVE.getG().getAffineYCoord().toBigInteger());
        update(digest, p.getAffineXCoord().toBigInteger());
        update(digest, p.getAffineYCoord().toBigInteger());
        byte[] z = new byte[32];
        digest.doFinal(z, 0);
        digest.update(z, 0, z.length);
        digest.update(data, 0, data.length);
        byte[] e = new byte[32];
        digest.doFinal(e, 0);
        return e;
    }

    /** A PKCS#10 request (SM3withSM2) from its DER CertificationRequestInfo and DER signature. */
    public static byte[] packCertReq(byte[] tbsCertReq, byte[] signature) throws Exception {
        return new CertificationRequest(CertificationRequestInfo.getInstance(tbsCertReq),
                new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3), new DERBitString(signature))
                .getEncoded(ASN1Encoding.DER);
    }

    private static BigInteger scalar(byte[] bytes) {
        BigInteger d = new BigInteger(1, bytes).mod(N);
        return d.signum() == 0 ? BigInteger.ONE : d;
    }

    private static ECPoint decodePoint(byte[] encoded) {
        if (encoded.length == 64) {
            byte[] full = new byte[65];
            full[0] = 4;
            System.arraycopy(encoded, 0, full, 1, 64);
            encoded = full;
        }
        return CURVE.getCurve().decodePoint(encoded).normalize();
    }

    private static boolean verify(ECPoint p, BigInteger e, BigInteger r, BigInteger s) {
        BigInteger t = r.add(s).mod(N);
        if (t.signum() == 0) {
            return false;
        }
        BigInteger x = CURVE.getG().multiply(s).add(p.multiply(t)).normalize().getAffineXCoord().toBigInteger();
        return e.add(x).mod(N).equals(r);
    }

    private static void update(SM3Digest digest, BigInteger value) {
        byte[] b = BigIntegers.asUnsignedByteArray(32, value);
        digest.update(b, 0, b.length);
    }

}
