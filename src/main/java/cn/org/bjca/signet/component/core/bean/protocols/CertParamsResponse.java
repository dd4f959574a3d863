package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/**
 * Server halves of the certificate requests, per policy id (JSON of RsaP10ParamBean or Sm2P10ParamBean).
 */
public class CertParamsResponse extends MsspResponseBase {
    private Map<String, String> p10Params;

    public Map<String, String> getP10Params() {
        return p10Params;
    }
}
