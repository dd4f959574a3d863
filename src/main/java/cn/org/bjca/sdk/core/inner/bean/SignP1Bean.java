package cn.org.bjca.sdk.core.inner.bean;

/**
 * One signed item sent to the business server: the unique id and its PKCS#1 signature (Base64).
 */
public class SignP1Bean {
    private String uniqueId;
    private String signP1Data;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setSignP1Data(String signP1Data) {
        this.signP1Data = signP1Data;
    }
}
