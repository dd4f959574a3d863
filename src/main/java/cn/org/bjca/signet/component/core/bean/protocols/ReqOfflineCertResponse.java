package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/**
 * Issued certificates per policy id (Base64 DER).
 */
public class ReqOfflineCertResponse extends MsspResponseBase {
    private Map<String, String> certs;

    public Map<String, String> getCerts() {
        return certs;
    }
}
