package cn.org.bjca.wsecx.soft.sm;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4单分组运算（BouncyCastle），每次调用独立，可共享。
 */
public class SM4Engine {

	/**
	 * @param forEncryption true加密，false解密
	 * @param key 16字节密钥
	 * @param block 16字节分组
	 * @return 16字节结果
	 */
	public byte[] processBlock(boolean forEncryption, byte[] key, byte[] block) {
		org.bouncycastle.crypto.engines.SM4Engine engine = new org.bouncycastle.crypto.engines.SM4Engine();
		engine.init(forEncryption, new KeyParameter(key));
		byte[] out = new byte[16];
		engine.processBlock(block, 0, out, 0);
		return out;
	}
}
