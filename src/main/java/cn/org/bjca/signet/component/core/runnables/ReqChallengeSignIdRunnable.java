/*
 * Asks the server for a challenge signing job for the current user. run reads CURRENT_MSSP_ID and
 * looks up that user's _TOKEN in CoreDataBaseDao, both written by RegwithAuthCodeRunnable. It
 * posts a request carrying only the token to m2/reqchallengesign. On success it stores the reply
 * as JSON in SignetResultFactory.tmpResult under TEMP_ADD_SIGN_RESULT and sends message 2118.
 * Unlike the registration runnables, it sets up no Looper.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.protocols.AddSignDataJobResponse;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.ReqSignIdRequest;
import cn.org.bjca.signet.component.core.bean.protocols.RequestBase;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

public class ReqChallengeSignIdRunnable implements CoreConstsInterface.MsgWhatConsts,
		CoreConstsInterface.ServInterfaceConst, Runnable {

	private Context context;
	private Handler mainHandler;

	@SuppressWarnings("unused")
	private ReqChallengeSignIdRunnable() {

	}

	public ReqChallengeSignIdRunnable(Context context, Handler mainHandler) {
		this.context = context;
		this.mainHandler = mainHandler;
		DialogUtil.showProcessDialog(context);
	}

	@Override
	public void run() {

		try {
			String msspId = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
			AppPolicy appPolicy = JsonUtil.json2Object(
					ShareStoreUtil.getInfo(context, "APP_POLICY"),
					AppPolicy.class);

			RequestBase request = new ReqSignIdRequest();
			String tokenStr = CoreDataBaseDao.getDaoInstance(context).getInfo(
					msspId, "_TOKEN");
			request.setAccessToken(tokenStr);

			MsspResponseBase responseBase = HttpUtil.postRequest(context,
					"m2/reqchallengesign", JsonUtil.object2Json(request),
					AddSignDataJobResponse.class);

			if (responseBase.getErrCode().equalsIgnoreCase("0")) {
				// The cast relies on postRequest having been asked to parse the reply as
				// AddSignDataJobResponse.
				AddSignDataJobResponse addSignDataJobResponse = (AddSignDataJobResponse) responseBase;
				SignetResultFactory.tmpResult.put("TEMP_ADD_SIGN_RESULT",
						JsonUtil.object2Json(addSignDataJobResponse));
				AndroidUtil.sendMessage(2118, null, mainHandler);
			} else {
				// A non-zero error code becomes a SignetApiException carrying the server message,
				// handled by the catch below.
				throw new SignetApiException(responseBase.getErrMsg());
			}
		} catch (SignetApiException e) {
			// Only SignetApiException is caught; other runtime exceptions leave run, though the
			// finally block still closes the dialog.
			AndroidUtil.handleException(e, mainHandler);
		} finally {
			DialogUtil.closeProcessDialog();
		}
	}

}
