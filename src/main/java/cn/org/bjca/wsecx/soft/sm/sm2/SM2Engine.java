/*
 * Scalars and coordinates move in and out as 32-byte unsigned big-endian fields through toBytes,
 * and every public key goes through toPoint, which adds the 04 prefix to a 64-byte key before
 * decoding. Signing and verification do the SM2 arithmetic here on the shared domain.
 * encryptWithPublicKey takes the C1||C3||C2 bytes from encrypt and rewraps them in DER, and
 * decrypt recognises that form by its leading 0x30 and rebuilds the raw layout before handing it
 * to BouncyCastle. One SecureRandom is shared by all instances; each instance has its own
 * multiplier.
 */
package cn.org.bjca.wsecx.soft.sm.sm2;

import cn.org.bjca.wsecx.core.math.ec.ECPoint;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.util.BigIntegers;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2（GB/T 32918）的软件实现，曲线sm2p256v1。签名和验签针对已算好的杂凑值e；
 * 曲线、点运算和加解密由BouncyCastle完成。公钥为X||Y（64字节，也接受04||X||Y），私钥32字节。
 */
public class SM2Engine {

	private static final X9ECParameters X9 = GMNamedCurves.getByName("sm2p256v1");

	/**
	 * Domain built from the named curve's curve, base point G, order n and cofactor h.
	 */
	private static final ECDomainParameters DOMAIN = new ECDomainParameters(X9.getCurve(), X9.getG(), X9.getN(), X9.getH());

	/**
	 * Source of private keys, signature nonces k and encryption randomness.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Used only for multiples of G, in key generation and signing; verify multiplies through
	 * ECPoint.multiply.
	 */
	private final ECMultiplier multiplier = new FixedPointCombMultiplier();

