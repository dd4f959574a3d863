/*
 * Exposes a certificate's public key in three ways: its algorithm identifier, the raw BIT STRING,
 * and getPublicKey, which decodes the key bits as DER into a package wrapper.
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

/**
 * 证书主题公钥信息。
 */
public class SubjectPublicKeyInfo extends ASN1Encodable {

	private final org.bouncycastle.asn1.x509.SubjectPublicKeyInfo info;

	public SubjectPublicKeyInfo(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo info) {
		this.info = info;
	}

	public AlgorithmIdentifier getAlgorithmId() {
		return new AlgorithmIdentifier(info.getAlgorithm());
	}

	public DERBitString getPublicKeyData() {
		return new DERBitString(info.getPublicKeyData());
	}

	/**
	 * 将公钥数据按DER解码，非DER格式的公钥（如SM2的点）抛出IOException。
	 */
	public DERObject getPublicKey() throws IOException {
		try {
			// BouncyCastle's own IOException passes through unchanged. Runtime decoding failures
			// are rewrapped with their cause, so callers catch a single checked type.
			return DERObject.fromASN1Primitive(info.parsePublicKey());
		} catch (RuntimeException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
