/*
 * Builds a DER SEQUENCE from a vector, keeping the order in which elements were added, or wraps a
 * decoded BouncyCastle sequence.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * DER编码的SEQUENCE。
 */
public class DERSequence extends ASN1Sequence {

	public DERSequence(DEREncodableVector v) {
		super(new org.bouncycastle.asn1.DERSequence(v.toVector()));
	}

	DERSequence(org.bouncycastle.asn1.ASN1Sequence seq) {
		super(seq);
	}
}
