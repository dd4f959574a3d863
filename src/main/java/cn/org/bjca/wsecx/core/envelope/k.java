/*
 * Adapts one BouncyCastle SignerInformation. The attribute accessors wrap the library tables in
 * b_2, and the other accessors pass the signature bytes and counter-signers through directly.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.a.b_2;

import org.bouncycastle.cms.SignerInformation;

/**
 * 一个签名者：c()签名属性，e()非签名属性，d()签名属性集合（其DER编码即被签名的数据），
 * f()签名值，g()副署签名者。
 */
public class k {

	private final SignerInformation info;

	k(SignerInformation info) {
		this.info = info;
	}

	public b_2 c() {
		// Null when the signer has no signed attributes, so callers must check for null before
		// use.
		return info.getSignedAttributes() == null ? null : new b_2(info.getSignedAttributes());
	}

	public ASN1Set d() {
		// Read from the signer's ASN.1 structure rather than the parsed table, so the SET is the
		// one that appeared in the encoded SignerInfo.
		return (ASN1Set) DERObject.fromASN1Primitive(info.toASN1Structure().getAuthenticatedAttributes());
	}

	public b_2 e() {
		// Null when there are no unsigned attributes.
		return info.getUnsignedAttributes() == null ? null : new b_2(info.getUnsignedAttributes());
	}

	public byte[] f() {
		return info.getSignature();
	}

	public SignerStore g() {
		return new SignerStore(info.getCounterSignatures());
	}
}
