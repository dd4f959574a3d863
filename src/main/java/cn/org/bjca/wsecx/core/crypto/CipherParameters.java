package cn.org.bjca.wsecx.core.crypto;

/**
 * 密码算法参数（密钥等）的标记接口。
 */
public interface CipherParameters {
}
