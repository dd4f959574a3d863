package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * An activation code (JSON of ActiveCodeBean).
 */
public class AuthCodeResponse extends MsspResponseBase {
    private String activeCode;

    public String getActiveCode() {
        return activeCode;
    }
}
