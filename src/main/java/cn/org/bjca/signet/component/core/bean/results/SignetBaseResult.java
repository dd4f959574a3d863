package cn.org.bjca.signet.component.core.bean.results;

/**
 * Result of a signet function; errCode "0x00000000" is success, "0x11000001" a user cancel.
 */
public class SignetBaseResult {
    private String errCode;
    private String errMsg;

    public SignetBaseResult() {
    }

    public SignetBaseResult(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
