package cn.org.bjca.signet.component.core.bean.params;

/**
 * One certificate policy: generation type (COORDINATION, SOFT_CERT), algorithm (RSA, SM2), use (SIGN, AUTH), key length and PIN policy.
 */
public class CertPolicy {
    private String id;
    private String certGenType;
    private String algoPolicy;
    private String signType;
    private int keyLength;
    private String usePINPolicy;

    public String getId() {
        return id;
    }

    public String getCertGenType() {
        return certGenType;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public String getUsePINPolicy() {
        return usePINPolicy;
    }
}
