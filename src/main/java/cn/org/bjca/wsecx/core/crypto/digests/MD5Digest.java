package cn.org.bjca.wsecx.core.crypto.digests;

/**
 * MD5摘要，由BouncyCastle计算。
 */
public class MD5Digest extends org.bouncycastle.crypto.digests.MD5Digest implements Digest {
}
