/*
 * Wraps a BouncyCastle OBJECT IDENTIFIER. The public constructor parses a dotted string, and getId
 * and toString both return it, e.g. "1.2.840.113549.1.7.1".
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * ASN.1 OBJECT IDENTIFIER，按标识符字符串比较相等。
 */
public class DERObjectIdentifier extends ASN1Object {

	private final ASN1ObjectIdentifier oid;

	public DERObjectIdentifier(String id) {
		// BouncyCastle rejects a malformed dotted string with IllegalArgumentException.
		this(new ASN1ObjectIdentifier(id));
	}

	DERObjectIdentifier(ASN1ObjectIdentifier oid) {
		super(oid);
		this.oid = oid;
	}

	public String getId() {
		return oid.getId();
	}

	@Override
	public String toString() {
		return getId();
	}
}
