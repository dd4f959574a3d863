package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/**
 * Client halves of the co-signed keys, per policy id; a renewal also names the challenge job the PIN signed.
 */
public class CertParamsRequest extends RequestBase {
    private String signDataJobID;
    private Map<String, String> params;

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
