package cn.org.bjca.wsecx.soft.sm.sm2;

/**
 * SM2运算的提供者。返回数据的前4字节为状态码（0为成功），其后为结果。
 */
public interface Sm2Backend {

	/** 公钥X||Y（64字节）与私钥（32字节） */
	public byte[] generateKeyPair();

	/** 对杂凑值e签名，结果r||s（64字节） */
	public byte[] sign(int hashVersion, byte[] data, byte[] signKey);

	/** 验证r||s签名，只有状态码 */
	public byte[] verify(int hashVersion, byte[] data, byte[] signData, byte[] verifyKey);

	/** 公钥加密，C1||C3||C2 */
	public byte[] encrypt(byte[] pubKey, byte[] data);

	/** SM3(Z||data)，pubKey为null时不带Z */
	public byte[] digest(byte[] data, byte[] pubKey, byte[] userId);

	/** 公钥加密，ASN.1编码 */
	public byte[] encryptWithPublicKey(byte[] pubKey, byte[] data);
}
