/*
 * Reads a ContentInfo whose content is a SignedData, whether that structure came from the
 * generator, from a stream or from DER bytes. When the parser is built from parsed input, any
 * embedded octet content becomes the key source. Recipient infos and the CertStore are created on
 * the first request and cached in fields, so later calls return the same objects.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.ASN1OctetString;
import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.cms.ContentInfo;
import cn.org.bjca.wsecx.core.asn1.cms.SignedData;
import cn.org.bjca.wsecx.core.asn1.cms.SignerInfo;
import cn.org.bjca.wsecx.core.envelope.EnvelopeException;
import cn.org.bjca.wsecx.core.envelope.RecipientInfoList;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnvelopedDataParser {
	/**
	 * Shared factory used by getCertStore.
	 */
	private static final CertStoreFactory certStoreFactory = CertStoreFactory.INSTANCE;

	ContentInfo envelope;
	SignedData encInfo;

	// lazy creation objects
	RecipientInfoList recipientsCache;
	CertStore certStore;

	ContentSource keySource;

	private Map keyMap;

	public EnvelopedDataParser(ContentSource keySource,
			ContentInfo envelope) {
		this.keySource = keySource;
		this.envelope = envelope;
		this.encInfo = SignedData.getInstance(envelope.getContent());
	}

	public EnvelopedDataParser(InputStream envelopeStream)
			throws EnvelopeException {
		// The stream and byte constructors parse their input first, then delegate to the
		// ContentInfo constructor.
		this(CertificateParser.readContentInfo(envelopeStream));
	}

	public EnvelopedDataParser(byte[] envelopedNodes) throws EnvelopeException {
		this(CertificateParser.parseContentInfo(envelopedNodes));
	}

	public EnvelopedDataParser(
			ContentInfo envelope) {
		this.envelope = envelope;
		this.encInfo = SignedData.getInstance(envelope.getContent());
		// The cast requires the embedded content to be an OCTET STRING; detached content gives
		// null here and leaves keySource null.
		ASN1OctetString config = (ASN1OctetString) this.encInfo.getContentInfo().getContent();
		if (config != null) {
			this.keySource = new OctetKey(config.getOctets());
		}
	}

	/**
	 * return the RecipientInfoList object held by this parser.
	 */
	public RecipientInfoList getRecipients() {
		if (this.recipientsCache == null) {
			ASN1Set recipientInfos = encInfo.getSignerInfos();
			List infos = new ArrayList();
			// Creates one RecipientInfo per SignerInfo, and all of them share the encapsulated
			// content type as their algorithm OID.
			for (int i = 0; i != recipientInfos.size(); i++) {
				SignerInfo info = SignerInfo.getInstance(recipientInfos.getObjectAt(i));
				DERObjectIdentifier algOid = encInfo.getContentInfo().getContentType();

				// Without a key map, every entry gets the shared keySource. With one, each entry's
				// key is looked up by its digest algorithm OID string, and a missing entry gives a
				// null key.
				if (this.keyMap == null) {
					infos.add(new RecipientInfo(info, algOid, this.keySource,
							null));
				} else {
					byte[] key = (byte[]) this.keyMap.get(info.getDigestAlgorithm()
							.getObjectId().getId());
					infos.add(new RecipientInfo(info, algOid, null,
							new ByteKeySource(key)));
				}

			}
			this.recipientsCache = new RecipientInfoList(infos);
		}
		return this.recipientsCache;
	}

	/**
	 * return a CertStore object containing any certificates and CRLs contained
	 * in the EnvelopedData object.
	 * 
	 * @param provName
	 *            the provider of the certStore.
	 * @throws EnvelopeException
	 *             if there is a CertStore issue.
	 */
	public CertStore getCertStore(String provName) throws EnvelopeException,
			NoSuchAlgorithmException {
		// The store is cached on the first call, so provName matters only then; later calls return
		// that store whatever provider they name.
		if (this.certStore == null) {
			ASN1Set certificates = encInfo.getCertificates();
			// Either set may be null, because the generator leaves out empty ones.
			ASN1Set certificateCrlSet = encInfo.getCRLs();

			this.certStore = certStoreFactory.createCertStore(provName, certificates,
					certificateCrlSet);
		}

		return this.certStore;
	}

	/**
	 * return the underlying content info object for the enveloped data.
	 * 
	 * @return the content info.
	 */
	public ContentInfo getEnvelope() {
		return this.envelope;
	}

	/**
	 * Return the DER encoding of the underlying enveloped data object.
	 */
	public byte[] getEncoded() throws IOException {
		// Encodes the outer ContentInfo together with the SignedData inside it.
		return this.envelope.getEncoded();
	}
}
