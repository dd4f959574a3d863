/*
 * Protects and uses soft-certificate private keys in Java. Stored secrets are sealed by encrypt
 * with a key from deriveKey, fed by the device ID joined to the PIN hash, or by the admin PIN.
 * decrypt returns null for malformed data or when SM4 fails, and login, modifyPriEncrypt and
 * decryptPin turn that into 0 or null. signData and priKeyDecryption first unseal the key through
 * decryptPriKey, then branch on certType to SM2 or to BouncyCastle RSA with PKCS#1 v1.5.
 */
package cn.org.bjca.wsecx.core.jni;

import cn.org.bjca.wsecx.soft.build.sign.WSexSignBuilder;
import cn.org.bjca.wsecx.soft.sm.SM3Digest;
import cn.org.bjca.wsecx.soft.sm.SM4Cipher;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2Engine;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2Utils;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 软证书的密钥保护与私钥运算，Java实现（不加载本地库）。
 * 私钥和PIN校验数据用SM4-CBC加密保存，密钥为SM3(设备标识||PIN杂凑)的前16字节，
 * 密文格式为16字节随机IV||密文。
 * 证书类型（certType）：1 RSA-1024、2 SM2、3 RSA-2048；RSA私钥为PKCS#8编码，SM2私钥为32字节。
 * 摘要算法：0 MD5、1 SHA1、2 SHA256、3 SM3。
 */
public class SecurityNative {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final SecureRandom RANDOM = new SecureRandom();

	private static SecurityNative instance;

	private SecurityNative() {
	}

	/**
	 * Synchronized, so concurrent first calls still create one instance.
	 */
	public static synchronized SecurityNative getInstance() {
		if (instance == null) {
			instance = new SecurityNative();
		}
		return instance;
	}

	/**
	 * 用设备标识和PIN杂凑导出的密钥加密数据。
	 */
	public byte[] priEncrypt(String deviceId, String pinHash, byte[] data, int len) {
		// Only the first len bytes are sealed; a len beyond the array pads with zero bytes
		// (Arrays.copyOf), and a negative len throws.
		return encrypt(deriveKey(deviceId + pinHash), Arrays.copyOf(data, len));
	}

	/**
	 * 解密PIN校验数据，与"ACME"相同时返回1，否则返回0。
	 */
	public int login(String deviceId, String pinHash, byte[] pinData, int len) {
		// A wrong PIN usually makes decrypt return null; if it yields other bytes instead, the
		// comparison fails, so both cases give 0.
		byte[] plain = decrypt(deriveKey(deviceId + pinHash), Arrays.copyOf(pinData, len));
		return plain != null && Arrays.equals(plain, "ACME".getBytes(UTF8)) ? 1 : 0;
	}

	/**
	 * 将用旧PIN加密的数据改为用新PIN加密；旧PIN不对时返回null。
	 */
	public byte[] modifyPriEncrypt(String deviceId, String oldPinHash, String newPinHash, byte[] data, int len) {
		// Decrypting with the old key first means a wrong old PIN re-encrypts nothing; the new
		// blob gets a fresh random IV.
		byte[] plain = decrypt(deriveKey(deviceId + oldPinHash), Arrays.copyOf(data, len));
		if (plain == null) {
			return null;
		}
		return encrypt(deriveKey(deviceId + newPinHash), plain);
	}

	/**
	 * 用管理员口令导出的密钥加密PIN。
	 */
	public byte[] encryptPin(String adminPin, int adminPinLen, String plainPin, int plainPinLen) {
		// substring keeps the first adminPinLen or plainPinLen characters, and a length past the
		// string's end throws StringIndexOutOfBoundsException.
		return encrypt(deriveKey(adminPin.substring(0, adminPinLen)), plainPin.substring(0, plainPinLen).getBytes(UTF8));
	}

	/**
	 * 解密encryptPin的结果；口令不对时返回null。
	 */
	public byte[] decryptPin(String adminPin, int adminPinLen, byte[] encryptedPin, int len) {
		return decrypt(deriveKey(adminPin.substring(0, adminPinLen)), Arrays.copyOf(encryptedPin, len));
	}

