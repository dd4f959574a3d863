/*
 * Builds an EnvelopedData around content encrypted under a fresh 24-byte key from wsxai, using the
 * oidAlgA algorithm and an 8-byte IV. The ciphertext is decoded from Base64 into a BER octet
 * string, and the key is wrapped once for each collected recipient.
 */
package cn.org.bjca.wsecx.core.envelope.recipient;

import cn.org.bjca.wsecx.core.asn1.ASN1EncodableVector;
import cn.org.bjca.wsecx.core.asn1.BEROctetString;
import cn.org.bjca.wsecx.core.asn1.DEREncodableVector;
import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.DEROctetString;
import cn.org.bjca.wsecx.core.asn1.DERSet;
import cn.org.bjca.wsecx.core.asn1.cms.CmsObjectIdentifiers;
import cn.org.bjca.wsecx.core.asn1.cms.ContentInfo;
import cn.org.bjca.wsecx.core.asn1.cms.EncryptedContentInfo;
import cn.org.bjca.wsecx.core.asn1.cms.EnvelopedData;
import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;
import cn.org.bjca.wsecx.core.envelope.EncryptedEnvelope;
import cn.org.bjca.wsecx.core.envelope.ContentSource;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import java.security.SecureRandom;
import java.util.List;

public class SymmetricRecipientBuilder extends RecipientBuilder {

	@Override
	public EncryptedEnvelope buildRecipient(
			DERObjectIdentifier contentTypeOID, WSecXAppInterface wsxai,
			ContentSource source, byte[] iv) {
		DEREncodableVector vec = new ASN1EncodableVector();
		// The key is obtained before the try, so a failure there is not rewrapped.
		byte[] key = wsxai.genRandom(24);

		try {
			// A caller-supplied IV is used as given, without a length check; only a null IV
			// triggers a fresh 8-byte one.
			if (iv == null) {
				iv = new byte[8];
				SecureRandom rand = new SecureRandom();
				rand.nextBytes(iv);
			}

			// The IV becomes the algorithm parameters, so a decryptor can recover it from the
			// structure.
			byte[] derIV = iv;
			String alg = this.oidAlgA;
			byte[] content = (byte[]) source.getContent();
			AlgorithmIdentifier algId = new AlgorithmIdentifier(
					new DERObjectIdentifier(alg), new DEROctetString(derIV));

			// Selector 1 is used here, against 2 in Sm4RecipientBuilder, and a null result means
			// the encryption failed.
			String encryptedData = wsxai.symmEncryptData(key,
					(byte[]) source.getContent(), 1, 1, iv);
			if (encryptedData == null) {
				throw new WSecurityEngineException(1040,
						"对称加密失败");
			}
			byte[] eccData = Base64.decode(encryptedData);
			BEROctetString octs = new BEROctetString(eccData);

			// Every recipient gets the same key, with each copy encrypted under that recipient's
			// certificate.
			for (CertRecipient x509Cert : (List<CertRecipient>) recipients) {
				vec.add(x509Cert.toRecipientInfo(key, random, wsxai));
			}
			EncryptedContentInfo encInfo = new EncryptedContentInfo(
					CmsObjectIdentifiers.data, algId, octs);
			// The outer ContentInfo is typed by the caller's contentTypeOID and carries no
			// originator info or unprotected attributes.
			ContentInfo over = new ContentInfo(
					contentTypeOID, new EnvelopedData(null, new DERSet(
							vec), encInfo, null));
			return new EncryptedEnvelope(over);
		} catch (Exception e) {
			// Any exception, the null-result one included, is rewrapped with code 1040.
			throw new WSecurityEngineException(1040, e);
		}

	}

}
