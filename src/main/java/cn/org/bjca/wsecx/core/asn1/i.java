/*
 * Concrete SET wrapper whose a and b forward to getObjectAt and size; for example, b() on a
 * two-value attribute set returns 2.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * ASN.1 SET：a(int)取元素，b()取元素个数。
 */
public class i extends ASN1Set {

	public i(org.bouncycastle.asn1.ASN1Set set) {
		super(set);
	}

	public DEREncodable a(int index) {
		return getObjectAt(index);
	}

	public int b() {
		return size();
	}
}
