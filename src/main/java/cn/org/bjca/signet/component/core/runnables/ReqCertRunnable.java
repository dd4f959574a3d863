/*
 * Issues the current user's co-signed certificates in two round trips to the signet server. run
 * reads the user from CURRENT_MSSP_ID, the token from CoreDataBaseDao and the policies from
 * APP_POLICY, all of which ActiveDeviceRunnable stores. CalculateUtil fills one params map for
 * m2/reqcertparam, then builds PKCS#10 requests from the server's answer for m2/reqcert. The
 * policy list is walked three times, skipping each policy that is not COORDINATION, and the issued
 * certificates are written back under the user before what 2112 is sent.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.protocols.CertParamsRequest;
import cn.org.bjca.signet.component.core.bean.protocols.CertParamsResponse;
import cn.org.bjca.signet.component.core.bean.protocols.ReqOffliceCertRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ReqOfflineCertResponse;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.CalculateUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the co-signed (COORDINATION) keys of the current user with the user's PIN and has their
 * certificates issued: the client halves go to m2/reqcertparam, the server answers the halves of the
 * certificate requests, the finished PKCS#10 requests go to m2/reqcert, and the certificates are kept
 * (_RSA_SIGN_CERT, ...). A renewal names the challenge job the PIN has just signed. Ends with what 2112.
 */
public class ReqCertRunnable implements Runnable {

    private final Context context;
    private final Handler mainHandler;
    private final String userPin;
    private final String challengeJobId;

    public ReqCertRunnable(Context context, Handler mainHandler, String userPin, String challengeJobId) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.userPin = userPin;
        this.challengeJobId = challengeJobId;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            String msspId = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
            CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
            String token = dao.getInfo(msspId, "_TOKEN");
            AppPolicy appPolicy = JsonUtil.json2Object(ShareStoreUtil.getInfo(context, "APP_POLICY"), AppPolicy.class);
            // A policy text that JsonUtil cannot read arrives here as null; this case and a policy
            // without a list both stop with CLIENT_ERROR before any network call.
            if (appPolicy == null || appPolicy.getCertPolicys() == null) {
                throw new SignetApiException("应用证书策略缺失");
            }

            // One map collects the client halves of every COORDINATION policy, so all keys go to
            // the server in a single request.
            Map<String, String> params = new HashMap<>();
            for (CertPolicy policy : appPolicy.getCertPolicys()) {
                if (policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    CalculateUtil.genParamsWithPolicy(context, token, userPin, msspId, params, policy);
                }
            }
            CertParamsRequest paramsRequest = new CertParamsRequest();
            paramsRequest.setAccessToken(token);
            // The job id ties this request to the challenge the PIN signed for a renewal; it is
            // passed the same way to m2/reqcert below.
            paramsRequest.setSignDataJobID(challengeJobId);
            paramsRequest.setParams(params);
            CertParamsResponse paramsResponse = HttpUtil.postRequest(context, "m2/reqcertparam",
                    JsonUtil.object2Json(paramsRequest), CertParamsResponse.class);
            if (!paramsResponse.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException("0x81300001", paramsResponse.getErrMsg());
            }

            // This second pass needs the server's halves from paramsResponse and the same PIN, so
            // it can run only after the first request has succeeded.
            Map<String, String> p10s = new HashMap<>();
            for (CertPolicy policy : appPolicy.getCertPolicys()) {
                if (policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    CalculateUtil.genP10withPolicy(context, msspId, userPin, paramsResponse.getP10Params(), policy, p10s);
                }
            }
            ReqOffliceCertRequest certRequest = new ReqOffliceCertRequest();
            certRequest.setAccessToken(token);
            certRequest.setSignDataJobID(challengeJobId);
            certRequest.setP10Map(p10s);
            ReqOfflineCertResponse certResponse = HttpUtil.postRequest(context, "m2/reqcert",
                    JsonUtil.object2Json(certRequest), ReqOfflineCertResponse.class);
            if (!certResponse.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException("0x81300002", certResponse.getErrMsg());
            }
            for (CertPolicy policy : appPolicy.getCertPolicys()) {
                // Certificates come back keyed by policy id. A policy with no certificate, or an
                // empty one, is skipped, so any value stored earlier under that name stays.
                String cert = certResponse.getCerts().get(policy.getId());
                if (policy.getCertGenType().equalsIgnoreCase("COORDINATION") && !StringUtil.isEmpty(cert)) {
                    // The storage name is algorithm plus use: RSA with AUTH gives _RSA_AUTH_CERT,
                    // and SM2 with SIGN gives _SM2_SIGN_CERT. Any algorithm other than RSA is
                    // filed under _SM2, and any use other than AUTH under _SIGN_CERT;
                    // SignJobRunnable reads the _SIGN_CERT names back.
                    String alg = policy.getAlgoPolicy().equalsIgnoreCase("RSA") ? "_RSA" : "_SM2";
                    String use = policy.getSignType().equalsIgnoreCase("AUTH") ? "_AUTH_CERT" : "_SIGN_CERT";
                    dao.updateInfo(msspId, alg + use, cert);
                }
            }
            // The success code and the user are put in the shared map before 2112 is sent, so the
            // main thread reads them when it handles that message.
            SignetResultFactory.resultMap.put("ERR_CODE", "0x00000000");
            SignetResultFactory.resultMap.put("ERR_MSG", "成功");
            SignetResultFactory.resultMap.put("USER_MSSPID", msspId);
            AndroidUtil.sendMessage(2112, null, mainHandler);
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } catch (RuntimeException e) {
            // Unchecked failures, such as a null field in a reply or in a policy, end as
            // CLIENT_ERROR with their message.
            AndroidUtil.handleException(new SignetApiException(e.getMessage()), mainHandler);
        } finally {
            DialogUtil.closeProcessDialog();
        }
    }
}
