/*
 * Builds a CMS key-transport recipient entry from a recipient identifier, the key-encryption
 * algorithm and the encrypted content key. RecipientInfoChoice wraps it through toBC.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1OctetString;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 密钥传输方式的接收者信息。
 */
public class KeyTransRecipientInfo extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.KeyTransRecipientInfo info;

	public KeyTransRecipientInfo(RecipientIdentifier rid, AlgorithmIdentifier keyEncryptionAlgorithm,
			ASN1OctetString encryptedKey) {
		// BouncyCastle sets the version from the identifier's form: 0 for issuer and serial
		// number, 2 for a subject key identifier.
		this.info = new org.bouncycastle.asn1.cms.KeyTransRecipientInfo(rid.toBC(),
				org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(keyEncryptionAlgorithm.toASN1Primitive()),
				(org.bouncycastle.asn1.ASN1OctetString) DERObject.toASN1Primitive(encryptedKey));
	}

	org.bouncycastle.asn1.cms.KeyTransRecipientInfo toBC() {
		return info;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
