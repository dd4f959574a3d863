/*
 * Builds a PKCS#10 certification request for an SM2 public key. The signature comes from the
 * device behind BJCAWirelessInterface, not from a key held in memory. The constructor does all the
 * work: it normalizes the point, assembles the to-be-signed info, has the device sign its DER
 * encoding and stores the finished request. toASN1Primitive then exposes that request for
 * encoding.
 */
package cn.org.bjca.wsecx.core.request;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import java.io.IOException;

/**
 * 容器中SM2密钥的PKCS#10证书请求，待签名部分由设备的私钥签名（SM3withSM2）。
 */
public class Sm2CertRequest extends ASN1Encodable {

	private static final ASN1ObjectIdentifier SM3_WITH_SM2 = new ASN1ObjectIdentifier("1.2.156.10197.1.501");

	private final CertificationRequest request;

	/**
	 * @param publicKey SM2公钥：04||X||Y（65字节）或X||Y（64字节）
	 * @param subjectDn 主题，如"CN=张三,O=BJCA,C=CN"
	 * @param containerAlias 容器名
	 * @param keyUsage 签名所用密钥的用途（2为签名密钥）
	 * @param alg 设备签名的摘要算法（3为SM3）
	 * @param wireless 设备接口
	 */
	public Sm2CertRequest(byte[] publicKey, String subjectDn, String containerAlias, int keyUsage, int alg,
			BJCAWirelessInterface wireless) {
		byte[] point = publicKey;
		// A 64-byte X||Y key gets the uncompressed-point prefix 0x04, making 65 bytes; any other
		// length, including a 65-byte point, is used unchanged.
		if (publicKey.length == 64) {
			point = new byte[65];
			point[0] = 0x04;
			System.arraycopy(publicKey, 0, point, 1, 64);
		}
		try {
			// The key is labelled id-ecPublicKey with the sm2p256v1 curve as its parameter.
			SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(
					new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1), point);
			// The attribute set is empty, so the request carries only the subject and the key.
			CertificationRequestInfo info = new CertificationRequestInfo(new X500Name(subjectDn), spki, new DERSet());
			// The device signs exactly the DER bytes of info; a signature over any other encoding
			// would not verify against the request.
			byte[] signature = wireless.signData(containerAlias, keyUsage, alg, info.getEncoded(ASN1Encoding.DER), false);
			if (signature == null) {
				throw new WSecurityEngineException(1016, "P10签名失败");
			}
			// The SM3withSM2 identifier is written without parameters, and the device's signature
			// bytes go into the BIT STRING as returned.
			this.request = new CertificationRequest(info, new AlgorithmIdentifier(SM3_WITH_SM2),
					new DERBitString(signature));
		} catch (IOException e) {
			throw new WSecurityEngineException(1016, e);
		}
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return request.toASN1Primitive();
	}
}
