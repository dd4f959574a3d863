/*
 * Triple-DES implementation of IWSexSymAlg on BouncyCastle, with 24-byte keys taken from the SM3
 * hash of a seed. String keys are Base64-decoded and passed to the byte-key methods. Both
 * directions share process, which picks ECB or CBC, applies PKCS7 padding and maps every failure
 * to error 1028.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * 3DES对称算法（BouncyCastle），PKCS#5填充；mode 0为ECB，1为CBC（8字节IV）。
 */
public class WSexTDESymAlg implements IWSexSymAlg {

	private static final int KEY_LEN = 24;

	@Override
	public ParamSym initParam(int disymAlg, int disymLen) {
		return new ParamSym(disymAlg, KEY_LEN);
	}

	@Override
	public byte[] encrypt(byte[] data, String key, int alg, int mode, byte[] iv) {
		return encrypt(data, Base64.decode(key), alg, mode, iv);
	}

	@Override
	public byte[] generateKey(char[] seed) {
		byte[] key = new byte[KEY_LEN];
		// The first 24 of the 32 SM3 bytes form a three-key 3DES key.
		System.arraycopy(CryptoUtil.generateSM3Key(seed), 0, key, 0, KEY_LEN);
		return key;
	}

	@Override
	public byte[] encrypt(byte[] data, byte[] key, int alg, int mode, byte[] iv) {
		return process(true, data, key, mode, iv);
	}

	@Override
	public byte[] decrypt(byte[] data, byte[] key, int alg, int mode, byte[] iv) {
		return process(false, data, key, mode, iv);
	}

	@Override
	public byte[] decrypt(byte[] data, String key, int alg, int mode, byte[] iv) {
		// A key that is not valid Base64 decodes to null, and that fails inside process as error
		// 1028.
		return decrypt(data, Base64.decode(key), alg, mode, iv);
	}

	private byte[] process(boolean forEncryption, byte[] data, byte[] key, int mode, byte[] iv) {
		try {
			BlockCipher engine = new DESedeEngine();
			// Any nonzero mode means CBC, which also needs the IV in the init parameters below.
			if (mode != 0) {
				engine = CBCBlockCipher.newInstance(engine);
			}
			// PKCS7 padding on 8-byte blocks is the same as PKCS#5.
			BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine, new PKCS7Padding());
			KeyParameter keyParam = new KeyParameter(key);
			cipher.init(forEncryption, mode != 0 ? new ParametersWithIV(keyParam, iv) : keyParam);
			// getOutputSize gives an upper bound; on decryption, doFinal strips the padding, so
			// the real length is shorter.
			byte[] out = new byte[cipher.getOutputSize(data.length)];
			int len = cipher.processBytes(data, 0, data.length, out, 0);
			len += cipher.doFinal(out, len);
			// e.g. encrypting 5 bytes fills exactly 8 and returns out directly, while decrypting 8
			// bytes that carried 3 padding bytes yields 5, which is copied into a trimmed array.
			if (len == out.length) {
				return out;
			}
			byte[] result = new byte[len];
			System.arraycopy(out, 0, result, 0, len);
			return result;
		} catch (Exception e) {
			// Bad padding, a key length DESede rejects, or a null key all end here as error 1028.
			throw new WSecurityEngineException(1028, e);
		}
	}
}
