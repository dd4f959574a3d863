/*
 * Set-only registration request. Its fields are those of PrecheckRequest without userInfo, so an
 * activation code that passed the precheck can be sent again unchanged.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Registration (or device activation) with an activation code.
 */
public class RegwithAuthCodeRequest {
    private String userType;
    private String appId;
    /**
     * Holds the same activation code that PrecheckRequest carries as authCode.
     */
    private String authCode;
    private String deviceInfo;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
