/*
 * Builds a DER SET from a vector or wraps a decoded BouncyCastle set.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * DER编码的SET。
 */
public class DERSet extends ASN1Set {

	public DERSet(DEREncodableVector v) {
		// DER sorts SET elements by their encoding, so the order read back can differ from the
		// order added.
		super(new org.bouncycastle.asn1.DERSet(v.toVector()));
	}

	DERSet(org.bouncycastle.asn1.ASN1Set set) {
		super(set);
	}
}