	/**
	 * 生成密钥对。
	 * @return X||Y||d，共96字节
	 */
	public byte[] generateKeyPair() {
		BigInteger n = DOMAIN.getN();
		BigInteger d;
		do {
			// d is drawn from [1, n-2], so d + 1 stays below n and has an inverse mod n when
			// signing.
			d = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.valueOf(2)), RANDOM);
		} while (d.signum() == 0);
		// Q = d·G, normalized so its affine coordinates can be read.
		org.bouncycastle.math.ec.ECPoint p = multiplier.multiply(DOMAIN.getG(), d).normalize();
		byte[] out = new byte[96];
		// Layout: X in bytes 0 to 31, Y in 32 to 63, d in 64 to 95.
		System.arraycopy(toBytes(p.getAffineXCoord().toBigInteger()), 0, out, 0, 32);
		System.arraycopy(toBytes(p.getAffineYCoord().toBigInteger()), 0, out, 32, 32);
		System.arraycopy(toBytes(d), 0, out, 64, 32);
		return out;
	}

	/**
	 * 对杂凑值e签名。
	 * @param priKey 32字节私钥
	 * @param e 杂凑值
	 * @return r||s，64字节
	 */
	public byte[] sign(byte[] priKey, byte[] e) {
		BigInteger n = DOMAIN.getN();
		// Key and hash are read as unsigned big-endian numbers.
		BigInteger d = new BigInteger(1, priKey);
		BigInteger ev = new BigInteger(1, e);
		BigInteger r;
		BigInteger s;
		do {
			BigInteger k;
			do {
				// A fresh nonce k in [1, n-1] for each attempt.
				k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), RANDOM);
				org.bouncycastle.math.ec.ECPoint p = multiplier.multiply(DOMAIN.getG(), k).normalize();
				// r = (e + x1) mod n, where x1 is the x-coordinate of k·G.
				r = ev.add(p.getAffineXCoord().toBigInteger()).mod(n);
			} while (r.signum() == 0 || r.add(k).equals(n));
			// n is an odd prime, as modOddInverse requires; this yields (1 + d)^-1 mod n.
			BigInteger dPlus1Inv = BigIntegers.modOddInverse(n, d.add(BigInteger.ONE));
			// s = (1 + d)^-1 · (k - r·d) mod n; BigInteger.mod returns a non-negative result even
			// when k - r·d is negative.
			s = dPlus1Inv.multiply(k.subtract(r.multiply(d))).mod(n);
		} while (s.signum() == 0);
		byte[] out = new byte[64];
		System.arraycopy(toBytes(r), 0, out, 0, 32);
		System.arraycopy(toBytes(s), 0, out, 32, 32);
		return out;
	}

	/**
	 * 验证对杂凑值e的签名。
	 * @param pubKey 公钥
	 * @param e 杂凑值
	 * @param signature r||s，64字节
	 */
	public boolean verify(byte[] pubKey, byte[] e, byte[] signature) {
		if (signature == null || signature.length != 64) {
			return false;
		}
		BigInteger n = DOMAIN.getN();
		BigInteger r = new BigInteger(1, copy(signature, 0, 32));
		BigInteger s = new BigInteger(1, copy(signature, 32, 32));
		// Both halves must lie in [1, n-1]; anything else fails without touching the key.
		if (r.signum() == 0 || r.compareTo(n) >= 0 || s.signum() == 0 || s.compareTo(n) >= 0) {
			return false;
		}
		// t = (r + s) mod n; t = 0 is rejected.
		BigInteger t = r.add(s).mod(n);
		if (t.signum() == 0) {
			return false;
		}
		// A key that does not decode to a curve point throws from decodePoint instead of returning
		// false.
		org.bouncycastle.math.ec.ECPoint q = toPoint(pubKey);
		// (x1', y1') = s·G + t·Q.
		org.bouncycastle.math.ec.ECPoint p = DOMAIN.getG().multiply(s).add(q.multiply(t)).normalize();
		if (p.isInfinity()) {
			return false;
		}
		// The signature holds only if (e + x1') mod n equals r.
		BigInteger rr = new BigInteger(1, e).add(p.getAffineXCoord().toBigInteger()).mod(n);
		return rr.equals(r);
	}

	/**
	 * 公钥加密。
	 * @return C1(04||x||y)||C3||C2
	 */
	public byte[] encrypt(byte[] pubKey, byte[] data) {
		// C1C3C2 mode puts the 65-byte uncompressed point C1 first, then the 32-byte C3, then C2.
		org.bouncycastle.crypto.engines.SM2Engine engine = new org.bouncycastle.crypto.engines.SM2Engine(
				org.bouncycastle.crypto.engines.SM2Engine.Mode.C1C3C2);
		engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(toPoint(pubKey), DOMAIN), RANDOM));
		try {
			return engine.processBlock(data, 0, data.length);
		} catch (InvalidCipherTextException ex) {
			// Failure gives null; encryptWithPublicKey tests for it.
			return null;
		}
	}

	/**
	 * 公钥加密，结果为ASN.1编码：SEQUENCE { x INTEGER, y INTEGER, hash OCTET STRING, cipher OCTET STRING }。
	 */
	public byte[] encryptWithPublicKey(byte[] pubKey, byte[] data) throws IOException {
		byte[] raw = encrypt(pubKey, data);
		if (raw == null) {
			return null;
		}
		ASN1EncodableVector v = new ASN1EncodableVector();
		// Offsets from encrypt's output: byte 0 is 04, 1 to 32 are x, 33 to 64 are y, 65 to 96 are
		// C3, the rest is C2; 10 bytes of data give 107 bytes, with C2 at 97 to 106.
		v.add(new ASN1Integer(new BigInteger(1, copy(raw, 1, 32))));
		v.add(new ASN1Integer(new BigInteger(1, copy(raw, 33, 32))));
		v.add(new DEROctetString(copy(raw, 65, 32)));
		v.add(new DEROctetString(copy(raw, 97, raw.length - 97)));
		return new DERSequence(v).getEncoded(ASN1Encoding.DER);
	}

	/**
	 * 私钥解密，密文为C1||C3||C2或encryptWithPublicKey的ASN.1编码；失败返回null。
	 */
	public byte[] decrypt(byte[] priKey, byte[] data) {
		byte[] raw = data;
		try {
		// Tag 0x30 marks a DER SEQUENCE; raw C1C3C2 starts with 04, so the two forms cannot be
		// mistaken for each other.
		if (data.length > 0 && data[0] == 0x30) {
			ASN1Sequence seq = ASN1Sequence.getInstance(data);
			byte[] hash = ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets();
			byte[] cipher = ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets();
			// Lengths of C3 and C2 come from the encoding, so the rebuilt array is 65 + hash +
			// cipher bytes.
			raw = new byte[65 + hash.length + cipher.length];
			raw[0] = 0x04;
			// ASN.1 integers drop leading zero bytes; toBytes pads x and y back to 32 bytes each.
			System.arraycopy(toBytes(ASN1Integer.getInstance(seq.getObjectAt(0)).getValue()), 0, raw, 1, 32);
			System.arraycopy(toBytes(ASN1Integer.getInstance(seq.getObjectAt(1)).getValue()), 0, raw, 33, 32);
			System.arraycopy(hash, 0, raw, 65, hash.length);
			System.arraycopy(cipher, 0, raw, 65 + hash.length, cipher.length);
		}
		org.bouncycastle.crypto.engines.SM2Engine engine = new org.bouncycastle.crypto.engines.SM2Engine(
				org.bouncycastle.crypto.engines.SM2Engine.Mode.C1C3C2);
		engine.init(false, new ECPrivateKeyParameters(new BigInteger(1, priKey), DOMAIN));
			return engine.processBlock(raw, 0, raw.length);
		} catch (InvalidCipherTextException | RuntimeException ex) {
			return null;
		}
	}

	/**
	 * 解码公钥点。
	 * @param pubKey X||Y（64字节）或04||X||Y
	 */
	public ECPoint decodePoint(byte[] pubKey) {
		return new ECPoint(toPoint(pubKey));
	}

	/**
	 * Package-private so Sm2PointDecoder can share it.
	 */
	static org.bouncycastle.math.ec.ECPoint toPoint(byte[] pubKey) {
		ECCurve curve = DOMAIN.getCurve();
		byte[] encoded = pubKey;
		// Only a 64-byte key gets the 04 prefix; other lengths are passed to decodePoint
		// unchanged.
		if (pubKey.length == 64) {
			encoded = new byte[65];
			encoded[0] = 0x04;
			System.arraycopy(pubKey, 0, encoded, 1, 64);
		}
		return curve.decodePoint(encoded);
	}

	private static byte[] toBytes(BigInteger value) {
		return BigIntegers.asUnsignedByteArray(32, value);
	}

	/**
	 * Throws if off + len runs past the end of src.
	 */
	private static byte[] copy(byte[] src, int off, int len) {
		byte[] out = new byte[len];
		System.arraycopy(src, off, out, 0, len);
		return out;
	}
}
