/*
 * Pairs a certificate issuer name with a serial number. RecipientIdentifier and SignerIdentifier
 * reach the BouncyCastle form through toBC.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.x509.X509Name;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.X500Name;

import java.math.BigInteger;

/**
 * 证书颁发者名称和序列号。
 */
public class IssuerAndSerialNumber extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.IssuerAndSerialNumber ias;

	public IssuerAndSerialNumber(X509Name name, BigInteger serialNumber) {
		// The name is converted by re-reading its encoded primitive as an X500Name, such as the
		// issuer taken from TBSCertificateStructure.getIssuer.
		this.ias = new org.bouncycastle.asn1.cms.IssuerAndSerialNumber(
				X500Name.getInstance(name.toASN1Primitive()), serialNumber);
	}

	org.bouncycastle.asn1.cms.IssuerAndSerialNumber toBC() {
		return ias;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return ias.toASN1Primitive();
	}
}
