/*
 * OCTET STRING wrapper. The public constructor builds a DER value from bytes, and the package
 * constructor wraps any decoded BouncyCastle octet string.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * DER编码的OCTET STRING。
 */
public class DEROctetString extends ASN1OctetString {

	public DEROctetString(byte[] data) {
		super(new org.bouncycastle.asn1.DEROctetString(data));
	}

	DEROctetString(org.bouncycastle.asn1.ASN1OctetString octs) {
		super(octs);
	}
}
