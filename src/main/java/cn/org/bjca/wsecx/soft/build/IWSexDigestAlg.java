/*
 * Single-method digest contract: hash returns the digest of the whole input array.
 */
package cn.org.bjca.wsecx.soft.build;

/**
 * 摘要算法。
 */
public interface IWSexDigestAlg {

	public byte[] hash(byte[] data);
}
