/*
 * Octet string wrapper that keeps the typed BouncyCastle object, so getOctets needs no cast.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * ASN.1 OCTET STRING。
 */
public abstract class ASN1OctetString extends ASN1Object {

	private final org.bouncycastle.asn1.ASN1OctetString octs;

	protected ASN1OctetString(org.bouncycastle.asn1.ASN1OctetString octs) {
		super(octs);
		this.octs = octs;
	}

	public byte[] getOctets() {
		return octs.getOctets();
	}
}
