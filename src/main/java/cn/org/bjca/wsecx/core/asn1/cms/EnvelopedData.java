/*
 * Assembles a CMS EnvelopedData from originator info, recipient infos, encrypted content and
 * unprotected attributes, and encodes it through the wrapped BouncyCastle object.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * CMS EnvelopedData。
 */
public class EnvelopedData extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.EnvelopedData data;

	public EnvelopedData(OriginatorInfo originatorInfo, ASN1Set recipientInfos,
			EncryptedContentInfo encryptedContentInfo, ASN1Set unprotectedAttrs) {
		// Null originator info or null unprotected attributes leave those optional fields out. The
		// CMS version is not a parameter because BouncyCastle's constructor derives it from these
		// inputs.
		this.data = new org.bouncycastle.asn1.cms.EnvelopedData(
				originatorInfo == null ? null : originatorInfo.toBC(),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(recipientInfos),
				encryptedContentInfo.toBC(),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(unprotectedAttrs));
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return data.toASN1Primitive();
	}
}
