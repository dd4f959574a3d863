/*
 * DERObject.fromASN1Primitive creates it for UTCTime and GeneralizedTime values; the constructor
 * is package-private.
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 时间值（UTCTime或GeneralizedTime），如PKCS#9 signingTime属性的值。
 */
public class ar extends ASN1Object {

	ar(ASN1Primitive time) {
		super(time);
	}
}
