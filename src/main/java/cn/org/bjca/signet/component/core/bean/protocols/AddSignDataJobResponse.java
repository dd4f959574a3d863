package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Reply to a challenge sign job request: the new job id.
 */
public class AddSignDataJobResponse extends MsspResponseBase {
    private String signDataJobID;

    public String getSignDataJobID() {
        return signDataJobID;
    }
}
