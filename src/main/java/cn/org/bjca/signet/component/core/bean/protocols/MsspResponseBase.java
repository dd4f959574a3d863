package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Common reply of the signet server; errCode "0" is success.
 */
public class MsspResponseBase {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
