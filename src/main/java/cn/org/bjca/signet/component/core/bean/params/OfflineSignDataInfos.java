/*
 * Write-only record of one offline signature, holding the hash, algorithm, signature and sign
 * date. It has only setters, and OfflineSignUploadBean gathers these records in its signDataInfos
 * list.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * One offline signature reported to the signet server.
 */
public class OfflineSignDataInfos {
    /**
     * The hash is paired with algoPolicy so the receiver can tell which algorithm produced the
     * signature.
     */
    private String hash;
    private String algoPolicy;
    private String signature;
    private String signDate;

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}
