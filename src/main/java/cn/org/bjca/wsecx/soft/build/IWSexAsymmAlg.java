/*
 * Contract that each asymmetric algorithm class fulfils: parameter setup, key-pair generation,
 * certificate and public-key extraction, encryption and decryption, and key-size detection. Both
 * key-generation methods return a table keyed by the two constants below, one entry for each half
 * of the pair.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.soft.bean.CertKey;

import java.util.Hashtable;

/**
 * 非对称算法生成配置接口
 */
public interface IWSexAsymmAlg {

	public static final String KEYNAME_PUBLIC = "PUBLICKEY";
	public static final String KEYNAME_PRIVATE = "PRIVATEKEY";

	/**
	 * 初始化非对称算法参数
	 * @param algType 算法类型
	 * @param keyLength 密钥长度
	 */
	public void initParam(int algType, int keyLength);

	/**
	 * 生成非对称算法密钥数据
	 * 
	 */
	public Hashtable<String, byte[]> generateKeyPair();
	
	/**
	 * 使用JNI进行生成非对称算法密钥对数据
	 * 
	 * @return
	 */
	public Hashtable<String, byte[]> generateKeyPairJNI();
	
	public byte[] getPubKeyByCert(byte[] cert);

	public X509CertificateStructure getCert(byte[] cert);

	public byte[] encrypt(byte[] data, byte[] cert);

	public byte[] decrypt(byte[] data, byte[] digtalEnvelop);
	
	public CertKey parseP12(String cer, int linkType, byte[] appId, int sdkTimeOut, byte[] p12);

	public String getKeyAlg(byte[] key);
}
