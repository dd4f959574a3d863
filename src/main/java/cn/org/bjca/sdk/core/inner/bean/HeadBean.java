package cn.org.bjca.sdk.core.inner.bean;

/**
 * Header values of the business-server requests, kept by SdkCache.
 */
public class HeadBean {
}
