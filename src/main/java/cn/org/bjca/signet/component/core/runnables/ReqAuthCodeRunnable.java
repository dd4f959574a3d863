/*
 * Requests an activation code for a mobile number from the signet server on a worker thread. The
 * constructor shows the wait dialog. run posts APP_ID and the number to m2/reqauthcode and hands
 * the code to the main handler as the object of what 2113, or reports a failure as what 2111. The
 * dialog is closed either way.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.AuthCodeRequest;
import cn.org.bjca.signet.component.core.bean.protocols.AuthCodeResponse;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

/**
 * Asks the signet server for an activation code for the user's mobile number (what 2113, the code's
 * JSON as the message object).
 */
public class ReqAuthCodeRunnable implements Runnable {

    private final Context context;
    private final Handler mainHandler;
    private final String mobile;

    public ReqAuthCodeRunnable(Context context, Handler mainHandler, String mobile) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.mobile = mobile;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            AuthCodeRequest request = new AuthCodeRequest();
            request.setAppId(ShareStoreUtil.getInfo(context, "APP_ID"));
            request.setMobile(mobile);
            AuthCodeResponse response = HttpUtil.postRequest(context, "m2/reqauthcode",
                    JsonUtil.object2Json(request), AuthCodeResponse.class);
            // Only errCode "0", in any letter case, counts as success; otherwise 0x81100004 is
            // raised with the server's text.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException("0x81100004", response.getErrMsg());
            }
            AndroidUtil.sendMessage(2113, response.getActiveCode(), mainHandler);
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } catch (RuntimeException e) {
            AndroidUtil.handleException(new SignetApiException(e.getMessage()), mainHandler);
        } finally {
            DialogUtil.closeProcessDialog();
        }
    }
}
