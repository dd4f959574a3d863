package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;

/**
 * Signs a sign job of the signet server with a PIN the user types; the result carries the PIN.
 */
public abstract class SignDataBackPinCallBack extends SignetCallBack {
    private final String signJobId;

    public SignDataBackPinCallBack(Context context, String msspId, String signJobId) {
        super(context, msspId);
        this.signJobId = signJobId;
    }

    public String getSignJobId() {
        return signJobId;
    }

    @Override
    public void onResult(SignetBaseResult result) {
        onSignDataPinResult((SignDataPinResult) result);
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);
}
