/*
 * Holds a BouncyCastle OriginatorInfo so EnvelopedData can pass it on through toBC; EnvelopedData
 * treats a null OriginatorInfo argument as absent.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * CMS OriginatorInfo；目前的调用方只传递null。
 */
public class OriginatorInfo extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.OriginatorInfo info;

	public OriginatorInfo(org.bouncycastle.asn1.cms.OriginatorInfo info) {
		this.info = info;
	}

	org.bouncycastle.asn1.cms.OriginatorInfo toBC() {
		return info;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
