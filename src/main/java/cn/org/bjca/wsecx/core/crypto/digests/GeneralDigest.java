/*
 * Abstract base implementing Digest that adds three hooks for subclasses: per-word input, the
 * message bit length and whole-block processing. It holds no state itself.
 */
package cn.org.bjca.wsecx.core.crypto.digests;

/**
 * 按分组处理的摘要算法的基类。
 */
public abstract class GeneralDigest implements Digest {

	protected GeneralDigest() {
	}

	protected abstract void processWord(byte[] in, int inOff);

	protected abstract void processLength(long bitLength);

	protected abstract void processBlock();
}
