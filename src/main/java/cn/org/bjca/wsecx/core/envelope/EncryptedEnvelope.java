/*
 * Wraps a finished ContentInfo for output; getEncoded forces DER, so the bytes are the canonical
 * encoding whatever form the structure was built in.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.cms.ContentInfo;

import org.bouncycastle.asn1.ASN1Encoding;

import java.io.IOException;

/**
 * 生成的数字信封（ContentInfo）。
 */
public class EncryptedEnvelope {

	private final ContentInfo contentInfo;

	public EncryptedEnvelope(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}

	/**
	 * DER编码。
	 */
	public byte[] getEncoded() throws IOException {
		return contentInfo.toASN1Primitive().getEncoded(ASN1Encoding.DER);
	}
}
