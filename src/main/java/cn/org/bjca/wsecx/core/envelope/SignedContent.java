/*
 * Holds the outer ContentInfo of parsed signed data; b() converts its inner content, the
 * SignedData, into this package's DER object type on each call.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.DEREncodable;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.cms.ContentInfo;

/**
 * CMS签名数据的外层ContentInfo：b()为其内容（SignedData结构）。
 */
public class SignedContent {

	private final ContentInfo info;

	SignedContent(ContentInfo info) {
		this.info = info;
	}

	public DEREncodable b() {
		return DERObject.fromASN1Primitive(info.getContent().toASN1Primitive());
	}
}
