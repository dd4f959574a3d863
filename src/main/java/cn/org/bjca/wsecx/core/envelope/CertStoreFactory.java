/*
 * Builds a JCA CertStore from the certificate and CRL sets carried in signed data. Each element is
 * DER-encoded and parsed again through an X.509 CertificateFactory from the BouncyCastle provider.
 * All results go into one list, certificates first and then CRLs, which is handed to
 * CertStore.getInstance as collection parameters. The shared INSTANCE is the only way in, since
 * the constructor is private.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.ASN1Set;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.util.ArrayList;
import java.util.List;

/**
 * 由签名数据中的证书和CRL集合构造CertStore。
 */
public class CertStoreFactory {

	public static final CertStoreFactory INSTANCE = new CertStoreFactory();

	private CertStoreFactory() {
	}

	/**
	 * @param type CertStore类型，如"Collection"
	 * @param certSet 证书集合，可为null
	 * @param crlSet CRL集合，可为null
	 */
	public CertStore createCertStore(String type, ASN1Set certSet, ASN1Set crlSet)
			throws EnvelopeException, NoSuchAlgorithmException {
		// A null set adds nothing, so passing two nulls gives an empty store.
		List list = new ArrayList();
		try {
			// A new provider object is passed in on each call, so the provider does not need to be
			// registered by name.
			CertificateFactory factory = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
			if (certSet != null) {
				for (int i = 0; i < certSet.size(); i++) {
					byte[] der = ((cn.org.bjca.wsecx.core.asn1.ASN1Encodable) certSet.getObjectAt(i)).getEncoded();
					list.add(factory.generateCertificate(new ByteArrayInputStream(der)));
				}
			}
			if (crlSet != null) {
				for (int i = 0; i < crlSet.size(); i++) {
					byte[] der = ((cn.org.bjca.wsecx.core.asn1.ASN1Encodable) crlSet.getObjectAt(i)).getEncoded();
					list.add(factory.generateCRL(new ByteArrayInputStream(der)));
				}
			}
		} catch (Exception e) {
			throw new EnvelopeException("can't setup the CertStore", e);
		}
		try {
			return CertStore.getInstance(type, new CollectionCertStoreParameters(list));
		} catch (InvalidAlgorithmParameterException e) {
			throw new EnvelopeException("can't setup the CertStore", e);
		}
	}
}
