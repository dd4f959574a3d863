/*
 * Read-only record of a cached offline signature. Its fields match those of OfflineSignDataInfos,
 * plus signCert. It has no setters and no constructor, so each field stays null unless something
 * outside these methods fills it.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * A cached offline signature file.
 */
public class OfflineSignStoreBean {
    private String signCert;
    private String hash;
    private String algoPolicy;
    private String signatrue;
    private String signDate;

    public String getSignCert() {
        return signCert;
    }

    public String getHash() {
        return hash;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignatrue() {
        return signatrue;
    }

    public String getSignDate() {
        return signDate;
    }
}
