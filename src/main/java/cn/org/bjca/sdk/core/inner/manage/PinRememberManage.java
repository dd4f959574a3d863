/*
 * Signs once with the user's certificate to capture the PIN, then stores it locally for a chosen
 * number of days so that later checks can treat it as remembered. startSignWithPin validates the
 * certificate and the day count, keeps context, listener and days in static fields, and fetches a
 * business id through requestSignId. signDataWithPin then runs the signet signing that returns the
 * PIN, and savePinRemember stores the PIN Base64-encoded under "savePinSafe". isPinValid reads the
 * stored record back through getPinRememberBean2.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.model.ApiUrlConfig;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : pin记住
 */
public class PinRememberManage{

    private static WeakReference<Context> contextRef;

    private static YWXListener resultListener;

    /**
     * Number of days to keep the PIN, always within 1 to 60 once set; read later by
     * savePinRemember when the signing callback arrives.
     */
    private static int keepDay;

    /**
     * Looks under "savePin" first and falls back to "savePinSafe". Returns null when both are
     * empty or when the JSON fails to parse; the parse error is logged, not thrown.
     */
    static PinRememberBean getPinRememberBean2() {
        Gson gson = new Gson();
        String bean2 = LocalDataManager.get("savePin", null);
        if (TextUtils.isEmpty(bean2)) {
            bean2 = LocalDataManager.get("savePinSafe", null);
            if (TextUtils.isEmpty(bean2)) {
                return null;
            }
        }
        PinRememberBean result = null;
        try {
            result = gson.fromJson(bean2, PinRememberBean.class);
        } catch (JsonSyntaxException e) {
            Logs.e("getPinRememberBean()", e);
        }
        return result;
    }

    public static void startSignWithPin(Context context, String checkRandomCode, int keep, YWXListener listener) {
        if (!UserModel.existsCert()) {
            if (listener != null) {
                listener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            }
            return;
        }
        // Inclusive range: 1 and 60 pass, while 0 or 61 report 1008 and nothing is stored or
        // requested.
        if (keep < 1 || keep > 60) {
            if (listener != null) {
                listener.callback(new ResultBean("1008", ErrorHint.PIN_KEEP_DAY_ERROR).toJson());
            }
            return;
        }

        // Set only after both checks pass, so a rejected call leaves earlier values in place.
        contextRef = new WeakReference<>(context);
        resultListener = listener;
        keepDay = keep;

        requestSignId(checkRandomCode, new ISignGetId() {
            @Override
            public void signIdGetFailure(String code, String message) {
                ResultBean resultBean = new ResultBean(code, message);
                if (resultListener != null) {
                    resultListener.callback(resultBean.toJson());
                }
            }

            @Override
            public void signIdGetSuccess(String signId, String requestUUid) {
                signDataWithPin(signId);
            }
        });
    }

    static void signDataWithPin(String id) {
        Context context = contextRef.get();
        SignetManager.getSignetInstance(context);
        final String userUniqueId = UserModel.getMsspId();
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, userUniqueId, id) {
            @Override
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                String errCode = signDataPinResult.getErrCode();
                // Success stores the PIN. "0x11000001" becomes status 3000 with the signet
                // message, and any other code keeps its own value, gets "[X]" appended to its
                // message and is logged.
                if (TextUtils.equals(errCode, "0x00000000")) {
                    savePinRemember(signDataPinResult.getPin());
                } else {
                    ResultBean resultBean = new ResultBean();
                    if (TextUtils.equals(errCode, "0x11000001")) {
                        resultBean.setStatus("3000");
                        resultBean.setMessage(signDataPinResult.getErrMsg());
                    } else {
                        resultBean.setStatus(errCode);
                        resultBean.setMessage(signDataPinResult.getErrMsg() + "[X]");
                        Logs.e(signDataPinResult.getErrCode()+"[errorCode:]"+signDataPinResult.getErrMsg());
                    }
                    if (resultListener != null) {
                        resultListener.callback(resultBean.toJson());
                    }
                }
            }
        });
    }


    /**
     * Sends only the user id as a GET parameter; on success the returned business id is passed on,
     * with null as the second argument.
     */
    static void requestSignId(String data, final ISignGetId listener) {
        String userId = UserModel.getUserId();
        String requestUrl = ApiUrlConfig.getInstance().getSignIdUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        NetManage.get(requestUrl, params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    listener.signIdGetSuccess(netBean.getData().getBussinessId(), null);
                } else {
                    listener.signIdGetFailure(netBean.getStatus(), netBean.getMessage());
                }
            }
        });

    }

    /**
     * False when nothing is stored or the record cannot be parsed; otherwise the record's own
     * pinValid() decides.
     */
    public static boolean isPinValid() {
        PinRememberBean bean2 = PinRememberManage.getPinRememberBean2();
        return null != bean2 && bean2.pinValid();
    }

    /**
     * The record holds the day count and the time stamped by saveTime. The PIN bytes use the
     * platform default charset and Base64 DEFAULT, which inserts line breaks. The record is saved
     * as JSON under the fallback key that getPinRememberBean2 reads, and status "0" is then
     * reported.
     */
    private static void savePinRemember(String pinSafe) {
        PinRememberBean bean2 = new PinRememberBean();
        bean2.setKeepDay(keepDay);
        bean2.saveTime();
        String pinSafeStr = Base64.encodeToString(pinSafe.getBytes(), Base64.DEFAULT);
        bean2.setPinSafe(pinSafeStr);
        LocalDataManager.save("savePinSafe", bean2.getGson());
        ResultBean bean = new ResultBean("0", ErrorHint.SUCCESS);
        if (resultListener != null) {
            resultListener.callback(bean.toJson());
        }
    }
}