	/**
	 * 私钥签名。
	 * @param isHash 1表示data已是杂凑值（直接签名），0表示先按hashAlg计算杂凑
	 * @return RSA为PKCS#1 v1.5签名，SM2为DER编码的r、s
	 */
	public byte[] signData(byte[] priKey, int priLen, byte[] pubKey, int pubLen, byte[] data, int dataLen,
			String deviceId, String pinHash, int certType, int hashAlg, int isHash) throws IOException {
		// A wrong PIN or a corrupt key blob raises IOException here, before any signing.
		byte[] key = decryptPriKey(priKey, priLen, deviceId, pinHash);
		byte[] in = Arrays.copyOf(data, dataLen);
		// certType 2 selects SM2 and 1 or 3 select RSA; any other value falls through to the
		// IOException at the end.
		if (certType == 2) {
			byte[] signature = new SM2Utils().sign(in, Arrays.copyOf(pubKey, pubLen), key, isHash == 1);
			if (signature == null) {
				throw new IOException("SM2签名失败");
			}
			return signature;
		}
		if (certType == 1 || certType == 3) {
			// With isHash 1 the input is already the digest; otherwise it is hashed with hashAlg.
			// Either way it is wrapped as a DigestInfo labelled with hashAlg, so a pre-hashed
			// input must come from that same algorithm.
			byte[] hash = isHash == 1 ? in : WSexSignBuilder.digest(hashAlg, in);
			byte[] digestInfo = WSexSignBuilder.digestInfo(hashAlg, hash);
			PKCS1Encoding cipher = new PKCS1Encoding(new RSABlindedEngine());
			// Private-key encryption under PKCS1Encoding applies block-type-1 padding, which gives
			// a PKCS#1 v1.5 signature over the DigestInfo.
			cipher.init(true, rsaPrivateKey(key));
			try {
				return cipher.processBlock(digestInfo, 0, digestInfo.length);
			} catch (InvalidCipherTextException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
		throw new IOException("不支持的证书类型：" + certType);
	}

	/**
	 * 私钥解密：RSA为PKCS#1 v1.5，SM2为C1||C3||C2或其ASN.1编码。
	 */
	public byte[] priKeyDecryption(byte[] priKey, int priLen, byte[] pubKey, int pubLen, byte[] cipherData,
			int cipherLen, String deviceId, String pinHash, int certType, int hashAlg) throws IOException {
		byte[] key = decryptPriKey(priKey, priLen, deviceId, pinHash);
		byte[] in = Arrays.copyOf(cipherData, cipherLen);
		if (certType == 2) {
			byte[] plain = new SM2Engine().decrypt(key, in);
			// A null result from the SM2 engine is reported as an IOException.
			if (plain == null) {
				throw new IOException("SM2解密失败");
			}
			return plain;
		}
		if (certType == 1 || certType == 3) {
			PKCS1Encoding cipher = new PKCS1Encoding(new RSABlindedEngine());
			cipher.init(false, rsaPrivateKey(key));
			try {
				// A wrong key or a damaged ciphertext shows up as InvalidCipherTextException,
				// which is rethrown as IOException.
				return cipher.processBlock(in, 0, in.length);
			} catch (InvalidCipherTextException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
		throw new IOException("不支持的证书类型：" + certType);
	}

	private byte[] decryptPriKey(byte[] priKey, int priLen, String deviceId, String pinHash) throws IOException {
		byte[] key = decrypt(deriveKey(deviceId + pinHash), Arrays.copyOf(priKey, priLen));
		if (key == null) {
			throw new IOException("私钥解密失败");
		}
		return key;
	}

	private static RSAPrivateCrtKeyParameters rsaPrivateKey(byte[] pkcs8) throws IOException {
		try {
			// Expects PKCS#8 PrivateKeyInfo wrapping a PKCS#1 RSAPrivateKey, as
			// PrivateKeyInfoWriter produces; malformed bytes raise runtime errors that are turned
			// into IOException.
			RSAPrivateKey k = RSAPrivateKey.getInstance(PrivateKeyInfo.getInstance(pkcs8).parsePrivateKey());
			return new RSAPrivateCrtKeyParameters(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
					k.getPrime1(), k.getPrime2(), k.getExponent1(), k.getExponent2(), k.getCoefficient());
		} catch (RuntimeException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static byte[] deriveKey(String secret) {
		byte[] data = secret.getBytes(UTF8);
		SM3Digest sm3 = new SM3Digest();
		sm3.update(data, 0, data.length);
		// SM3 yields 32 bytes; only the first 16 are kept as the SM4 key.
		byte[] hash = new byte[32];
		sm3.doFinal(hash, 0);
		return Arrays.copyOf(hash, 16);
	}

	private static byte[] encrypt(byte[] key, byte[] plain) {
		// A fresh IV on each call means sealing the same plaintext twice gives different blobs;
		// the IV is stored in front of the ciphertext.
		byte[] iv = new byte[16];
		RANDOM.nextBytes(iv);
		try {
			byte[] cipher = new SM4Cipher().encrypt(2, key, iv, plain);
			// The blob is 16 bytes longer than the ciphertext, e.g. a 16-byte ciphertext gives a
			// 32-byte blob, the smallest that decrypt accepts.
			byte[] out = new byte[16 + cipher.length];
			System.arraycopy(iv, 0, out, 0, 16);
			System.arraycopy(cipher, 0, out, 16, cipher.length);
			return out;
		} catch (Exception e) {
			// Any SM4 failure yields null rather than an exception; priEncrypt and the other
			// callers return that null as it is.
			return null;
		}
	}

	/**
	 * 解密，密钥不对（填充错误）时返回null。
	 */
	private static byte[] decrypt(byte[] key, byte[] data) {
		// The smallest valid input is 32 bytes: 16 for the IV and at least one 16-byte block. A
		// 40-byte input, for example, is rejected because it is not a multiple of 16.
		if (data == null || data.length < 32 || data.length % 16 != 0) {
			return null;
		}
		try {
			return new SM4Cipher().decrypt(2, key, Arrays.copyOf(data, 16), Arrays.copyOfRange(data, 16, data.length));
		} catch (Exception e) {
			return null;
		}
	}
}
