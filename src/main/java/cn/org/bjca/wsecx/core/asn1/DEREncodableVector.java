/*
 * Collects elements for the DERSequence and DERSet constructors, converting each one to a
 * BouncyCastle primitive as it is added.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * ASN.1对象的有序集合，用于构造SEQUENCE和SET。
 */
public class DEREncodableVector {

	private final org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector();

	public void add(DEREncodable obj) {
		v.add(DERObject.toASN1Primitive(obj));
	}

	/**
	 * Package-private; returns the vector field itself, not a copy.
	 */
	org.bouncycastle.asn1.ASN1EncodableVector toVector() {
		return v;
	}
}
