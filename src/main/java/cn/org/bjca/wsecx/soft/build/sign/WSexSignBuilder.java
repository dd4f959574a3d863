/*
 * Verification factory plus shared helpers for RSA and SM2 signatures. buildSign returns an
 * anonymous IWSexSign that captures hashAlg and forwards to verifyRsa or verifySm2. The static
 * digest and digestInfo helpers compute the hash and the PKCS#1 DigestInfo that verifyRsa compares
 * against. Unsupported key or hash algorithms raise error 1002; malformed keys or signatures make
 * verification return false.
 */
package cn.org.bjca.wsecx.soft.build.sign;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.sm.SM3Digest;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2Engine;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2Utils;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import java.io.IOException;

/**
 * 验签算法：RSA为PKCS#1 v1.5（DigestInfo），SM2为SM3withSM2（默认用户ID，签名为DER编码的r、s）。
 * 其静态方法也供软证书的签名使用。
 */
public class WSexSignBuilder implements IWSexSignBuilder {

	@Override
	public IWSexSign buildSign(String keyAlg, final int hashAlg) {
		if ("RSA-1024".equals(keyAlg) || "RSA-2048".equals(keyAlg)) {
			return new IWSexSign() {
				@Override
				public boolean verify(byte[] data, byte[] signature, byte[] pubKey, boolean isDetached) {
					return verifyRsa(hashAlg, data, signature, pubKey, isDetached);
				}
			};
		}
		// The SM2 verifier ignores hashAlg, since verifySm2 never receives it.
		if ("SM2-256".equals(keyAlg)) {
			return new IWSexSign() {
				@Override
				public boolean verify(byte[] data, byte[] signature, byte[] pubKey, boolean isDetached) {
					return verifySm2(data, signature, pubKey, isDetached);
				}
			};
		}
		// Key algorithm names must match exactly, e.g. "rsa-1024" is rejected.
		throw new WSecurityEngineException(1002, "no match keyAlg===" + keyAlg);
	}

	/**
	 * 杂凑：0 MD5、1 SHA1、2 SHA256、3 SM3（不带Z值）。
	 */
	public static byte[] digest(int hashAlg, byte[] data) {
		Digest digest;
		switch (hashAlg) {
		case 0:
			digest = new MD5Digest();
			break;
		case 1:
			digest = new SHA1Digest();
			break;
		case 2:
			digest = new SHA256Digest();
			break;
		// SM3 comes from the project's SM3Digest rather than a BouncyCastle Digest, so it is
		// finished here with a fixed 32-byte output.
		case 3: {
			SM3Digest sm3 = new SM3Digest();
			sm3.update(data, 0, data.length);
			byte[] out = new byte[32];
			sm3.doFinal(out, 0);
			return out;
		}
		default:
			throw new WSecurityEngineException(1002, "no match hashAlg===" + hashAlg);
		}
		// Reached only for the three library digests; the output size follows each digest, e.g. 20
		// bytes for SHA1.
		digest.update(data, 0, data.length);
		byte[] out = new byte[digest.getDigestSize()];
		digest.doFinal(out, 0);
		return out;
	}

	/**
	 * PKCS#1 v1.5签名中的DigestInfo（DER）。
	 */
	public static byte[] digestInfo(int hashAlg, byte[] hash) {
		String oid;
		switch (hashAlg) {
		case 0:
			oid = "1.2.840.113549.2.5";
			break;
		case 1:
			oid = "1.3.14.3.2.26";
			break;
		case 2:
			oid = "2.16.840.1.101.3.4.2.1";
			break;
		case 3:
			oid = "1.2.156.10197.1.401";
			break;
		default:
			throw new WSecurityEngineException(1002, "no match hashAlg===" + hashAlg);
		}
		try {
			// The algorithm identifier carries an explicit NULL parameter; the encoding must match
			// the decrypted signature byte for byte, or verifyRsa fails.
			return new DigestInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid), DERNull.INSTANCE), hash)
					.getEncoded(ASN1Encoding.DER);
		} catch (IOException e) {
			throw new WSecurityEngineException(1015, e);
		}
	}

	private static boolean verifyRsa(int hashAlg, byte[] data, byte[] signature, byte[] pubKey, boolean isDetached) {
		try {
			RSAPublicKey key = RSAPublicKey.getInstance(pubKey);
			PKCS1Encoding cipher = new PKCS1Encoding(new RSABlindedEngine());
			// Initializing PKCS1Encoding for decryption with the public key strips the signature's
			// block padding and leaves the DigestInfo that was signed.
			cipher.init(false, new RSAKeyParameters(false, key.getModulus(), key.getPublicExponent()));
			byte[] decoded = cipher.processBlock(signature, 0, signature.length);
			// With isDetached, the caller's data is already the hash and is wrapped as it is.
			byte[] hash = isDetached ? data : digest(hashAlg, data);
			return Arrays.constantTimeAreEqual(decoded, digestInfo(hashAlg, hash));
		} catch (WSecurityEngineException e) {
			// Unsupported hash codes from digest or digestInfo propagate as error 1002 instead of
			// being reported as a bad signature.
			throw e;
		} catch (Exception e) {
			// A malformed key, a wrong signature length or bad padding all count as a failed
			// verification.
			return false;
		}
	}

	private static boolean verifySm2(byte[] data, byte[] signature, byte[] pubKey, boolean isDetached) {
		try {
			// For whole data, SM2Utils gets the 65-byte point, so a 64-byte key is prefixed with
			// 0x04 first.
			if (!isDetached) {
				byte[] pub = pubKey;
				if (pubKey.length == 64) {
					pub = new byte[65];
					pub[0] = 0x04;
					System.arraycopy(pubKey, 0, pub, 1, 64);
				}
				return new SM2Utils().verify(data, pub, signature, false);
			}
			// For a precomputed hash, the DER SEQUENCE of r and s is unpacked into a 64-byte r||s
			// array for SM2Engine, and pubKey is passed as given.
			ASN1Sequence seq = ASN1Sequence.getInstance(signature);
			byte[] rs = new byte[64];
			// Each integer is left-padded to 32 bytes, e.g. an r with 31 significant bytes gains
			// one leading zero; a value longer than 32 bytes throws, which yields false.
			System.arraycopy(BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(seq.getObjectAt(0)).getValue()), 0, rs, 0, 32);
			System.arraycopy(BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(seq.getObjectAt(1)).getValue()), 0, rs, 32, 32);
			return new SM2Engine().verify(pubKey, data, rs);
		} catch (Exception e) {
			return false;
		}
	}
}
