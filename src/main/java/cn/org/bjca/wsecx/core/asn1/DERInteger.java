/*
 * Wraps a BouncyCastle INTEGER that is either built from a BigInteger or parsed by getInstance
 * from a wrapper, a BouncyCastle object or DER bytes.
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Integer;

import java.math.BigInteger;

/**
 * ASN.1 INTEGER。
 */
public class DERInteger extends ASN1Object {

	private final ASN1Integer value;

	public DERInteger(BigInteger value) {
		this(new ASN1Integer(value));
	}

	DERInteger(ASN1Integer value) {
		super(value);
		this.value = value;
	}

	public static DERInteger getInstance(Object obj) {
		if (obj == null || obj instanceof DERInteger) {
			return (DERInteger) obj;
		}
		return new DERInteger(ASN1Integer.getInstance(DERObject.toASN1Primitive(obj)));
	}

	public BigInteger getValue() {
		return value.getValue();
	}

	/**
	 * Reads the content octets as unsigned: an INTEGER encoded as the single byte 0xFF gives -1
	 * from getValue but 255 here.
	 */
	public BigInteger getPositiveValue() {
		return value.getPositiveValue();
	}
}
