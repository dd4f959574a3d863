/*
 * Wraps a CMS SignerInfo. It is either built from the signer identifier, digest algorithm, signed
 * attributes, signature algorithm, signature value and unsigned attributes, or parsed by
 * getInstance from a wrapper, a BouncyCastle object or DER bytes.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1OctetString;
import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * CMS SignerInfo。
 */
public class SignerInfo extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.SignerInfo info;

	public SignerInfo(SignerIdentifier sid, AlgorithmIdentifier digestAlgorithm, ASN1Set authenticatedAttributes,
			AlgorithmIdentifier digestEncryptionAlgorithm, ASN1OctetString encryptedDigest,
			ASN1Set unauthenticatedAttributes) {
		// Both algorithm identifiers are re-parsed from their primitives and must be non-null.
		// Either attribute set may be null and is then omitted, and the signature must encode as
		// an OCTET STRING for its cast. BouncyCastle sets version 1 because SignerIdentifier
		// offers only issuer and serial number.
		this(new org.bouncycastle.asn1.cms.SignerInfo(sid.toBC(),
				org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(digestAlgorithm.toASN1Primitive()),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(authenticatedAttributes),
				org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(digestEncryptionAlgorithm.toASN1Primitive()),
				(org.bouncycastle.asn1.ASN1OctetString) DERObject.toASN1Primitive(encryptedDigest),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(unauthenticatedAttributes)));
	}

	private SignerInfo(org.bouncycastle.asn1.cms.SignerInfo info) {
		this.info = info;
	}

	public static SignerInfo getInstance(Object obj) {
		if (obj == null || obj instanceof SignerInfo) {
			return (SignerInfo) obj;
		}
		return new SignerInfo(org.bouncycastle.asn1.cms.SignerInfo.getInstance(DERObject.toASN1Primitive(obj)));
	}

	public AlgorithmIdentifier getDigestAlgorithm() {
		// Builds a new AlgorithmIdentifier wrapper per call; its getObjectId gives the digest OID.
		return new AlgorithmIdentifier(info.getDigestAlgorithm());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
