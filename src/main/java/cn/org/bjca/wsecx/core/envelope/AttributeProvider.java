package cn.org.bjca.wsecx.core.envelope;

/**
 * 提供签名属性的对象。
 */
public interface AttributeProvider {
}
