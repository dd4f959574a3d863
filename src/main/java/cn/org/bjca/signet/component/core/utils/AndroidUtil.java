/*
 * Helpers the signet runnables share for reaching the main thread. handleException records a
 * failure's code and message in SignetResultFactory.resultMap before sending what 2111. Each
 * runnable delivers its result to the handler through sendMessage, and getDeviceInfo builds the
 * device description ActiveDeviceRunnable sends.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;

import java.util.HashMap;
import java.util.Map;

public class AndroidUtil {

    /** Description of this device for the signet server (JSON: deviceId, model, os). */
    public static String getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("deviceId", DeviceInfoUtil.getDeviceId(context));
        info.put("model", Build.MODEL);
        info.put("os", "Android " + Build.VERSION.RELEASE);
        return JsonUtil.object2Json(info);
    }

    /** Leaves the error in SignetResultFactory.resultMap and tells the handler (what 2111). */
    public static void handleException(SignetApiException e, Handler handler) {
        SignetResultFactory.resultMap.put("ERR_CODE", e.getErrCode());
        SignetResultFactory.resultMap.put("ERR_MSG", e.getMessage());
        sendMessage(2111, null, handler);
    }

    public static void sendMessage(int what, Object obj, Handler handler) {
        // The message is handled on the handler's own thread; obj may be null, as it is for 2111
        // and 2114.
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
