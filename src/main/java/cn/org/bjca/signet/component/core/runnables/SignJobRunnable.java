/*
 * Completes a server-held sign job with the user's PIN on a worker thread. run fetches the job
 * using the user's stored token. CalculateUtil then computes the client's part of each signature
 * from the job's data, algorithm and sign type, and run posts it back on the same request object.
 * The server's signatures, the PIN and the user's signing certificate go to the main handler in a
 * SignDataPinResult under what 2120; a failure goes under 2111.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.SignJobRequest;
import cn.org.bjca.signet.component.core.bean.protocols.SignJobResponse;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.CalculateUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;

/**
 * Signs a sign job of the signet server with the user's PIN: fetches the job (m2/getsignjob), computes
 * the client halves of its signatures, and hands them in (m2/signjob); the server finishes and checks
 * each signature, so a wrong PIN fails there. Ends with what 2120 and a SignDataPinResult.
 */
public class SignJobRunnable implements Runnable {

    private final Context context;
    private final Handler mainHandler;
    private final String msspId;
    private final String signJobId;
    private final String userPin;

    public SignJobRunnable(Context context, Handler mainHandler, String msspId, String signJobId, String userPin) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.msspId = msspId;
        this.signJobId = signJobId;
        this.userPin = userPin;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
            SignJobRequest request = new SignJobRequest();
            // The token is the one ActiveDeviceRunnable stored for this msspId; the token and the
            // job id stay on request for both posts.
            request.setAccessToken(dao.getInfo(msspId, "_TOKEN"));
            request.setSignDataJobID(signJobId);
            SignJobResponse job = HttpUtil.postRequest(context, "m2/getsignjob",
                    JsonUtil.object2Json(request), SignJobResponse.class);
            if (!job.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException("0x81400002", job.getErrMsg());
            }
            // The second post reuses request, so the token and the job id are sent again alongside
            // the computed signature data.
            request.setSignDataInfos(CalculateUtil.signDataFinish(context, job.getSignDataInfos(),
                    job.getAlgoPolicy(), job.getSignType(), job.getReqInfo(), msspId, userPin));
            SignJobResponse signed = HttpUtil.postRequest(context, "m2/signjob",
                    JsonUtil.object2Json(request), SignJobResponse.class);
            if (!signed.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException("0x81400001", signed.getErrMsg());
            }
            SignDataPinResult result = new SignDataPinResult("0x00000000", "成功");
            result.setSignDataJobId(signJobId);
            // The signatures handed on are the ones the server returned from m2/signjob, not the
            // client's halves.
            result.setSignDataInfos(signed.getSignDataInfos());
            result.setPin(userPin);
            // An algorithm name containing SM2 selects _SM2_SIGN_CERT and any other selects
            // _RSA_SIGN_CERT, the names ReqCertRunnable stores signing certificates under; a job
            // with no algorithm fails here as an unchecked exception.
            result.setCert(dao.getInfo(msspId, job.getAlgoPolicy().contains("SM2") ? "_SM2_SIGN_CERT" : "_RSA_SIGN_CERT"));
            AndroidUtil.sendMessage(2120, result, mainHandler);
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } catch (RuntimeException e) {
            AndroidUtil.handleException(new SignetApiException(e.getMessage()), mainHandler);
        } finally {
            DialogUtil.closeProcessDialog();
        }
    }
}
