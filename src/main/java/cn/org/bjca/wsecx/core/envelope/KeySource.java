package cn.org.bjca.wsecx.core.envelope;

/**
 * 密钥数据的来源。
 */
public interface KeySource {
}
