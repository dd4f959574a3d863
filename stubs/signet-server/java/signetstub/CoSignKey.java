/*
 * Part of the stand-in for the signing services. The server's half of a co-signed RSA key: the key
 * pair is made here, the private exponent split as d = d1 + d2 (mod phi(n)) with the client's d1 (its
 * secret, unmasked from the enrolment parameters), and only n, e and d2 are kept. A signature is the
 * client's part m^d1 times the server's part m^d2, m being the PKCS#1 v1.5 encoded digest.
 */
package signetstub;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;

class CoSignKey {
  final BigInteger n;
  final BigInteger e;
  private final BigInteger d2;
  final SubjectPublicKeyInfo publicKey;

  /** A new key whose client share is the number read from clientSecret. */
  CoSignKey(byte[] clientSecret, int bits) throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", TestCa.BC);
    generator.initialize(bits);
    KeyPair pair = generator.generateKeyPair();
    RSAPrivateCrtKey priv = (RSAPrivateCrtKey) pair.getPrivate();
    n = priv.getModulus();
    e = ((RSAPublicKey) pair.getPublic()).getPublicExponent();
    BigInteger phi = priv.getPrimeP().subtract(BigInteger.ONE).multiply(priv.getPrimeQ().subtract(BigInteger.ONE));
    d2 = priv.getPrivateExponent().subtract(new BigInteger(1, clientSecret)).mod(phi);
    publicKey = SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded());
  }

  int length() {
    return (n.bitLength() + 7) / 8;
  }

  /** The server's part m^d2 over a digest (SHA-1 or SHA-256, by length). */
  byte[] serverPart(byte[] digest) throws Exception {
    return fixed(encode(digest).modPow(d2, n));
  }

  /** The full signature from the client's part, or null when it does not verify (wrong PIN). */
  byte[] finish(byte[] clientPart, byte[] digest) throws Exception {
    BigInteger m = encode(digest);
    BigInteger s = new BigInteger(1, clientPart).multiply(m.modPow(d2, n)).mod(n);
    return verify(s, m) ? fixed(s) : null;
  }

  boolean verify(byte[] signature, byte[] digest) throws Exception {
    return verify(new BigInteger(1, signature), encode(digest));
  }

  private boolean verify(BigInteger s, BigInteger m) {
    return s.modPow(e, n).equals(m);
  }

  private BigInteger encode(byte[] digest) throws Exception {
    AlgorithmIdentifier alg = new AlgorithmIdentifier(
        digest.length == 32 ? NISTObjectIdentifiers.id_sha256 : OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE);
    byte[] t = new DigestInfo(alg, digest).getEncoded(ASN1Encoding.DER);
    int k = length();
    byte[] em = new byte[k];
    em[1] = 1;
    for (int i = 2; i < k - t.length - 1; i++) {
      em[i] = (byte) 0xFF;
    }
    System.arraycopy(t, 0, em, k - t.length, t.length);
    return new BigInteger(1, em);
  }

  private byte[] fixed(BigInteger value) {
    byte[] raw = value.toByteArray();
    byte[] out = new byte[length()];
    if (raw.length > out.length) {
      System.arraycopy(raw, raw.length - out.length, out, 0, out.length);
    } else {
      System.arraycopy(raw, 0, out, out.length - raw.length, raw.length);
    }
    return out;
  }
}
