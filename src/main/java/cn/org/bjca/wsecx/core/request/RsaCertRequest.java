/*
 * Builds a PKCS#10 certification request for an RSA key held in a device container. The
 * constructor wraps the PKCS#1 public key in a SubjectPublicKeyInfo and combines it with the
 * subject name and an empty attribute set into a CertificationRequestInfo. The device signs the
 * DER form of that info through BJCAWirelessInterface.signData, and the signature completes the
 * request. toASN1Primitive exposes the finished structure.
 */
package cn.org.bjca.wsecx.core.request;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;

/**
 * 容器中RSA密钥的PKCS#10证书请求，待签名部分由设备的私钥签名（SHA1withRSA）。
 */
public class RsaCertRequest extends ASN1Encodable {

	private final CertificationRequest request;

	/**
	 * @param publicKey PKCS#1编码的RSA公钥
	 * @param subjectDn 主题，如"CN=张三,O=BJCA,C=CN"
	 * @param containerAlias 容器名
	 * @param keyUsage 签名所用密钥的用途（2为签名密钥）
	 * @param alg 设备签名的摘要算法（1为SHA1）
	 * @param wireless 设备接口
	 */
	public RsaCertRequest(byte[] publicKey, String subjectDn, String containerAlias, int keyUsage, int alg,
			BJCAWirelessInterface wireless) {
		try {
			SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(
					new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
					RSAPublicKey.getInstance(publicKey));
			// The attribute set is empty, so the request carries no extensions; a malformed
			// subject string throws IllegalArgumentException from X500Name, which is not caught
			// here.
			CertificationRequestInfo info = new CertificationRequestInfo(new X500Name(subjectDn), spki, new DERSet());
			// Only the DER encoding of the request info is signed, as PKCS#10 requires; a null
			// result counts as failure with code 1016.
			byte[] signature = wireless.signData(containerAlias, keyUsage, alg, info.getEncoded(ASN1Encoding.DER), false);
			if (signature == null) {
				throw new WSecurityEngineException(1016, "P10签名失败");
			}
			// The signature goes into a BIT STRING with no unused bits, next to the
			// sha1WithRSAEncryption algorithm identifier.
			this.request = new CertificationRequest(info,
					new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE),
					new DERBitString(signature));
		} catch (IOException e) {
			// Encoding failures are reported under the same code 1016 as a failed signature; the
			// exception is unchecked, since the constructor declares none.
			throw new WSecurityEngineException(1016, e);
		}
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return request.toASN1Primitive();
	}
}
