/*
 * Builds a CMS recipient identifier in one of two forms and hands the BouncyCastle object to
 * KeyTransRecipientInfo through toBC.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1OctetString;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 接收者标识：颁发者和序列号，或主题密钥标识。
 */
public class RecipientIdentifier extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.RecipientIdentifier id;

	public RecipientIdentifier(ASN1OctetString subjectKeyIdentifier) {
		// BouncyCastle encodes this form as an implicitly tagged [0] OCTET STRING, which is what
		// moves the recipient info version to 2.
		this.id = new org.bouncycastle.asn1.cms.RecipientIdentifier(
				(org.bouncycastle.asn1.ASN1OctetString) DERObject.toASN1Primitive(subjectKeyIdentifier));
	}

	public RecipientIdentifier(IssuerAndSerialNumber issuerAndSerialNumber) {
		// The issuer-and-serial form is encoded untagged.
		this.id = new org.bouncycastle.asn1.cms.RecipientIdentifier(issuerAndSerialNumber.toBC());
	}

	org.bouncycastle.asn1.cms.RecipientIdentifier toBC() {
		return id;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return id.toASN1Primitive();
	}
}
