package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;

/**
 * Enrols the user with this mobile number: a new PIN, an activation code, registration and the
 * co-signed certificates. Also used to reset a forgotten PIN (the keys and certificates are made anew).
 */
public abstract class CertDownCallBack extends SignetCallBack {
    private final String mobile;
    private final boolean resetPin;

    public CertDownCallBack(Context context, String mobile, boolean resetPin) {
        super(context, null);
        this.mobile = mobile;
        this.resetPin = resetPin;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isResetPin() {
        return resetPin;
    }

    @Override
    public void onResult(SignetBaseResult result) {
        onCertResult(result);
    }

    public abstract void onCertResult(SignetBaseResult result);
}
