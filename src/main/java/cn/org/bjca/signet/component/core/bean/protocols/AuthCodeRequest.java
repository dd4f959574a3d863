package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Asks the signet server for an activation code for a mobile number.
 */
public class AuthCodeRequest {
    private String appId;
    private String mobile;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
