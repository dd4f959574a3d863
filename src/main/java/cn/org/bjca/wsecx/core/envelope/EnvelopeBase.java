/*
 * Shared state and helpers for building signed data. It holds lists of certificates and CRLs, a
 * digest map and a random source, plus OID constants for the data content type, RSA and the SHA-1
 * and SHA-256 digests. The fields are package-private, so code in the same package reads and fills
 * them directly. addCertificates and the two helper methods make digest algorithm identifiers and
 * issuer-and-serial signer identifiers.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.DEREncodable;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.cms.IssuerAndSerialNumber;
import cn.org.bjca.wsecx.core.asn1.cms.SignerIdentifier;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;
import cn.org.bjca.wsecx.core.asn1.x509.TBSCertificateStructure;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名数据生成的公共部分：证书、CRL列表和算法OID。
 */
public class EnvelopeBase {

	/** 内层内容类型：PKCS#7 data */
	public static final String DEFAULT_ENCRYPTION_OID = "1.2.840.113549.1.7.1";

	/** RSA加密（rsaEncryption） */
	public static final String rsaSignatureOid = "1.2.840.113549.1.1.1";

	public static final String sha1Oid = "1.3.14.3.2.26";

	public static final String sha256Oid = "2.16.840.1.101.3.4.2.1";

	/**
	 * Raw list; addCertificates appends X509CertificateStructure objects here in array order,
	 * duplicates included.
	 */
	List certificates = new ArrayList();

	List crls = new ArrayList();

	Map digests = new HashMap();

	SecureRandom random = new SecureRandom();

	public EnvelopeBase() {
	}

	AlgorithmIdentifier getDigestAlgorithmIdentifier(String oid, DEREncodable params) {
		return new AlgorithmIdentifier(new DERObjectIdentifier(oid), params);
	}

	/**
	 * 以证书的颁发者和序列号标识签名者。
	 */
	SignerIdentifier getSignerIdentifier(X509CertificateStructure cert) {
		TBSCertificateStructure tbs = cert.getTBSCertificate();
		// The serial number is unwrapped to a BigInteger before it is paired with the issuer name.
		return new SignerIdentifier(new IssuerAndSerialNumber(tbs.getIssuer(), tbs.getSerialNumber().getValue()));
	}

	public void addCertificates(X509CertificateStructure[] certs) {
		// A null array throws NullPointerException; new entries go after any already held.
		for (X509CertificateStructure cert : certs) {
			certificates.add(cert);
		}
	}
}
