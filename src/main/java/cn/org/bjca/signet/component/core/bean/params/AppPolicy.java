package cn.org.bjca.signet.component.core.bean.params;

import java.util.List;

/**
 * Certificate policies of the app, sent by the signet server at registration (stored as APP_POLICY).
 */
public class AppPolicy {
    private List<CertPolicy> certPolicys;

    public List<CertPolicy> getCertPolicys() {
        return certPolicys;
    }
}
