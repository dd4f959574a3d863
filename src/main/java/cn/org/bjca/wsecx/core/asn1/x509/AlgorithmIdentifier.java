/*
 * Wraps a BouncyCastle AlgorithmIdentifier that is built either from an OID and optional
 * parameters or from a BouncyCastle value. getObjectId converts the OID back into a package
 * wrapper.
 */
package cn.org.bjca.wsecx.core.asn1.x509;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.asn1.DEREncodable;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 算法标识（算法OID及可选参数）。
 */
public class AlgorithmIdentifier extends ASN1Encodable {

	private final org.bouncycastle.asn1.x509.AlgorithmIdentifier algId;

	public AlgorithmIdentifier(DERObjectIdentifier objectId, DEREncodable parameters) {
		// A null parameters argument omits the field entirely, whereas DERNull.INSTANCE encodes an
		// explicit NULL; the two encodings differ by two bytes.
		this(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
				new ASN1ObjectIdentifier(objectId.getId()), DERObject.toASN1Primitive(parameters)));
	}

	public AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier algId) {
		this.algId = algId;
	}

	public DERObjectIdentifier getObjectId() {
		return (DERObjectIdentifier) DERObject.fromASN1Primitive(algId.getAlgorithm());
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return algId.toASN1Primitive();
	}
}
