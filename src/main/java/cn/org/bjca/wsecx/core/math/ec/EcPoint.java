/*
 * Copies a BouncyCastle point's affine x and y into BigInteger-backed Coord values at
 * construction. The point is normalized first, since BouncyCastle only gives affine coordinates of
 * a normalized point. The copies are final and later changes cannot reach them.
 */
package cn.org.bjca.wsecx.core.math.ec;

import java.math.BigInteger;

/**
 * 椭圆曲线上的点（仿射坐标），坐标以Coord表示。
 */
public class EcPoint {

	private final Coord x;
	private final Coord y;

	public EcPoint(org.bouncycastle.math.ec.ECPoint point) {
		org.bouncycastle.math.ec.ECPoint p = point.normalize();
		this.x = new Coord(p.getAffineXCoord().toBigInteger());
		this.y = new Coord(p.getAffineYCoord().toBigInteger());
	}

	public Coord getX() {
		return x;
	}

	public Coord getY() {
		return y;
	}

	/**
	 * 一个坐标值。
	 */
	public static class Coord {

		private final BigInteger value;

		/**
		 * Package-private constructor, so only EcPoint creates Coord values.
		 */
		Coord(BigInteger value) {
			this.value = value;
		}

		public BigInteger getValue() {
			return value;
		}
	}
}
