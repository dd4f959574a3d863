/*
 * Mutable bean for one key record: certificate type, key usage, and the raw public key, private
 * key and certificate bytes. The getters return the stored arrays themselves, not copies, so
 * changes made through them alter the record.
 */
package cn.org.bjca.wsecx.soft.bean;

/**
 * 容器中的一条密钥记录。
 */
public class CertKey {

	/** 证书类型：1 RSA-1024、2 SM2、3 RSA-2048 */
	private int certType;

	/** 密钥用途：1 加密、2 签名 */
	private int keyUse;

	private byte[] pubKey;

	private byte[] priKey;

	private byte[] cert;

	public int getCertType() {
		return certType;
	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	public int getKeyUse() {
		return keyUse;
	}

	public void setKeyUse(int keyUse) {
		this.keyUse = keyUse;
	}

	public byte[] getPubKey() {
		return pubKey;
	}

	public void setPubKey(byte[] pubKey) {
		this.pubKey = pubKey;
	}

	public byte[] getPriKey() {
		return priKey;
	}

	public void setPriKey(byte[] priKey) {
		this.priKey = priKey;
	}

	public byte[] getCert() {
		return cert;
	}

	public void setCert(byte[] cert) {
		this.cert = cert;
	}
}
