package cn.org.bjca.signet.component.core.bean.results;

/**
 * Result of signing a sign job with a PIN: also the PIN that signed and the signing certificate.
 */
public class SignDataPinResult extends SignDataResult {
    private String pin;
    private String cert;

    public SignDataPinResult(String errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
