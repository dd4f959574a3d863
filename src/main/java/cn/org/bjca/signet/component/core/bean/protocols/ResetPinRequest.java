package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/**
 * New client halves of the co-signed keys after a PIN reset, per policy id.
 */
public class ResetPinRequest extends RequestBase {
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
