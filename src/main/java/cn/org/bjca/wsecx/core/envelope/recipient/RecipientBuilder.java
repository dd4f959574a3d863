/*
 * Abstract base for envelope builders: it gathers CertRecipient entries from certificate strings
 * and leaves building the envelope to buildRecipient in subclasses, which read recipients and
 * random. It also publishes a set of algorithm OIDs as dotted strings.
 */
package cn.org.bjca.wsecx.core.envelope.recipient;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.algorithm.AlgorithmObjectIdentifiers;
import cn.org.bjca.wsecx.core.asn1.cipher.CipherObjectIdentifiers;
import cn.org.bjca.wsecx.core.asn1.pkcs.PkcsObjectIdentifiers;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.envelope.EncryptedEnvelope;
import cn.org.bjca.wsecx.core.envelope.ContentSource;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.util.X509Cert;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public abstract class RecipientBuilder {
	/**
	 * Dotted-string forms of identifiers taken from the ASN.1 identifier classes.
	 */
	public static final String oidAlgA = PkcsObjectIdentifiers.oidAlgA.getId();
	public static final String oidSm4 = PkcsObjectIdentifiers.oidSm4.getId();

	public static final String oidAlgC = CipherObjectIdentifiers.oidAlgC.getId();
	public static final String oidAlgD = CipherObjectIdentifiers.oidAlgD.getId();
	public static final String oidAlgE = CipherObjectIdentifiers.oidAlgE.getId();
	public static final String oidAlgF = PkcsObjectIdentifiers.oidAlgF.getId();
	public static final String oidAlgG = CipherObjectIdentifiers.oidAlgG.getId();
	public static final String oidAlgH = CipherObjectIdentifiers.oidAlgH.getId();
	public static final String oidAlgI = CipherObjectIdentifiers.oidAlgI.getId();

	public static final String oidAlgJ = AlgorithmObjectIdentifiers.oidAlgJ.getId();
	public static final String oidAlgK = AlgorithmObjectIdentifiers.oidAlgK.getId();

	/**
	 * Subclasses hand this to each CertRecipient.toRecipientInfo call.
	 */
	final SecureRandom random;
	/**
	 * CertRecipient entries kept in the order they were added. Nothing here clears the list, so a
	 * builder reused for another envelope still wraps keys for earlier recipients.
	 */
	final List recipients = new ArrayList();

	public RecipientBuilder() {
		// The default constructor uses a fresh SecureRandom.
		this(new SecureRandom());
	}

	public RecipientBuilder(SecureRandom random) {
		this.random = random;
	}

	public abstract EncryptedEnvelope buildRecipient(DERObjectIdentifier contentTypeOID,
			WSecXAppInterface wsxai, ContentSource source, byte[] iv);

	public void addCertificate(String cert) {
		// Parsed into a JCA certificate, whose encoding CertRecipient prefers for key encryption;
		// addCertificateStructure below keeps the ASN.1 structure instead.
		X509Certificate x509Cert = X509Cert.x509CertByCertBin(cert);
		CertRecipient recipient = new CertRecipient();
		recipient.setCertificate(x509Cert);
		this.recipients.add(recipient);
	}

	public void addCertificateStructure(String cert) {
		X509CertificateStructure x509Cert = X509Cert.x509CertStructure(cert);
		CertRecipient recipient = new CertRecipient();
		recipient.setCertStructure(x509Cert);
		this.recipients.add(recipient);
	}

}
