/*
 * Presents one CMS SignerInfo through the KeyEncryptor view. The constructor re-reads the
 * package's SignerInfo as BouncyCastle's SignerInfo, and every getter works from that object. The
 * digest algorithm is rewrapped in this package's AlgorithmIdentifier. The issuer and serial
 * become an X509CertSelector for finding the signer's certificate. The signature is the octets of
 * the encrypted digest.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.cms.SignerInfo;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;

import java.io.IOException;
import java.security.cert.CertSelector;
import java.security.cert.X509CertSelector;

/**
 * 签名数据中的一个签名者（SignerInfo）。
 */
public class RecipientInfo implements KeyEncryptor {

	private final org.bouncycastle.asn1.cms.SignerInfo info;
	private final DERObjectIdentifier contentType;
	private final ContentSource content;
	private final KeySource keySource;

	public RecipientInfo(SignerInfo info, DERObjectIdentifier contentType, ContentSource content, KeySource keySource) {
		// Converting through the primitive form gives access to the library's accessors; a
		// structure that is not a valid SignerInfo fails here.
		this.info = org.bouncycastle.asn1.cms.SignerInfo.getInstance(info.toASN1Primitive());
		this.contentType = contentType;
		this.content = content;
		this.keySource = keySource;
	}

	@Override
	public AlgorithmIdentifier getDigestAlgorithm() {
		return new AlgorithmIdentifier(info.getDigestAlgorithm());
	}

	@Override
	public CertSelector getIssuerSelector() {
		X509CertSelector selector = new X509CertSelector();
		// Only the issuer-and-serial form of the signer ID is handled by this selector.
		IssuerAndSerialNumber ias = IssuerAndSerialNumber.getInstance(info.getSID().getId());
		try {
			selector.setIssuer(ias.getName().getEncoded());
		} catch (IOException e) {
			// setIssuer declares IOException for bad DER; it is rethrown unchecked because the
			// interface method declares no exceptions.
			throw new IllegalArgumentException("bad issuer name", e);
		}
		selector.setSerialNumber(ias.getSerialNumber().getValue());
		return selector;
	}

	@Override
	public byte[] getSignature() {
		return info.getEncryptedDigest().getOctets();
	}
}
