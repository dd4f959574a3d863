/*
 * SM4 implementation of IWSexSymAlg over the project's SM4Cipher. Keys are 16 bytes, and
 * generateKey derives them from the SM3 hash of a seed. String keys are Base64-decoded before they
 * reach the byte-key methods, which wrap any cipher exception in error 1028.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;
import cn.org.bjca.wsecx.soft.sm.SM4Cipher;

/**
 * SM4对称算法，PKCS#5填充；mode 0为ECB，1为CBC（16字节IV）。
 */
public class WSexSM4SymAlg implements IWSexSymAlg {

	private static final int KEY_LEN = 16;

	@Override
	public ParamSym initParam(int disymAlg, int disymLen) {
		return new ParamSym(disymAlg, KEY_LEN);
	}

	@Override
	public byte[] encrypt(byte[] data, String key, int alg, int mode, byte[] iv) {
		// A key that is not valid Base64 decodes to null before it reaches the cipher.
		return encrypt(data, Base64.decode(key), alg, mode, iv);
	}

	@Override
	public byte[] generateKey(char[] seed) {
		byte[] key = new byte[KEY_LEN];
		// Takes the first 16 of the 32 SM3 bytes.
		System.arraycopy(CryptoUtil.generateSM3Key(seed), 0, key, 0, KEY_LEN);
		return key;
	}

	@Override
	public byte[] encrypt(byte[] data, byte[] key, int alg, int mode, byte[] iv) {
		try {
			// Mode 0 is passed to SM4Cipher as 1, and every other mode as 2.
			return new SM4Cipher().encrypt(mode == 0 ? 1 : 2, key, iv, data);
		} catch (Exception e) {
			throw new WSecurityEngineException(1028, e);
		}
	}

	@Override
	public byte[] decrypt(byte[] data, byte[] key, int alg, int mode, byte[] iv) {
		try {
			// Uses the same mode translation as encrypt, so both directions agree on the cipher
			// mode.
			return new SM4Cipher().decrypt(mode == 0 ? 1 : 2, key, iv, data);
		} catch (Exception e) {
			throw new WSecurityEngineException(1028, e);
		}
	}

	@Override
	public byte[] decrypt(byte[] data, String key, int alg, int mode, byte[] iv) {
		return decrypt(data, Base64.decode(key), alg, mode, iv);
	}
}
