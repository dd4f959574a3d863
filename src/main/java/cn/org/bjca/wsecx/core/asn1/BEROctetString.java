/*
 * Wraps a BouncyCastle BER octet string; DEROutputStream still writes it in DER form.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * BER编码的OCTET STRING。
 */
public class BEROctetString extends DEROctetString {

	public BEROctetString(byte[] data) {
		super(new org.bouncycastle.asn1.BEROctetString(data));
	}
}
