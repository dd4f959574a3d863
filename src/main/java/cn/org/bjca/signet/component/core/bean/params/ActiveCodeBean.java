package cn.org.bjca.signet.component.core.bean.params;

/**
 * Activation code handed out by the signet server for one user (JSON; re-sent Base64-encoded as authCode).
 */
public class ActiveCodeBean {
    private String operType;
    private String authCode;
    private String mobile;
    private String appId;

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
