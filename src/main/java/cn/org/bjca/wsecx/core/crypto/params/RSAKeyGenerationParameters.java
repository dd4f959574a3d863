/*
 * Passes the public exponent, random source, modulus bit length and prime certainty straight to
 * BouncyCastle's RSA key-generation parameters, so RsaKeyPairGenerator can give it directly to the
 * library generator.
 */
package cn.org.bjca.wsecx.core.crypto.params;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * RSA密钥生成参数：公钥指数、随机源、模数位数、素性检测的确定度。
 */
public class RSAKeyGenerationParameters extends org.bouncycastle.crypto.params.RSAKeyGenerationParameters {

	public RSAKeyGenerationParameters(BigInteger publicExponent, SecureRandom random, int strength, int certainty) {
		super(publicExponent, random, strength, certainty);
	}
}
