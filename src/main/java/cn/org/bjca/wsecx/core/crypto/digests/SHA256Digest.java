package cn.org.bjca.wsecx.core.crypto.digests;

/**
 * SHA256摘要，由BouncyCastle计算。
 */
public class SHA256Digest extends org.bouncycastle.crypto.digests.SHA256Digest implements Digest {
}
