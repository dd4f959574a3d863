package cn.org.bjca.wsecx.core.crypto.digests;

/**
 * SHA1摘要，由BouncyCastle计算。
 */
public class SHA1Digest extends org.bouncycastle.crypto.digests.SHA1Digest implements Digest {
}
