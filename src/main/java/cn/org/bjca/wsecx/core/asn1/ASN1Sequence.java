/*
 * Wraps a BouncyCastle SEQUENCE for this package. getInstance turns a wrapper, a BouncyCastle
 * object or DER bytes into a DERSequence. Every element that is read is converted back into a
 * package wrapper by DERObject.fromASN1Primitive.
 */
package cn.org.bjca.wsecx.core.asn1;

import java.util.Enumeration;

/**
 * ASN.1 SEQUENCE。
 */
public abstract class ASN1Sequence extends ASN1Object {

	protected final org.bouncycastle.asn1.ASN1Sequence seq;

	protected ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence seq) {
		super(seq);
		this.seq = seq;
	}

	public static ASN1Sequence getInstance(Object obj) {
		if (obj == null || obj instanceof ASN1Sequence) {
			return (ASN1Sequence) obj;
		}
		// Input that is not a SEQUENCE makes BouncyCastle's getInstance throw
		// IllegalArgumentException.
		return new DERSequence(org.bouncycastle.asn1.ASN1Sequence.getInstance(DERObject.toASN1Primitive(obj)));
	}

	public DEREncodable getObjectAt(int index) {
		// Builds a fresh wrapper on every call; only NULL elements come back as the shared
		// DERNull.INSTANCE.
		return DERObject.fromASN1Primitive(seq.getObjectAt(index).toASN1Primitive());
	}

	public Enumeration getObjects() {
		final Enumeration e = seq.getObjects();
		return new Enumeration() {
			@Override
			public boolean hasMoreElements() {
				return e.hasMoreElements();
			}

			@Override
			public Object nextElement() {
				// Elements are converted lazily, one per nextElement call, in sequence order.
				return DERObject.fromASN1Primitive(
						((org.bouncycastle.asn1.ASN1Encodable) e.nextElement()).toASN1Primitive());
			}
		};
	}

	public int size() {
		return seq.size();
	}
}
