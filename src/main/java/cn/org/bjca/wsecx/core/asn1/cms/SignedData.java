/*
 * Wraps a CMS SignedData that is either assembled from its five parts or parsed by getInstance.
 * Each getter converts a BouncyCastle field back into a package wrapper, and toASN1Primitive
 * returns the BouncyCastle encoding.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * CMS SignedData。
 */
public class SignedData extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.SignedData data;

	public SignedData(ASN1Set digestAlgorithms, ContentInfo contentInfo, ASN1Set certificates, ASN1Set crls,
			ASN1Set signerInfos) {
		// Each set is converted and cast to a BouncyCastle SET, so every non-null set argument
		// must encode as a SET. Certificates and CRLs may be null, in which case they are omitted.
		// BouncyCastle derives the version.
		this(new org.bouncycastle.asn1.cms.SignedData(
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(digestAlgorithms),
				org.bouncycastle.asn1.cms.ContentInfo.getInstance(DERObject.toASN1Primitive(contentInfo)),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(certificates),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(crls),
				(org.bouncycastle.asn1.ASN1Set) DERObject.toASN1Primitive(signerInfos)));
	}

	private SignedData(org.bouncycastle.asn1.cms.SignedData data) {
		this.data = data;
	}

	public static SignedData getInstance(Object obj) {
		if (obj == null || obj instanceof SignedData) {
			return (SignedData) obj;
		}
		return new SignedData(org.bouncycastle.asn1.cms.SignedData.getInstance(DERObject.toASN1Primitive(obj)));
	}

	public ASN1Set getCertificates() {
		// Returns null when the certificate field is absent; the cast holds because any
		// BouncyCastle SET becomes a DERSet.
		return (ASN1Set) DERObject.fromASN1Primitive(data.getCertificates());
	}

	public ASN1Set getCRLs() {
		return (ASN1Set) DERObject.fromASN1Primitive(data.getCRLs());
	}

	public ASN1Set getSignerInfos() {
		return (ASN1Set) DERObject.fromASN1Primitive(data.getSignerInfos());
	}

	public ContentInfo getContentInfo() {
		// Builds a new wrapper around the encapsulated content info on every call.
		return new ContentInfo(data.getEncapContentInfo());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return data.toASN1Primitive();
	}
}
