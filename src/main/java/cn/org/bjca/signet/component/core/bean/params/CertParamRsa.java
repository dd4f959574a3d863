package cn.org.bjca.signet.component.core.bean.params;

/**
 * Client half of an RSA co-signed key: the client secret masked with the secret factor.
 */
public class CertParamRsa {
    private String encPin;

    public void setEncPin(String encPin) {
        this.encPin = encPin;
    }
}
