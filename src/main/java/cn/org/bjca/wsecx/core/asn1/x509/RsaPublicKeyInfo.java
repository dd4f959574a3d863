/*
 * Holds an RSA modulus and public exponent. It is either parsed from a two-element SEQUENCE, such
 * as the one SubjectPublicKeyInfo.getPublicKey returns for an RSA key, or built from the two
 * numbers.
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERObject;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;

import java.math.BigInteger;

/**
 * PKCS#1 RSAPublicKey（模数和公钥指数）。
 */
public class RsaPublicKeyInfo extends ASN1Encodable {

	private final RSAPublicKey key;

	public RsaPublicKeyInfo(ASN1Sequence seq) {
		// A sequence that does not hold exactly two INTEGER elements makes BouncyCastle throw
		// IllegalArgumentException.
		this.key = RSAPublicKey.getInstance(DERObject.toASN1Primitive(seq));
	}

	public RsaPublicKeyInfo(BigInteger modulus, BigInteger publicExponent) {
		this.key = new RSAPublicKey(modulus, publicExponent);
	}

	public BigInteger getModulus() {
		return key.getModulus();
	}

	public BigInteger getPublicExponent() {
		return key.getPublicExponent();
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return key.toASN1Primitive();
	}
}
