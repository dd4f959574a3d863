package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Precheck reply: AUTHCODE_RIGHT, NO_USER or USER_EXISTS.
 */
public class PrecheckResponse extends MsspResponseBase {
    private String result;

    public String getResult() {
        return result;
    }
}
