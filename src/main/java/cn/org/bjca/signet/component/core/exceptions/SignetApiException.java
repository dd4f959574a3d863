package cn.org.bjca.signet.component.core.exceptions;

/**
 * Failure of a signet call, with the signet error code ("0x..."); the message is shown to the user.
 */
public class SignetApiException extends Exception {
    /** Code used when a call fails on this side (network, parsing, key handling). */
    public static final String CLIENT_ERROR = "0x81500001";

    private final String errCode;

    public SignetApiException(String message) {
        this(CLIENT_ERROR, message);
    }

    public SignetApiException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
