/*
 * Returns a finished sign job to the caller, and SignDataPinResult extends it with the PIN and the
 * certificate. The constructor sets only the error fields, so the job id and items stay null until
 * their setters run.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

/**
 * Result of signing a sign job: the job id and its signed items.
 */
public class SignDataResult extends SignetBaseResult {
    private String signDataJobId;
    /**
     * Keeps the list it is given by reference. Each SignDataInfos holds its own signature through
     * setSignature.
     */
    private List<SignDataInfos> signDataInfos;

    public SignDataResult(String errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public String getSignDataJobId() {
        return signDataJobId;
    }

    public void setSignDataJobId(String signDataJobId) {
        this.signDataJobId = signDataJobId;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }
}
