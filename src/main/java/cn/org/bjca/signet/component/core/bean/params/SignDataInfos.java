package cn.org.bjca.signet.component.core.bean.params;

/**
 * One item of a sign job: business id (the app's unique id), data (Base64), server parameters and the signature.
 */
public class SignDataInfos {
    private String businessId;
    private String data;
    private String signParame;
    private String signature;

    public String getBusinessId() {
        return businessId;
    }

    public String getData() {
        return data;
    }

    public String getSignParame() {
        return signParame;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
