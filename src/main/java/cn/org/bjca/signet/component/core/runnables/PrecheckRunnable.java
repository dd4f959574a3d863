/*
 * Runs on a worker thread to precheck an activation before registering. It builds a request from
 * the stored APP_ID, the device info and, depending on REQ_CODE in SignetResultFactory.resultMap,
 * either the bundle's activation code or identity fields, then posts it to m2/precheck. The reply
 * picks the next step: AUTHCODE_RIGHT starts RegwithAuthCodeRunnable, NO_USER sends message 2025,
 * and any other result starts ActiveDeviceRunnable. Each new thread is stored in
 * SignetCoreApiActivity.signetReqThread. The constructor shows the progress dialog that run closes
 * in its finally block.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckRequest;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckResponse;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

public class PrecheckRunnable implements CoreConstsInterface.BundleConsts, CoreConstsInterface.ErrCodeConsts,
		CoreConstsInterface.MsgWhatConsts, CoreConstsInterface.OperTypeConst, CoreConstsInterface.RequestCodeConsts,
		CoreConstsInterface.ServInterfaceConst, CoreConstsInterface.UserStateConst, CoreConstsInterface.UserTypeConst,
		Runnable {

	private Context context;
	private Handler mainHandler;
	private Bundle bundle;

	public PrecheckRunnable(Context context, Handler mainHandler, Bundle bundle) {
		this.context = context;
		this.mainHandler = mainHandler;
		this.bundle = bundle;
		DialogUtil.showProcessDialog(context);
	}

	@Override
	public void run() {
		// Looper.prepare throws if the thread already has a Looper, so this runnable must run on a
		// fresh thread, as the new Thread(...) calls here do.
		Looper.prepare();
		try {
			PrecheckRequest precheckRequest = new PrecheckRequest();
			precheckRequest.setAppId(ShareStoreUtil.getInfo(context, "APP_ID"));
			precheckRequest.setDeviceInfo(AndroidUtil.getDeviceInfo(context));

			// If REQ_CODE is absent, String.valueOf yields "null", parseInt throws
			// NumberFormatException, and the generic catch reports it.
			int reqCode = Integer.parseInt(String.valueOf(SignetResultFactory.resultMap.get("REQ_CODE")));
			// Codes 1003 and 1005 send the activation code and 1012 sends identity data; any other
			// code leaves user type, auth code and user info unset.
			if (reqCode == 1003 || reqCode == 1005) {
				ActiveCodeBean activeCodeBean = JsonUtil.json2Object(bundle.getString("BUNDLE_KEY_ACTIVE_CODE"), ActiveCodeBean.class);
				// ActiveEnterprise or ActiveEnterpriseOperator, in any letter case, gives
				// ENTERPRISE; any other type, or a bundle string that did not parse, gives
				// PERSONAL.
				if (activeCodeBean != null && (activeCodeBean.getOperType().equalsIgnoreCase("ActiveEnterprise") || activeCodeBean.getOperType().equalsIgnoreCase("ActiveEnterpriseOperator"))) {
					precheckRequest.setUserType("ENTERPRISE");
				} else {
					precheckRequest.setUserType("PERSONAL");
				}
				// The bean is re-serialised to JSON, taken as UTF-8 bytes and Base64-encoded; with
				// no parsed bean an empty auth code is sent.
				precheckRequest.setAuthCode(activeCodeBean != null ? StringUtil.base64Encode(JsonUtil.object2Json(activeCodeBean).getBytes("utf-8")) : "");
			} else if (reqCode == 1012) {
				UserInfoBean userInfoBean = new UserInfoBean();
				userInfoBean.setName(bundle.getString("BUNDLE_KEY_USER_NAME"));
				userInfoBean.setIdCard(bundle.getString("BUNDLE_KEY_USER_CARDNUMBER"));
				userInfoBean.setIdCardType(bundle.getString("BUNDLE_KEY_CARD_TYPE"));
				userInfoBean.setIdCardPositivePicture(bundle.getString("BUNDLE_KEY_IDCARD_POSPIC_FIELD"));
				userInfoBean.setIdCardNegtivePicture(bundle.getString("BUNDLE_KEY_IDCARD_NEGPIC_FIELD"));
				precheckRequest.setUserInfo(userInfoBean);
				precheckRequest.setUserType("PERSONAL");
			}

			PrecheckResponse precheckResp = HttpUtil.postRequest(context,
					"m2/precheck", JsonUtil.object2Json(precheckRequest),
					PrecheckResponse.class);
			if (precheckResp.getErrCode().equalsIgnoreCase("0")) {
				if (precheckResp.getResult().equalsIgnoreCase("AUTHCODE_RIGHT")) {
					SignetCoreApiActivity.signetReqThread = new Thread(
							new RegwithAuthCodeRunnable(context, mainHandler, bundle));
					SignetCoreApiActivity.signetReqThread.start();
				} else {
					if(precheckResp.getResult().equalsIgnoreCase("NO_USER")) {
						AndroidUtil.sendMessage(2025, null, mainHandler);
					} else {
						SignetCoreApiActivity.signetReqThread = new Thread(
								new ActiveDeviceRunnable(context, mainHandler, bundle));
						SignetCoreApiActivity.signetReqThread.start();
					}
				}
			} else {
				// Only 0x80001009 reaches handleException with the server's own code and message;
				// every other error code is reported as 0x81100002 with the server message via
				// message 2111.
				if(precheckResp.getErrCode().equalsIgnoreCase("0x80001009")) {
					throw new SignetApiException(precheckResp.getErrCode(),precheckResp.getErrMsg());
				}
				SignetResultFactory.resultMap.put(
						"ERR_CODE", "0x81100002");
				SignetResultFactory.resultMap.put(
						"ERR_MSG",
						precheckResp.getErrMsg());
				AndroidUtil.sendMessage(2111, null, mainHandler);
			}

		} catch (SignetApiException ex) {
			AndroidUtil.handleException(ex, mainHandler);
		} catch (Exception e) {
			AndroidUtil.handleException(new SignetApiException(
					e.getMessage()), mainHandler);
		} finally {
			DialogUtil.closeProcessDialog();
		}

		// Calling quitSafely before loop makes loop handle only messages already due and then
		// return, so run ends instead of blocking the thread.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
