/*
 * Wraps a BouncyCastle point after normalize(), which brings it to affine form so getX and getY
 * can read the affine coordinates directly as field elements.
 */
package cn.org.bjca.wsecx.core.math.ec;

import org.bouncycastle.math.ec.ECFieldElement;

/**
 * 椭圆曲线上的点（仿射坐标）。
 */
public class ECPoint {

	private final org.bouncycastle.math.ec.ECPoint point;

	public ECPoint(org.bouncycastle.math.ec.ECPoint point) {
		this.point = point.normalize();
	}

	public ECFieldElement getX() {
		return point.getAffineXCoord();
	}

	public ECFieldElement getY() {
		return point.getAffineYCoord();
	}
}
