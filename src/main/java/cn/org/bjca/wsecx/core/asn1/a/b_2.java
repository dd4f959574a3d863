/*
 * Looks up CMS attributes by OID. a converts the package OID to BouncyCastle's through its dotted
 * string and wraps the match in a_2.
 */
package cn.org.bjca.wsecx.core.asn1.a;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;

/**
 * 属性表：a(oid)取该OID的属性，没有时返回null。
 */
public class b_2 {

	private final AttributeTable table;

	public b_2(AttributeTable table) {
		this.table = table;
	}

	public a_2 a(DERObjectIdentifier oid) {
		// When several attributes share the OID, BouncyCastle's get returns the first one.
		Attribute attr = table.get(new ASN1ObjectIdentifier(oid.getId()));
		return attr == null ? null : new a_2(attr);
	}
}
