/*
 * Application-level operations: configuration, random bytes, certificate and public-key lookup by
 * alias and key type, certificate parsing, hashing, raw and PKCS#7 signing and verification,
 * PKCS#7 envelopes, asymmetric and symmetric encryption, and electronic-stamp handling. Overloads
 * of the same name differ only by extra algorithm, mode, IV or input parameters.
 */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.outter.res.ContainerConfig;

/**
 * 应用接口：签名验签、加解密、摘要、数字信封、电子签章和证书信息。
 */
public interface WSecXAppInterface {

	/**
	 * Takes a ContainerConfig, which holds the container alias, the login flag and the hash and
	 * symmetric algorithm codes.
	 */
	public abstract void setConfig(ContainerConfig config);

	public abstract ContainerConfig getConfig();

	public abstract boolean finalizeEnv();

	public abstract byte[] genRandom(int length);

	public abstract String getCert(String alias, int keyType);

	public abstract String getPubKey(String alias, int keyType);

	/**
	 * 证书信息；infoType 21为密钥算法（如"RSA-1024"），其余见IWSexAlgBuilder.getCertInfo。
	 */
	public abstract Object getCertInfo(String cert, int infoType);

	/**
	 * 证书扩展项的值。
	 */
	public abstract byte[] getExtCertInfo(String cert, String oid);

	/**
	 * Accepts any number of data arrays as varargs, together with a public key or certificate
	 * string.
	 */
	public abstract String hash(int hashAlg, String pkOrCert, byte[]... data);

	public abstract String signData(byte[] inData, int hashAlg, boolean isDetach);

	public abstract String signData(byte[] inData, int hashAlg, int alg, boolean isDetach);

	/**
	 * Verification takes the original data alongside the signature, with the same isDetach flag
	 * that the signing calls accept.
	 */
	public abstract boolean verifySignedData(String cert, byte[] orginData, byte[] signedData, boolean isDetach);

	public abstract boolean verifySignedData(String cert, byte[] orginData, byte[] signedData, int alg, boolean isDetach);

	public abstract String signSignedDataPkcs7(byte[] inData, String cert, int hashAlg);

	public abstract String signSignedDataPkcs7(byte[] inData, boolean isCert, boolean isDetach);

	public abstract boolean verifySignedDataPkcs7(String signData);

	public abstract boolean verifySignedDataPkcs7(String pk7, byte[] orginData, boolean isDetach);

	public abstract String encodeP7EnvelopedData(byte[] inData, String cert);

	public abstract String decodeP7EnvelopedData(String data, String alias);

	/**
	 * Public-key encryption and private-key decryption return raw byte arrays, unlike the String
	 * results of the signing and envelope calls.
	 */
	public abstract byte[] pubKeyEncrypt(String cert, byte[] inData);

	public abstract byte[] pubKeyEncrypt(int pubKeyType, byte[] inData);

	public abstract byte[] priKeyDecrypt(byte[] inData, int priKeyType);

	public abstract String symmEncryptData(byte[] inData, byte[] key);

	/**
	 * The symmetric overloads take an algorithm code, a block mode and an IV besides the data and
	 * key.
	 */
	public abstract String symmEncryptData(byte[] inData, byte[] key, int alg, int mode, byte[] iv);

	public abstract String symmDecryptData(byte[] inData, byte[] key);

	public abstract String symmDecryptData(byte[] inData, byte[] key, int alg, int mode, byte[] iv);

	public abstract String getEleStamp(String stamp);

	public abstract String getSignEleStamp(String input);

	public abstract boolean isEleStampFormat(String base64ElecStamp);

	public abstract boolean verifyEleStamp(String stamp, String image, String charset);

	/**
	 * The four signEleStamp overloads all end in a charset and differ in whether they take a PIN,
	 * an encrypted name or PIN, a timestamp, an algorithm or a key/certificate.
	 */
	public abstract String signEleStamp(String pin, long time, int alg, int signType, String charset);

	public abstract String signEleStamp(String encName, String enpPin, int signType, String charset);

	public abstract String signEleStamp(String pin, String enpPin, long time, int alg, String charset);

	public abstract String signEleStamp(String encName, String pinName, String pkOrCert, long time, String charset);
}
