/*
 * NULL wrapper; every instance shares BouncyCastle's DERNull, and DERObject.fromASN1Primitive
 * returns INSTANCE.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * ASN.1 NULL。
 */
public class DERNull extends ASN1Object {

	public static final DERNull INSTANCE = new DERNull();

	public DERNull() {
		super(org.bouncycastle.asn1.DERNull.INSTANCE);
	}
}
