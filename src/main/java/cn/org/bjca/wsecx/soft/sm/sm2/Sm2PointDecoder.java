/*
 * Decodes a public key with SM2Engine.toPoint and wraps the point in EcPoint; undecodable keys
 * throw.
 */
package cn.org.bjca.wsecx.soft.sm.sm2;

import cn.org.bjca.wsecx.core.math.ec.EcPoint;

/**
 * 解码SM2公钥点。
 */
public class Sm2PointDecoder {

	/**
	 * @param pubKey X||Y（64字节）或04||X||Y
	 */
	public EcPoint decodePoint(byte[] pubKey) {
		return new EcPoint(SM2Engine.toPoint(pubKey));
	}
}
