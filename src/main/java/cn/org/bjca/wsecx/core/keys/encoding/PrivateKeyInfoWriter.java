/*
 * Turns this package's CRT private key into PKCS#8 DER bytes, the form
 * SecurityNative.rsaPrivateKey parses back. The eight key values go into a PKCS#1 RSAPrivateKey,
 * which is wrapped in a PrivateKeyInfo tagged rsaEncryption with NULL parameters. Encoding errors
 * become IllegalStateException, so callers see no checked exception.
 */
package cn.org.bjca.wsecx.core.keys.encoding;

import cn.org.bjca.wsecx.core.crypto.params.RSAPrivateCrtKeyParameters;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;

/**
 * 将RSA私钥编码为PKCS#8 PrivateKeyInfo（DER）。
 */
public class PrivateKeyInfoWriter {

	private final RSAPrivateCrtKeyParameters key;

	public PrivateKeyInfoWriter(RSAPrivateCrtKeyParameters key) {
		this.key = key;
	}

	public byte[] getEncoded() {
		RSAPrivateKey rsaKey = new RSAPrivateKey(key.getModulus(), key.getPublicExponent(),
				key.getPrivateExponent(), key.getP(), key.getQ(), key.getDP(), key.getDQ(), key.getQInv());
		try {
			PrivateKeyInfo info = new PrivateKeyInfo(
					new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE), rsaKey);
			return info.getEncoded(ASN1Encoding.DER);
		} catch (IOException e) {
			throw new IllegalStateException("PrivateKeyInfo encoding failed", e);
		}
	}
}
