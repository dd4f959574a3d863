/*
 * Content-type OID constants, each parsed from its dotted string once when the interface is first
 * used. Any of them can be passed to ContentInfo as its content type.
 */
package cn.org.bjca.wsecx.core.asn1.pkcs;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

/**
 * PKCS#7内容类型OID，及GM/T 0010中SM2对应的类型。
 */
public interface ObjectIds {

	public static final DERObjectIdentifier signedData = new DERObjectIdentifier("1.2.840.113549.1.7.2");

	public static final DERObjectIdentifier envelopedData = new DERObjectIdentifier("1.2.840.113549.1.7.3");

	public static final DERObjectIdentifier sm2SignedData = new DERObjectIdentifier("1.2.156.10197.6.1.4.2.2");

	public static final DERObjectIdentifier sm2EnvelopedData = new DERObjectIdentifier("1.2.156.10197.6.1.4.2.3");
}
