package cn.org.bjca.sdk.core.inner.bean;

/**
 * Business settings an earlier SDK version kept as its cookie (JSON); only the stamp type is read.
 */
public class BusinessBean {
    private String stampType;

    public String getStampType() {
        return stampType;
    }
}
