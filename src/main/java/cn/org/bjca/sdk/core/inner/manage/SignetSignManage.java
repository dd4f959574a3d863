/*
 * Signs a signet job for the current msspId by one of two routes. If a remembered PIN is still
 * valid, SignJobRunnable runs on a worker thread with that PIN and a main-looper handler turns its
 * message into signDataWithPinCallBack. Otherwise the signet screen asks for the PIN and answers
 * through signDataPinResult.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.runnables.SignJobRunnable;

/**
 * Signs a sign job of the signet server: with the remembered PIN while it is valid (no screen;
 * answers signDataWithPinCallBack), else with a PIN the user types on the signet screen (answers
 * signDataPinResult).
 */
public class SignetSignManage {

    public static void signBySignet(Context context, String signJobId, final ISignetSign callback) {
        String msspId = UserModel.getMsspId();
        // A null bean, a bean without a PIN, or one past its keep days all fall through to the
        // screen route below.
        PinRememberBean remembered = PinRememberManage.getPinRememberBean2();
        if (remembered != null && remembered.pinValid()) {
            // The PIN is stored in Base64 and is decoded back here; the String constructor uses
            // the platform default charset.
            String pin = new String(Base64.decode(remembered.getPinSafe(), Base64.DEFAULT));
            // Bound to the main looper, so the callback runs on the main thread even though the
            // runnable posts from its worker thread.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // 2120 (signed) carries the SignDataPinResult; 2111 (failure) builds one from
                    // the ERR_CODE and ERR_MSG entries of the shared resultMap; any other code
                    // gives no callback.
                    if (msg.what == 2120) {
                        callback.signDataWithPinCallBack((SignDataPinResult) msg.obj);
                    } else if (msg.what == 2111) {
                        callback.signDataWithPinCallBack(new SignDataPinResult(
                                SignetResultFactory.resultMap.get("ERR_CODE"),
                                SignetResultFactory.resultMap.get("ERR_MSG")));
                    }
                }
            };
            // The return skips the screen route, so a valid remembered PIN never shows the signet
            // screen.
            new Thread(new SignJobRunnable(context, handler, msspId, signJobId, pin)).start();
            return;
        }
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, msspId, signJobId) {
            @Override
            public void onSignDataPinResult(SignDataPinResult result) {
                callback.signDataPinResult(result);
            }
        });
    }
}
