package cn.org.bjca.sdk.core.values;

/**
 * Server environment of the SDK: INTEGRATE (test) or PUBLIC (production).
 */
public enum EnvType {
    INTEGRATE,
    PUBLIC
}
