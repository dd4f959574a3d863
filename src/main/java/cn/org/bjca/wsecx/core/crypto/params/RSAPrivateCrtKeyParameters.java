/*
 * RSA private key that keeps the modulus and private exponent in its parent and adds the public
 * exponent, primes p and q, the CRT exponents dP and dQ, and the coefficient qInv. The parent is
 * always built with the private flag set. getPrivateExponent reads the parent's exponent rather
 * than a field of its own.
 */
package cn.org.bjca.wsecx.core.crypto.params;

import java.math.BigInteger;

/**
 * 带CRT参数的RSA私钥。
 */
public class RSAPrivateCrtKeyParameters extends RSAKeyParameters {

	private final BigInteger publicExponent;
	private final BigInteger p;
	private final BigInteger q;
	private final BigInteger dP;
	private final BigInteger dQ;
	private final BigInteger qInv;

	public RSAPrivateCrtKeyParameters(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
			BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
		super(true, modulus, privateExponent);
		this.publicExponent = publicExponent;
		this.p = p;
		this.q = q;
		this.dP = dP;
		this.dQ = dQ;
		this.qInv = qInv;
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public BigInteger getPrivateExponent() {
		return getExponent();
	}

	public BigInteger getP() {
		return p;
	}

	public BigInteger getQ() {
		return q;
	}

	public BigInteger getDP() {
		return dP;
	}

	public BigInteger getDQ() {
		return dQ;
	}

	public BigInteger getQInv() {
		return qInv;
	}
}
