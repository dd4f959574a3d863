/*
 * Holds one recipient certificate, set either as a JCA X509Certificate or as an ASN.1 structure,
 * and turns it into a key-transport recipient info. toRecipientInfo encrypts the content key with
 * the certificate through wsxai.pubKeyEncrypt and names the recipient by issuer and serial number.
 * One of the setters must run first, since subjectKeyInfo is read unconditionally.
 */
package cn.org.bjca.wsecx.core.envelope.recipient;

import cn.org.bjca.wsecx.core.asn1.ASN1OctetString;
import cn.org.bjca.wsecx.core.asn1.DEROctetString;
import cn.org.bjca.wsecx.core.asn1.cms.IssuerAndSerialNumber;
import cn.org.bjca.wsecx.core.asn1.cms.KeyTransRecipientInfo;
import cn.org.bjca.wsecx.core.asn1.cms.RecipientIdentifier;
import cn.org.bjca.wsecx.core.asn1.cms.RecipientInfoChoice;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;
import cn.org.bjca.wsecx.core.asn1.x509.SubjectPublicKeyInfo;
import cn.org.bjca.wsecx.core.asn1.x509.TBSCertificateStructure;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.envelope.CertificateParser;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * support class for constructing certificate recipient info
 */
class CertRecipient {
	/**
	 * Fallback recipient identifier, used only when no TBS structure is held.
	 */
	private ASN1OctetString issuerSerial;
	private TBSCertificateStructure tbsCertificate;
	private SubjectPublicKeyInfo subjectKeyInfo;
	private X509Certificate certificate;
	private X509CertificateStructure certStructure;

	public RecipientInfoChoice toRecipientInfo(byte[] key, SecureRandom random,
			WSecXAppInterface wsxai) {
		byte[] encryptedKey;
		// The key-transport algorithm is taken from the certificate's own subject public key info.
		AlgorithmIdentifier algId = subjectKeyInfo.getAlgorithmId();
		try {
			// The JCA certificate is preferred. Its DER encoding, or else the structure's, is
			// Base64-encoded and passed with the raw key, and any failure becomes
			// WSecurityEngineException code 1040.
			encryptedKey = wsxai.pubKeyEncrypt(
					(certificate != null) ? Base64.encode(certificate
							.getEncoded()) : Base64.encode(certStructure
							.getEncoded()), key);
		} catch (Exception e) {
			throw new WSecurityEngineException(1040, e);
		}

		DEROctetString encKey = new DEROctetString(encryptedKey);

		RecipientIdentifier recipId;
		if (tbsCertificate != null) {
			IssuerAndSerialNumber ias = new IssuerAndSerialNumber(tbsCertificate.getIssuer(),
					tbsCertificate.getSerialNumber().getValue());
			recipId = new RecipientIdentifier(ias);
		} else {
			recipId = new RecipientIdentifier(issuerSerial);
		}
		return new RecipientInfoChoice(new KeyTransRecipientInfo(recipId, algId, encKey));
	}

	void setCertStructure(X509CertificateStructure certStructure) {
		this.certStructure = certStructure;
		// certificate stays null on this path, so toRecipientInfo encodes this structure instead.
		this.tbsCertificate = certStructure.getTBSCertificate();
		this.subjectKeyInfo = certStructure.getSubjectPublicKeyInfo();
	}

	void setCertificate(X509Certificate x509Cert) {
		try {
			this.certificate = x509Cert;
			// A TBS encoding error is turned into IllegalArgumentException; on success,
			// subjectKeyInfo is then read from the extracted TBS part.
			this.tbsCertificate = CertificateParser.getTbsCertificate(x509Cert);
		} catch (CertificateEncodingException e) {
			throw new IllegalArgumentException(
					"can't extract TBS structure from this cert");
		}
		this.subjectKeyInfo = tbsCertificate.getSubjectPublicKeyInfo();
	}
}
