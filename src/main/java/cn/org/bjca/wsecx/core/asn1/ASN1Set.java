/*
 * Read-only wrapper over a BouncyCastle SET. getObjectAt converts the stored element into a
 * package wrapper on each call, and size reports the element count.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * ASN.1 SET。
 */
public abstract class ASN1Set extends ASN1Object {

	protected final org.bouncycastle.asn1.ASN1Set set;

	protected ASN1Set(org.bouncycastle.asn1.ASN1Set set) {
		super(set);
		this.set = set;
	}

	public DEREncodable getObjectAt(int index) {
		return DERObject.fromASN1Primitive(set.getObjectAt(index).toASN1Primitive());
	}

	public int size() {
		return set.size();
	}
}
