/*
 * Reads ASN.1 objects through a BouncyCastle ASN1InputStream over the same source and returns each
 * one as a DERObject.
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从输入流读取DER/BER编码的ASN.1对象。
 */
public class ASN1InputStream extends FilterInputStream {

	private final org.bouncycastle.asn1.ASN1InputStream bcIn;

	public ASN1InputStream(InputStream is) {
		super(is);
		this.bcIn = new org.bouncycastle.asn1.ASN1InputStream(is);
	}

	public ASN1InputStream(byte[] input) {
		this(new ByteArrayInputStream(input));
	}

	/**
	 * 读取下一个对象，流结束时返回null。
	 */
	public DERObject readObject() throws IOException {
		ASN1Primitive p;
		try {
			p = bcIn.readObject();
		} catch (RuntimeException e) {
			// Parse errors that BouncyCastle raises unchecked are rethrown as IOException with the
			// cause kept, so callers handle one exception type.
			throw new IOException(e.getMessage(), e);
		}
		return DERObject.fromASN1Primitive(p);
	}
}
