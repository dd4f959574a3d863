/*
 * Declares an incremental hash: update with single bytes or ranges, doFinal writing into out at
 * outOff, and reset.
 */
package cn.org.bjca.wsecx.core.crypto.digests;

/**
 * 摘要算法。
 */
public interface Digest {

	public String getAlgorithmName();

	public int getDigestSize();

	public void update(byte in);

	public void update(byte[] in, int inOff, int len);

	public int doFinal(byte[] out, int outOff);

	public void reset();
}
