package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Common part of the signet requests made after registration.
 */
public class RequestBase {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
