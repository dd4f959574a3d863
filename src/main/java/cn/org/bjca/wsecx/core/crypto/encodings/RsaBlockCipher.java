/*
 * Applies PKCS#1 v1.5 block padding on top of a caller-supplied raw RSA engine of this package.
 * init first sets up that engine with the key, then builds a BouncyCastle PKCS1Encoding around an
 * EngineAdapter sized from the key modulus, so the padding layer calls back into the package
 * engine. processBlock works only after init and reports every failure as CryptoException.
 */
package cn.org.bjca.wsecx.core.crypto.encodings;

import cn.org.bjca.wsecx.core.crypto.AsymmetricBlockCipher;
import cn.org.bjca.wsecx.core.crypto.CipherParameters;
import cn.org.bjca.wsecx.core.crypto.CryptoException;
import cn.org.bjca.wsecx.core.crypto.params.RSAKeyParameters;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;

/**
 * PKCS#1 v1.5填充，包在一个不带填充的RSA引擎外（填充由BouncyCastle的PKCS1Encoding完成）。
 */
public class RsaBlockCipher implements AsymmetricBlockCipher {

	private final AsymmetricBlockCipher engine;

	/**
	 * Rebuilt by each init, so direction and key size follow the latest init call; it stays null
	 * until the first one.
	 */
	private PKCS1Encoding encoding;

	public RsaBlockCipher(AsymmetricBlockCipher engine) {
		this.engine = engine;
	}

	@Override
	public void init(boolean forEncryption, CipherParameters param) {
		engine.init(forEncryption, param);
		// The cast means param must be an RSAKeyParameters; any other type throws
		// ClassCastException here, after the inner engine has already been initialised.
		encoding = new PKCS1Encoding(new EngineAdapter(engine, forEncryption,
				((RSAKeyParameters) param).getModulus().bitLength()));
		// The adapter's init does nothing because the engine was set up above, so this call only
		// prepares the padding layer.
		encoding.init(forEncryption, (org.bouncycastle.crypto.CipherParameters) param);
	}

	@Override
	public byte[] processBlock(byte[] in, int inOff, int len) throws CryptoException {
		try {
			return encoding.processBlock(in, inOff, len);
		} catch (InvalidCipherTextException e) {
			throw new CryptoException(e.getMessage(), e);
		} catch (RuntimeException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}

	/**
	 * 让PKCS1Encoding调用本包的RSA引擎；引擎已在init中初始化。
	 */
	private static class EngineAdapter implements org.bouncycastle.crypto.AsymmetricBlockCipher {

		private final AsymmetricBlockCipher engine;
		private final boolean forEncryption;
		private final int bitSize;

		EngineAdapter(AsymmetricBlockCipher engine, boolean forEncryption, int bitSize) {
			this.engine = engine;
			this.forEncryption = forEncryption;
			this.bitSize = bitSize;
		}

		@Override
		public void init(boolean forEncryption, org.bouncycastle.crypto.CipherParameters param) {
		}

		@Override
		public int getInputBlockSize() {
			// Raw RSA block sizes, e.g. a 2048-bit modulus gives size 256: encryption takes
			// 255-byte input and emits 256 bytes, and decryption does the reverse.
			int size = (bitSize + 7) / 8;
			return forEncryption ? size - 1 : size;
		}

		@Override
		public int getOutputBlockSize() {
			int size = (bitSize + 7) / 8;
			return forEncryption ? size : size - 1;
		}

		@Override
		public byte[] processBlock(byte[] in, int inOff, int len) throws InvalidCipherTextException {
			try {
				return engine.processBlock(in, inOff, len);
			} catch (CryptoException e) {
				// Engine failures become InvalidCipherTextException, which PKCS1Encoding passes up
				// and the outer processBlock turns back into CryptoException.
				throw new InvalidCipherTextException(e.getMessage(), e);
			}
		}
	}
}
