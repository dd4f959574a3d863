/*
 * Read-only server half of an RSA certificate request, parsed from one value of
 * CertParamsResponse's p10Params map. Its four getters give the to-be-signed request, signature
 * algorithm, server signature and public key.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * Server half of an RSA co-signed certificate request.
 */
public class RsaP10ParamBean {
    private String rsaTBSCertReq;
    private String rsaSignAlg;
    private String rsaServerSign;
    private String rsaPubKey;

    public String getRsaTBSCertReq() {
        return rsaTBSCertReq;
    }

    public String getRsaSignAlg() {
        return rsaSignAlg;
    }

    public String getRsaServerSign() {
        return rsaServerSign;
    }

    public String getRsaPubKey() {
        return rsaPubKey;
    }
}
