/*
 * Immutable pair of an algorithm code and a key length in bytes; the SM4 and 3DES classes build it
 * with 16 and 24.
 */
package cn.org.bjca.wsecx.soft.build;

/**
 * 对称算法参数。
 */
public class ParamSym {

	/** 1 3DES、2 SM4 */
	private final int symAlg;

	/** 密钥长度（字节） */
	private final int keyLen;

	public ParamSym(int symAlg, int keyLen) {
		this.symAlg = symAlg;
		this.keyLen = keyLen;
	}
}
