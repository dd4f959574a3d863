/*
 * Wraps a key-transport recipient in the RecipientInfo CHOICE, where that alternative carries no
 * tag, so it can be collected into the recipientInfos set of EnvelopedData.
 */
package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.cms.RecipientInfo;

/**
 * CMS RecipientInfo（这里只有密钥传输一种）。
 */
public class RecipientInfoChoice extends ASN1Encodable {

	private final RecipientInfo info;

	public RecipientInfoChoice(KeyTransRecipientInfo info) {
		this.info = new RecipientInfo(info.toBC());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return info.toASN1Primitive();
	}
}
