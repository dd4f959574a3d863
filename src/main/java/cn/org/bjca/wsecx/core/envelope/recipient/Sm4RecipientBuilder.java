/*
 * Builds an EnvelopedData around content encrypted with a fresh 16-byte key from wsxai and a
 * freshly generated 16-byte IV. The ciphertext comes back from wsxai as Base64 and is stored as a
 * BER octet string. The same key is then wrapped once for each collected recipient.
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

public class Sm4RecipientBuilder extends RecipientBuilder {
	@Override
	public EncryptedEnvelope buildRecipient(
			DERObjectIdentifier contentTypeOID, WSecXAppInterface wsxai,
			ContentSource source, byte[] iv) {
		DEREncodableVector vec = new ASN1EncodableVector();
		// Key generation sits outside the try, so a failure there is not rewrapped.
		byte[] key = wsxai.genRandom(16);

		try {
			SecureRandom rand = new SecureRandom();
			// The IV is generated here and also stored as the algorithm parameters, so a decryptor
			// can recover it from the structure.
			byte[] derIV = new byte[16];
			rand.nextBytes(derIV);
			byte[] content = (byte[]) source.getContent();
			// A fixed content-encryption OID, written out here rather than taken from the
			// inherited constants.
			String alg = "1.2.156.10197.1.104";
			AlgorithmIdentifier algId = new AlgorithmIdentifier(
					new DERObjectIdentifier(alg), new DEROctetString(derIV));

			// Literal selectors 2 and 1 go to symmEncryptData, and a null result means the
			// encryption failed.
			String encryptedData = wsxai.symmEncryptData(key,
					(byte[]) source.getContent(), 2, 1, derIV);
			if (encryptedData == null) {
				throw new WSecurityEngineException(1040,
						"对称加密失败");
			}
			byte[] eccData = Base64.decode(encryptedData);
			BEROctetString octs = new BEROctetString(eccData);

			// Each recipient receives the same key encrypted under its own certificate; with no
			// recipients the set is empty.
			for (CertRecipient x509Cert : (List<CertRecipient>) recipients) {
				vec.add(x509Cert.toRecipientInfo(key, random, wsxai));
			}
			EncryptedContentInfo encInfo = new EncryptedContentInfo(
					CmsObjectIdentifiers.data, algId, octs);
			// Built with no originator info and no unprotected attributes.
			ContentInfo over = new ContentInfo(
					contentTypeOID, new EnvelopedData(null, new DERSet(
							vec), encInfo, null));
			return new EncryptedEnvelope(over);
		} catch (Exception e) {
			// Every exception, including the null-result error thrown above, is wrapped again with
			// code 1040.
			throw new WSecurityEngineException(1040, e);
		}

	}

}
