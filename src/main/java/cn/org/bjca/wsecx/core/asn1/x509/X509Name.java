/*
 * Wraps an X.500 name. Encoding and toString both delegate to BouncyCastle, giving text such as
 * "C=CN,O=Example,CN=Test" in encoded RDN order.
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.X500Name;

/**
 * X.500名称（证书的颁发者或主题）。
 */
public class X509Name extends ASN1Encodable {

	private final X500Name name;

	public X509Name(X500Name name) {
		this.name = name;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return name.toASN1Primitive();
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
