/*
 * Wraps the to-be-signed part of a certificate and returns new wrappers for its serial number,
 * subject public key info and issuer; the issuer and serial number together feed
 * IssuerAndSerialNumber.
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.DERInteger;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.TBSCertificate;

/**
 * 证书的待签名部分。
 */
public class TBSCertificateStructure extends ASN1Encodable {

	private final TBSCertificate tbs;

	public TBSCertificateStructure(TBSCertificate tbs) {
		this.tbs = tbs;
	}

	public DERInteger getSerialNumber() {
		// Rebuilds the INTEGER from its BigInteger value instead of wrapping the decoded object.
		return new DERInteger(tbs.getSerialNumber().getValue());
	}

	public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
		return new SubjectPublicKeyInfo(tbs.getSubjectPublicKeyInfo());
	}

	public X509Name getIssuer() {
		return new X509Name(tbs.getIssuer());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return tbs.toASN1Primitive();
	}
}
