/*
 * Pairs a public and a private CipherParameters. Both are set once in the constructor without null
 * checks and returned exactly as given.
 */
package cn.org.bjca.wsecx.core.crypto;

/**
 * 非对称密钥对。
 */
public class AsymmetricKeyPair {

	private final CipherParameters publicParam;
	private final CipherParameters privateParam;

	public AsymmetricKeyPair(CipherParameters publicParam, CipherParameters privateParam) {
		this.publicParam = publicParam;
		this.privateParam = privateParam;
	}

	public CipherParameters getPublic() {
		return publicParam;
	}

	public CipherParameters getPrivate() {
		return privateParam;
	}
}
