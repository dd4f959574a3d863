/*
 * A modulus and exponent flagged public or private; extending the BouncyCastle class lets the
 * engines here cast it straight to library parameters.
 */
package cn.org.bjca.wsecx.core.crypto.params;

import cn.org.bjca.wsecx.core.crypto.CipherParameters;

import java.math.BigInteger;

/**
 * RSA密钥（模数和指数）；可直接交给BouncyCastle的RSA引擎。
 */
public class RSAKeyParameters extends org.bouncycastle.crypto.params.RSAKeyParameters implements CipherParameters {

	public RSAKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
		super(isPrivate, modulus, exponent);
	}
}
