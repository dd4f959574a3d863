/*
 * Wraps a BouncyCastle BIT STRING. getBytes returns its content bytes without the unused-bit
 * count, e.g. the raw key bytes from SubjectPublicKeyInfo.getPublicKeyData.
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Object;

import org.bouncycastle.asn1.ASN1BitString;

/**
 * ASN.1 BIT STRING，如证书中的公钥数据。
 */
public class DERBitString extends ASN1Object {

	private final ASN1BitString bits;

	public DERBitString(ASN1BitString bits) {
		super(bits);
		this.bits = bits;
	}

	public byte[] getBytes() {
		return bits.getBytes();
	}
}
