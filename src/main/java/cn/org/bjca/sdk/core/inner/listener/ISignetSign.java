package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

/**
 * Answer of signing a sign job: with a PIN the user typed, or with the remembered PIN.
 */
public interface ISignetSign {
    void signDataPinResult(SignDataPinResult result);

    void signDataWithPinCallBack(SignDataPinResult result);
}
