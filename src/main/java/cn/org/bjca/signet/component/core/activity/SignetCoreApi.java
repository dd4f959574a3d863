package cn.org.bjca.signet.component.core.activity;

import cn.org.bjca.signet.component.core.callback.SignetCallBack;

/**
 * Runs one signet function (enrolment, PIN reset, renewal, signing a job with the PIN, fingerprint
 * setting) on SignetCoreApiActivity; the callback gets the result on the main thread.
 */
public class SignetCoreApi {

    public static void useCoreFunc(SignetCallBack callBack) {
        SignetCoreApiActivity.start(callBack);
    }
}
