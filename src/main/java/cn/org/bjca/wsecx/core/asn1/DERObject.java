/*
 * Bridges this package and BouncyCastle in both directions. fromASN1Primitive picks a wrapper
 * class based on the BouncyCastle type. toASN1Primitive goes the other way and accepts wrappers,
 * BouncyCastle objects or encoded bytes. The other wrappers shown here call these two methods for
 * their conversions.
 */
package cn.org.bjca.wsecx.core.asn1;

import cn.org.bjca.wsecx.core.asn1.x509.DERBitString;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTCTime;

import java.io.IOException;

/**
 * ASN.1基本对象。
 */
public abstract class DERObject extends ASN1Encodable {

	@Override
	public DERObject getDERObject() {
		return this;
	}

	/**
	 * 将BouncyCastle的基本对象包装为本包的对象，null返回null。
	 */
	public static DERObject fromASN1Primitive(ASN1Primitive p) {
		// Null passes through, so optional fields that are absent from a structure come back as
		// null.
		if (p == null) {
			return null;
		}
		if (p instanceof org.bouncycastle.asn1.ASN1Sequence) {
			return new DERSequence((org.bouncycastle.asn1.ASN1Sequence) p);
		}
		if (p instanceof org.bouncycastle.asn1.ASN1Set) {
			return new DERSet((org.bouncycastle.asn1.ASN1Set) p);
		}
		if (p instanceof ASN1Integer) {
			return new DERInteger((ASN1Integer) p);
		}
		if (p instanceof ASN1ObjectIdentifier) {
			return new DERObjectIdentifier((ASN1ObjectIdentifier) p);
		}
		if (p instanceof org.bouncycastle.asn1.ASN1OctetString) {
			return new DEROctetString((org.bouncycastle.asn1.ASN1OctetString) p);
		}
		if (p instanceof ASN1Null) {
			return DERNull.INSTANCE;
		}
		if (p instanceof ASN1BitString) {
			return new DERBitString((ASN1BitString) p);
		}
		if (p instanceof ASN1UTCTime || p instanceof ASN1GeneralizedTime) {
			return new ar(p);
		}
		// Any other type, such as a tagged object or a character string, gets the plain ASN1Object
		// wrapper. Callers that cast the result depend on the mapping above; for example,
		// ContentInfo.getContentType casts to DERObjectIdentifier.
		return new ASN1Object(p);
	}

	/**
	 * 取得对象对应的BouncyCastle基本对象：本包的ASN.1对象、BouncyCastle对象或DER编码的字节数组。
	 */
	public static ASN1Primitive toASN1Primitive(Object obj) {
		// Null maps to null, so callers can pass null for optional fields such as algorithm
		// parameters or unprotected attributes.
		if (obj == null) {
			return null;
		}
		// The package's own base class is checked before DEREncodable, so its toASN1Primitive is
		// used directly instead of going through getDERObject.
		if (obj instanceof ASN1Encodable) {
			return ((ASN1Encodable) obj).toASN1Primitive();
		}
		if (obj instanceof DEREncodable) {
			return ((DEREncodable) obj).getDERObject().toASN1Primitive();
		}
		if (obj instanceof org.bouncycastle.asn1.ASN1Encodable) {
			return ((org.bouncycastle.asn1.ASN1Encodable) obj).toASN1Primitive();
		}
		if (obj instanceof byte[]) {
			try {
				return ASN1Primitive.fromByteArray((byte[]) obj);
			} catch (IOException e) {
				// The parser's IOException becomes an unchecked IllegalArgumentException that
				// carries only its message.
				throw new IllegalArgumentException("bad encoding: " + e.getMessage());
			}
		}
		throw new IllegalArgumentException("unknown object: " + obj.getClass().getName());
	}
}
