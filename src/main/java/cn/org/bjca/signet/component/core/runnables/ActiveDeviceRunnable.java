/*
 * Activates this device on the signet server and records the returned user locally. The
 * constructor puts up the wait dialog. run posts the request, then writes the user's phone, name
 * and token to CoreDataBaseDao and the app policy and current user to ShareStoreUtil;
 * ReqCertRunnable and SignJobRunnable read these later. The outcome reaches the main handler as
 * what 2114 once the user fields are in SignetResultFactory.resultMap, or as what 2111 through
 * AndroidUtil.handleException.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.RegWithAuthCodeResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RegwithAuthCodeRequest;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

/**
 * Activates this device for a user the signet server already knows (precheck said the user exists):
 * the activation code is sent with this device's description, and the reply is kept as at a
 * registration (what 2114), after which new keys and certificates are made for this device.
 */
public class ActiveDeviceRunnable implements Runnable {

    private final Context context;
    private final Handler mainHandler;
    private final Bundle bundle;

    public ActiveDeviceRunnable(Context context, Handler mainHandler, Bundle bundle) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.bundle = bundle;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            RegwithAuthCodeRequest request = new RegwithAuthCodeRequest();
            request.setUserType("PERSONAL");
            request.setAppId(ShareStoreUtil.getInfo(context, "APP_ID"));
            // The activation code is sent as Base64, without line breaks, of its UTF-8 bytes;
            // getBytes declares a checked exception, which is why run also catches Exception
            // below.
            request.setAuthCode(StringUtil.base64Encode(
                    bundle.getString("BUNDLE_KEY_ACTIVE_CODE", "").getBytes("utf-8")));
            request.setDeviceInfo(AndroidUtil.getDeviceInfo(context));
            RegWithAuthCodeResponse response = HttpUtil.postRequest(context, "m2/activedevice",
                    JsonUtil.object2Json(request), RegWithAuthCodeResponse.class);
            // Only errCode "0", in any letter case, counts as success; any other value becomes
            // 0x81200002 carrying the server's message for the user.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException("0x81200002", response.getErrMsg());
            }
            CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
            dao.insertMsspID(response.getMsspID());
            dao.updateInfo(response.getMsspID(), "_USER_PHONE", response.getMobile());
            dao.updateInfo(response.getMsspID(), "_USER_NAME", response.getName());
            dao.updateInfo(response.getMsspID(), "_TOKEN", response.getAccessToken());
            ShareStoreUtil.setInfo(context, "APP_POLICY", response.getAppPolicy());
            // CURRENT_MSSP_ID makes this user the one ReqCertRunnable works on next, and
            // APP_POLICY holds the certificate policies it reads.
            ShareStoreUtil.setInfo(context, "CURRENT_MSSP_ID", response.getMsspID());
            // The user fields go into the shared map before the message is sent, so the main
            // thread finds them when it handles 2114.
            SignetResultFactory.resultMap.put("USER_MSSPID", response.getMsspID());
            SignetResultFactory.resultMap.put("USER_MOBILE", response.getMobile());
            SignetResultFactory.resultMap.put("USER_NAME", response.getName());
            AndroidUtil.sendMessage(2114, null, mainHandler);
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } catch (Exception e) {
            // Anything else, such as an encoding error, a reply without errCode or a database
            // error, is reported as CLIENT_ERROR with the exception's message.
            AndroidUtil.handleException(new SignetApiException(e.getMessage()), mainHandler);
        } finally {
            // Runs on success and on failure alike, so the dialog opened in the constructor is
            // closed in every case.
            DialogUtil.closeProcessDialog();
        }
    }
}
