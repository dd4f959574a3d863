/*
 * Wraps a BouncyCastle CMS Attribute. b() exposes its values as an i set, and encoding returns the
 * attribute unchanged.
 */
package cn.org.bjca.wsecx.core.asn1.a;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.i;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.cms.Attribute;

/**
 * CMS属性：b()为属性值的集合。
 */
public class a_2 extends ASN1Encodable {

	private final Attribute attr;

	public a_2(Attribute attr) {
		this.attr = attr;
	}

	public i b() {
		// Builds a new i wrapper on every call.
		return new i(attr.getAttrValues());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return attr.toASN1Primitive();
	}
}
