package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import java.util.List;

/**
 * Fetches a sign job, or hands in the client halves of its signatures.
 */
public class SignJobRequest extends RequestBase {
    private String signDataJobID;
    private List<SignDataInfos> signDataInfos;

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }
}
