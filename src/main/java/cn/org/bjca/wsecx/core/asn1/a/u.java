/*
 * Parses and wraps a CMS SignedData. The static a returns null or an existing u unchanged;
 * anything else goes through DERObject.toASN1Primitive and BouncyCastle's SignedData.getInstance.
 * b() wraps the certificate set in i.
 */
package cn.org.bjca.wsecx.core.asn1.a;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.i;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.cms.SignedData;

/**
 * CMS SignedData结构：a(obj)解析，b()为证书集合。
 */
public class u extends ASN1Encodable {

	private final SignedData data;

	private u(SignedData data) {
		this.data = data;
	}

	public static u a(Object obj) {
		if (obj == null || obj instanceof u) {
			return (u) obj;
		}
		return new u(SignedData.getInstance(DERObject.toASN1Primitive(obj)));
	}

	/**
	 * 证书集合，没有证书时返回null。
	 */
	public i b() {
		return data.getCertificates() == null ? null : new i(data.getCertificates());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return data.toASN1Primitive();
	}
}
