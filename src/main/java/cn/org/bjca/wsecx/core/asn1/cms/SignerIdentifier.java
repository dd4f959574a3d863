/*
 * Identifies a signer by issuer and serial number only, and passes the BouncyCastle form to
 * SignerInfo through toBC; BouncyCastle encodes this choice untagged.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 签名者标识（颁发者和序列号）。
 */
public class SignerIdentifier extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.SignerIdentifier id;

	public SignerIdentifier(IssuerAndSerialNumber issuerAndSerialNumber) {
		this.id = new org.bouncycastle.asn1.cms.SignerIdentifier(issuerAndSerialNumber.toBC());
	}

	org.bouncycastle.asn1.cms.SignerIdentifier toBC() {
		return id;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return id.toASN1Primitive();
	}
}
