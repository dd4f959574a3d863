package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import java.util.List;

/**
 * A sign job: algorithm (e.g. SHA256withRSA), use (SIGN), data kind (CLEAR_DATA or HASH) and items; after signing, the finished signatures.
 */
public class SignJobResponse extends MsspResponseBase {
    private String signDataJobID;
    private String algoPolicy;
    private String signType;
    private String reqInfo;
    private List<SignDataInfos> signDataInfos;

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public String getReqInfo() {
        return reqInfo;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }
}
