/*
 * Assembles a ContentInfo that wraps a SignedData structure from the recipients registered through
 * addRecipient. For each recipient, generate adds that entry's algorithm identifier to the
 * digest-algorithm set. It also adds a SignerInfo whose octet value is either a signature returned
 * by the WSecXAppInterface or the raw content bytes. It reads the inherited certificates, crls and
 * random, clears the inherited digests, optionally embeds the content, and hands the result to an
 * EnvelopedDataParser. addRecipient calls must come before generate, and entries stay in place
 * across later generate calls.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.ASN1EncodableVector;
import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DEREncodableVector;
import cn.org.bjca.wsecx.core.asn1.DERNull;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.DEROctetString;
import cn.org.bjca.wsecx.core.asn1.DERSet;
import cn.org.bjca.wsecx.core.asn1.cms.AttributeTable;
import cn.org.bjca.wsecx.core.asn1.cms.CmsObjectIdentifiers;
import cn.org.bjca.wsecx.core.asn1.cms.ContentInfo;
import cn.org.bjca.wsecx.core.asn1.cms.SignedData;
import cn.org.bjca.wsecx.core.asn1.cms.SignerIdentifier;
import cn.org.bjca.wsecx.core.asn1.cms.SignerInfo;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.envelope.AttributeProvider;
import cn.org.bjca.wsecx.core.envelope.CertKeyEncryptor;
import cn.org.bjca.wsecx.core.envelope.EnvelopeException;
import cn.org.bjca.wsecx.core.envelope.KeyAttributeProvider;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnvelopedDataGenerator extends EnvelopeBase {

	/**
	 * One registered recipient: its signer identifier, its signature algorithm OID and the digest
	 * algorithm name used to build its SignerInfo.
	 */
	private class RecipientEntry {
		private final SignerIdentifier recipientInfo;
		private final String oid;
		private final AttributeProvider keyEncryptor;
		private final AttributeProvider signer;
		private final AttributeTable attributes;
		private final String algorithmName;

		RecipientEntry(SignerIdentifier recipientInfo, String oid, String algName,
				AttributeProvider keyEncryptor, AttributeProvider signer, AttributeTable attributes) {
			this.recipientInfo = recipientInfo;
			this.oid = oid;
			this.algorithmName = algName;
			this.keyEncryptor = keyEncryptor;
			this.signer = signer;
			this.attributes = attributes;
		}

		SignerInfo signRecipient(DERObjectIdentifier contentTypeOID,
				ContentSource source, SecureRandom random, WSecXAppInterface wsxai,
				boolean isAttached, boolean isBase64,
				boolean isInnerPadWithDigest) throws IOException {
			// The digest identifier is looked up by algorithmName, while the signature identifier
			// is the entry's oid with NULL parameters.
			AlgorithmIdentifier digAlgId = getDigestAlgorithmIdentifier(algorithmName, null);
			DERObjectIdentifier sigOid = new DERObjectIdentifier(oid);
			AlgorithmIdentifier digEncryptionAlgID = new AlgorithmIdentifier(
					sigOid, DERNull.INSTANCE);

			// The content must be a byte array. signData gets the literal mode 2 and the
			// isAttached flag and returns Base64 text, which is decoded so the OCTET STRING holds
			// raw signature bytes.
			String base64Sig = wsxai.signData((byte[]) source.getContent(),
					2, isAttached);
			byte[] sig = Base64.decode(base64Sig);

			// Both attribute slots are null, so the SignerInfo carries no signed or unsigned
			// attributes.
			return new SignerInfo(recipientInfo, digEncryptionAlgID, null,
					digAlgId, new DEROctetString(sig), null);
		}

		SignerInfo createUnsignedInfo(DERObjectIdentifier contentTypeOID,
				ContentSource source, SecureRandom random,
				boolean isBase64, boolean isInnerPadWithDigest)
				throws IOException {
			AlgorithmIdentifier digAlgId = getDigestAlgorithmIdentifier(algorithmName, null);
			DERObjectIdentifier sigOid = new DERObjectIdentifier(oid);
			AlgorithmIdentifier digEncryptionAlgID = new AlgorithmIdentifier(
					sigOid, DERNull.INSTANCE);
			// No signing happens on this path: the content bytes themselves become the
			// SignerInfo's octet value, so the content must be a byte array.
			byte[] sig = (byte[]) source.getContent();

			return new SignerInfo(recipientInfo, digEncryptionAlgID, null,
					digAlgId, new DEROctetString(sig), null);

		}

		/**
		 * Built from the signature OID, not from algorithmName; generate puts this identifier into
		 * the digest-algorithm set.
		 */
		AlgorithmIdentifier getAlgorithmIdentifier() {
			return new AlgorithmIdentifier(new DERObjectIdentifier(oid),
					new DERNull());
		}
	}

	/**
	 * Raw list of RecipientEntry objects, walked in insertion order by generate; generate does not
	 * clear it, so recipients accumulate across generate calls.
	 */
	List recipientEntries = new ArrayList();

	/**
	 * Generate an enveloped data structure with the default encryption OID.
	 * 
	 * @param contentType
	 *            OID for data to be enveloped.
	 * @param content
	 *            the content to be signed
	 * @param base64Produced
	 *            true if the content is to be encapsulated, false otherwise.
	 * @param isAttached
	 *            passed on to the signing call
	 * @param isInnerPadWithDigest
	 *            true to store the content itself instead of a signature
	 * @return a parser representing the generated structure.
	 * @throws EnvelopeException
	 */
	public EnvelopedDataParser generate(DERObjectIdentifier contentType,
			ContentSource content, boolean base64Produced, boolean isAttached,
			WSecXAppInterface wsxai, boolean isBase64,
			boolean isInnerPadWithDigest) throws EnvelopeException {
		return generate(contentType, DEFAULT_ENCRYPTION_OID, content, base64Produced, isAttached,
				wsxai, isBase64, isInnerPadWithDigest);
	}

	/**
	 * Generate an enveloped data structure; a null encryption OID selects the
	 * data content type.
	 * 
	 * @return a parser representing the generated structure.
	 * @throws EnvelopeException
	 */

	public EnvelopedDataParser generate(DERObjectIdentifier contentType,
			String encryptionOId, ContentSource content,
			boolean base64Produced, boolean isAttached, WSecXAppInterface wsxai,
			boolean isBase64, boolean isInnerPadWithDigest)
			throws EnvelopeException {
		DEREncodableVector digestAlgs = new ASN1EncodableVector();
		DEREncodableVector signerInfos = new ASN1EncodableVector();
		// Resets the inherited digests so that each generate call starts from an empty state.
		digests.clear();

		DEROctetString encContent = null;

		// A null encryptionOId selects the data content type, and the resulting flag is passed on
		// as each entry method's final boolean argument.
		boolean isDefaultEncryptOId = encryptionOId == null;

		DERObjectIdentifier encOId = isDefaultEncryptOId ? CmsObjectIdentifiers.data
				: new DERObjectIdentifier(encryptionOId);

		Iterator it = recipientEntries.iterator();

		// Produces one algorithm identifier and one SignerInfo per entry, so two entries give two
		// of each; with no entries both sets stay empty.
		while (it != null && it.hasNext()) {
			RecipientEntry recipient = (RecipientEntry) it.next();

			try {
				SignerInfo encryptedKeyInfo;
				if (false) {
					throw new InvalidKeyException();
				}
				if (false) {
					throw new SignatureException();
				}
				if (false) {
					throw new CertificateEncodingException();
				}
				digestAlgs.add(recipient.getAlgorithmIdentifier());

				// The isInnerPadWithDigest flag picks the path: true stores the content bytes as
				// they are, and false asks wsxai to sign them.
				if (isInnerPadWithDigest) {
					encryptedKeyInfo = recipient.createUnsignedInfo(encOId,
							content, random, isBase64, isDefaultEncryptOId);
					signerInfos.add(encryptedKeyInfo);

				} else {
					encryptedKeyInfo = recipient
							.signRecipient(encOId, content, random, wsxai,
									isAttached, isBase64, isDefaultEncryptOId);
					signerInfos.add(encryptedKeyInfo);
				}
			} catch (IOException e) {
				// Encoding failures raised while building a SignerInfo surface as
				// EnvelopeException.
				throw new EnvelopeException("encoding error.", e);
			} catch (InvalidKeyException e) {
				throw new EnvelopeException(
						"key inappropriate for signature.", e);
			} catch (SignatureException e) {
				throw new EnvelopeException("error creating signature.", e);
			} catch (CertificateEncodingException e) {
				throw new EnvelopeException("error creating sid.", e);
			}

		}

		ASN1Set certs = null;

		// The certificate and CRL sets are built only when non-empty; a null set is left out of
		// the SignedData.
		if (certificates.size() != 0) {
			certs = CertificateParser.createSet(certificates);
		}

		ASN1Set certrevlist = null;

		if (crls.size() != 0) {
			certrevlist = CertificateParser.createSet(crls);
		}

		// With base64Produced false, the encapsulated content stays null and the structure is
		// detached, so a parser rebuilt from its bytes finds no embedded key source.
		if (base64Produced) {
			encContent = new DEROctetString((byte[]) content.getContent());
		}

		// The inner ContentInfo is typed with encOId, and the outer one below uses the caller's
		// contentType.
		ContentInfo eci = new ContentInfo(
				encOId, encContent);

		SignedData sd = new SignedData(new DERSet(
				digestAlgs), eci, certs, certrevlist, new DERSet(
				signerInfos));

		ContentInfo ci = new ContentInfo(
				contentType, sd);

		// The parser keeps the original content source, so it has a key source even for detached
		// output.
		return new EnvelopedDataParser(content, ci);
	}

	/**
	 * add a recipient.
	 * 
	 * @param cert
	 *            recipient's public key certificate
	 */
	public void addRecipient(X509CertificateStructure cert, String oidAlg,
			String oid, AttributeTable attributes, AttributeTable keyAttributes) {

		// Mind the argument order: oidAlg becomes the digest algorithm name and oid becomes the
		// signature OID. The signer identifier is derived from cert through the inherited
		// getSignerIdentifier.
		recipientEntries.add(new RecipientEntry(getSignerIdentifier(cert), oid, oidAlg,
				new CertKeyEncryptor(attributes), new KeyAttributeProvider(
						keyAttributes), attributes));

	}

}
