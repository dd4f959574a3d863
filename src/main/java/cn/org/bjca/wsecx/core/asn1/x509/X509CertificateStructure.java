/*
 * Parses a certificate SEQUENCE through BouncyCastle and returns wrappers for the to-be-signed
 * part and the subject key. getSubjectPublicKeyInfo yields the same data as
 * getTBSCertificate().getSubjectPublicKeyInfo().
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.Certificate;

/**
 * X.509证书结构。
 */
public class X509CertificateStructure extends ASN1Encodable {

	private final Certificate cert;

	public X509CertificateStructure(ASN1Sequence seq) {
		// Content that is not a certificate structure makes BouncyCastle throw
		// IllegalArgumentException.
		this.cert = Certificate.getInstance(DERObject.toASN1Primitive(seq));
	}

	public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
		return new SubjectPublicKeyInfo(cert.getSubjectPublicKeyInfo());
	}

	public TBSCertificateStructure getTBSCertificate() {
		return new TBSCertificateStructure(cert.getTBSCertificate());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return cert.toASN1Primitive();
	}
}
