package cn.org.bjca.wsecx.soft.build.sign;

/**
 * 验签算法。
 */
public interface IWSexSign {

	/**
	 * @param data 原文；isDetached为true时为已算好的杂凑值
	 * @param signature 签名
	 * @param pubKey 公钥：RSA为PKCS#1编码，SM2为04||X||Y
	 * @param isDetached data是否已是杂凑值
	 */
	public boolean verify(byte[] data, byte[] signature, byte[] pubKey, boolean isDetached);
}
