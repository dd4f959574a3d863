/*
 * Read-only view of one signer: the digest algorithm, a selector that finds the signer's
 * certificate, and the raw signature bytes.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.x509.AlgorithmIdentifier;

import java.security.cert.CertSelector;

/**
 * 一个签名者的信息。
 */
public interface KeyEncryptor {

	public AlgorithmIdentifier getDigestAlgorithm();

	/** 选择签名者证书（颁发者和序列号） */
	public CertSelector getIssuerSelector();

	public byte[] getSignature();
}
