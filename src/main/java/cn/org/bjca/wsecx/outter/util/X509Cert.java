/*
 * Parses a Base64 certificate into either a java.security X509Certificate or the project's
 * X509CertificateStructure. Both paths reject undecodable Base64 with error 1014 before parsing,
 * and both wrap parse failures in the same code.
 */
package cn.org.bjca.wsecx.outter.util;

import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Base64证书的解析。
 */
public class X509Cert {

	/**
	 * One BouncyCastle provider instance is passed straight to getInstance, so it need not be
	 * registered with Security.
	 */
	private static final Provider PROVIDER = new BouncyCastleProvider();

	/**
	 * 解析为java.security证书（BouncyCastle的工厂，也能解析SM2证书）。
	 */
	public static X509Certificate x509CertByCertBin(String b64Cert) {
		byte[] data = Base64.decode(b64Cert);
		if (data == null) {
			throw new WSecurityEngineException(1014, "非法证书base64格式");
		}
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509", PROVIDER);
			return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(data));
		} catch (Exception e) {
			throw new WSecurityEngineException(1014, e);
		}
	}

	public static X509CertificateStructure x509CertStructure(String b64Cert) {
		byte[] data = Base64.decode(b64Cert);
		if (data == null) {
			throw new WSecurityEngineException(1014, "非法证书base64格式");
		}
		try {
			// Failures in ASN1Sequence.getInstance or in the structure constructor surface as
			// error 1014 with the cause attached.
			return new X509CertificateStructure(ASN1Sequence.getInstance(data));
		} catch (RuntimeException e) {
			throw new WSecurityEngineException(1014, e);
		}
	}
}
