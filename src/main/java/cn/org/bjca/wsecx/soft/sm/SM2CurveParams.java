/*
 * Loads the sm2p256v1 parameters once at class initialization and hands out a, b and the base
 * point coordinates as fixed-width byte arrays; intToBytes is a separate little-endian int
 * encoder.
 */
package cn.org.bjca.wsecx.soft.sm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;

import java.math.BigInteger;

/**
 * SM2推荐曲线sm2p256v1的参数（取自BouncyCastle）。
 */
public class SM2CurveParams {

	private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");

	public static byte[] getA() {
		return bigIntegerToBytes(CURVE.getCurve().getA().toBigInteger());
	}

	public static byte[] getB() {
		return bigIntegerToBytes(CURVE.getCurve().getB().toBigInteger());
	}

	public static byte[] getGx() {
		// normalize() puts G in affine form so the affine X and Y coordinates can be read.
		return bigIntegerToBytes(CURVE.getG().normalize().getAffineXCoord().toBigInteger());
	}

	public static byte[] getGy() {
		return bigIntegerToBytes(CURVE.getG().normalize().getAffineYCoord().toBigInteger());
	}

	/**
	 * 32字节无符号大端表示。
	 */
	public static byte[] bigIntegerToBytes(BigInteger value) {
		// Shorter values are left-padded with zero bytes; a value that needs more than 32 bytes
		// throws instead of being cut.
		return org.bouncycastle.util.BigIntegers.asUnsignedByteArray(32, value);
	}

	/**
	 * 4字节小端表示。
	 */
	public static byte[] intToBytes(int value) {
		// Least significant byte first: 0x01020304 becomes 04 03 02 01.
		return new byte[] { (byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24) };
	}
}
