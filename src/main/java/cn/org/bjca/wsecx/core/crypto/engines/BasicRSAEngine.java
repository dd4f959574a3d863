/*
 * Raw RSA without padding, handed to BouncyCastle's RSABlindedEngine, which blinds private-key
 * operations. The parameters must also be BouncyCastle cipher parameters, as RSAKeyParameters are,
 * or the cast in init fails. processBlock turns runtime errors into CryptoException.
 */
package cn.org.bjca.wsecx.core.crypto.engines;

import cn.org.bjca.wsecx.core.crypto.AsymmetricBlockCipher;
import cn.org.bjca.wsecx.core.crypto.CipherParameters;
import cn.org.bjca.wsecx.core.crypto.CryptoException;

import org.bouncycastle.crypto.engines.RSABlindedEngine;

/**
 * 不带填充的RSA运算（BouncyCastle引擎），参数为RSAKeyParameters。
 */
public class BasicRSAEngine implements AsymmetricBlockCipher {

	private final RSABlindedEngine engine = new RSABlindedEngine();

	@Override
	public void init(boolean forEncryption, CipherParameters param) {
		engine.init(forEncryption, (org.bouncycastle.crypto.CipherParameters) param);
	}

	@Override
	public byte[] processBlock(byte[] in, int inOff, int len) throws CryptoException {
		try {
			return engine.processBlock(in, inOff, len);
		} catch (RuntimeException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}
}
