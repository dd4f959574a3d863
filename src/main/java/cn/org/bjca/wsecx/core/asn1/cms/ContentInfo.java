/*
 * Wraps a BouncyCastle CMS ContentInfo that is either built from a content-type OID plus optional
 * content or parsed by getInstance. The getters turn the BouncyCastle fields back into package
 * wrappers.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.DEREncodable;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * CMS ContentInfo（内容类型及可选内容）。
 */
public class ContentInfo extends ASN1Encodable {

	private final org.bouncycastle.asn1.cms.ContentInfo info;

	public ContentInfo(DERObjectIdentifier contentType, DEREncodable content) {
		// A null content leaves the explicitly tagged content field out of the encoding.
		this(new org.bouncycastle.asn1.cms.ContentInfo(new ASN1ObjectIdentifier(contentType.getId()),
				DERObject.toASN1Primitive(content)));
	}

	public ContentInfo(org.bouncycastle.asn1.cms.ContentInfo info) {
		this.info = info;
	}

	public static ContentInfo getInstance(Object obj) {
		if (obj == null || obj instanceof ContentInfo) {
			return (ContentInfo) obj;
		}
		return new ContentInfo(org.bouncycastle.asn1.cms.ContentInfo.getInstance(DERObject.toASN1Primitive(obj)));
	}

	public DERObjectIdentifier getContentType() {
		// The cast holds because DERObject.fromASN1Primitive maps every OBJECT IDENTIFIER to
		// DERObjectIdentifier.
		return (DERObjectIdentifier) DERObject.fromASN1Primitive(info.getContentType());
	}

	/**
	 * 内容，没有内容时返回null。
	 */
	public DEREncodable getContent() {
		if (info.getContent() == null) {
			return null;
		}
		// For a signedData content type, the content is a SEQUENCE and comes back as a
		// DERSequence.
		return DERObject.fromASN1Primitive(info.getContent().toASN1Primitive());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
