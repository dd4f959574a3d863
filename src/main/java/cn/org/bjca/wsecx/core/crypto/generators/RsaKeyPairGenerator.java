/*
 * Generates RSA key pairs with BouncyCastle and rewraps them in this package's parameter types.
 * init must be called first with the exponent, random source, modulus size and certainty.
 * generateKeyPair then copies the public modulus and exponent and all eight CRT values of the
 * private key into new objects.
 */
package cn.org.bjca.wsecx.core.crypto.generators;

import cn.org.bjca.wsecx.core.crypto.AsymmetricKeyPair;
import cn.org.bjca.wsecx.core.crypto.params.RSAKeyGenerationParameters;
import cn.org.bjca.wsecx.core.crypto.params.RSAKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RSAPrivateCrtKeyParameters;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;

/**
 * RSA密钥对生成，私钥为CRT形式。
 */
public class RsaKeyPairGenerator {

	private final RSAKeyPairGenerator generator = new RSAKeyPairGenerator();

	public void init(RSAKeyGenerationParameters param) {
		generator.init(param);
	}

	public AsymmetricKeyPair generateKeyPair() {
		AsymmetricCipherKeyPair pair = generator.generateKeyPair();
		org.bouncycastle.crypto.params.RSAKeyParameters pub = (org.bouncycastle.crypto.params.RSAKeyParameters) pair.getPublic();
		// The cast relies on BouncyCastle's RSA generator producing CRT private keys.
		org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters pri = (org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters) pair.getPrivate();
		// The public half is flagged non-private (false); RSAPrivateCrtKeyParameters sets the
		// private flag itself.
		return new AsymmetricKeyPair(
				new RSAKeyParameters(false, pub.getModulus(), pub.getExponent()),
				new RSAPrivateCrtKeyParameters(pri.getModulus(), pri.getPublicExponent(), pri.getExponent(),
						pri.getP(), pri.getQ(), pri.getDP(), pri.getDQ(), pri.getQInv()));
	}
}
