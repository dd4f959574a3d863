/*
 * Generic DERObject that holds a BouncyCastle primitive and returns it unchanged from
 * toASN1Primitive.
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 包装一个BouncyCastle基本对象；没有专门包装类的类型也用它表示。
 */
public class ASN1Object extends DERObject {

	private final ASN1Primitive primitive;

	protected ASN1Object(ASN1Primitive primitive) {
		this.primitive = primitive;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return primitive;
	}
}
