/*
 * Upload payload for offline signatures. msspId, signCert and accessToken describe the sender, and
 * signDataInfos gathers the OfflineSignDataInfos items. The setters cover only the sender fields,
 * so items are added through the list itself.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.OfflineSignDataInfos;
import java.util.ArrayList;
import java.util.List;

/**
 * Offline signatures uploaded to the signet server.
 */
public class OfflineSignUploadBean {
    private String msspId;
    private String signCert;
    private String accessToken;
    /**
     * Starts as an empty list rather than null, so callers can add items through
     * getSignDataInfos() at once. The getter returns this live list, not a copy.
     */
    private List<OfflineSignDataInfos> signDataInfos = new ArrayList<>();

    public List<OfflineSignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    /**
     * A single signCert stands for every item in the list.
     */
    public String getSignCert() {
        return signCert;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }
}
