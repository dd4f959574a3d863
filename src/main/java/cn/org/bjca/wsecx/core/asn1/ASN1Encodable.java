/*
 * Base for the wrapper ASN.1 types. A subclass supplies its BouncyCastle primitive, and encoding,
 * conversion to DERObject, hashing and equality all delegate to that primitive.
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

/**
 * ASN.1结构的基类，编码交由BouncyCastle的对象完成。
 */
public abstract class ASN1Encodable implements DEREncodable {

	/**
	 * 返回对应的BouncyCastle基本对象。
	 */
	public abstract ASN1Primitive toASN1Primitive();

	public byte[] getEncoded() throws IOException {
		return toASN1Primitive().getEncoded();
	}

	/**
	 * DER编码，编码失败时返回null。
	 */
	public byte[] getDEREncoded() {
		try {
			return toASN1Primitive().getEncoded(ASN1Encoding.DER);
		} catch (IOException e) {
			// Callers must check for null here instead of catching the IOException.
			return null;
		}
	}

	@Override
	public DERObject getDERObject() {
		return DERObject.fromASN1Primitive(toASN1Primitive());
	}

	@Override
	public int hashCode() {
		return toASN1Primitive().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ASN1Encodable)) {
			return false;
		}
		// Two wrappers are equal when their primitives are, even across different subclasses,
		// which keeps equals consistent with hashCode.
		return toASN1Primitive().equals(((ASN1Encodable) o).toASN1Primitive());
	}
}
