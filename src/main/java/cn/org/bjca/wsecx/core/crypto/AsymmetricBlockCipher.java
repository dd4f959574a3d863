/*
 * Declares init with a direction and key parameters, then processBlock over a byte range.
 */
package cn.org.bjca.wsecx.core.crypto;

/**
 * 非对称分组密码。
 */
public interface AsymmetricBlockCipher {

	public void init(boolean forEncryption, CipherParameters param);

	public byte[] processBlock(byte[] in, int inOff, int len) throws CryptoException;
}
