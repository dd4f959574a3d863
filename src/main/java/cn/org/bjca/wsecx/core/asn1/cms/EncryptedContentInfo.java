/*
 * Builds a CMS EncryptedContentInfo from a content-type OID, the content-encryption algorithm and
 * the ciphertext. EnvelopedData takes the BouncyCastle form through toBC.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1OctetString;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * CMS EncryptedContentInfo。
 */
public class EncryptedContentInfo extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.EncryptedContentInfo info;

	public EncryptedContentInfo(DERObjectIdentifier contentType, AlgorithmIdentifier encryptionAlgorithm,
			ASN1OctetString encryptedContent) {
		// The algorithm is re-parsed from its primitive, so encryptionAlgorithm must be non-null.
		// The ciphertext's primitive must be an OCTET STRING for the cast to hold; a null
		// ciphertext leaves the optional field absent.
		this.info = new org.bouncycastle.asn1.cms.EncryptedContentInfo(
				new ASN1ObjectIdentifier(contentType.getId()),
				org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(encryptionAlgorithm.toASN1Primitive()),
				(org.bouncycastle.asn1.ASN1OctetString) DERObject.toASN1Primitive(encryptedContent));
	}

	org.bouncycastle.asn1.cms.EncryptedContentInfo toBC() {
		return info;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
