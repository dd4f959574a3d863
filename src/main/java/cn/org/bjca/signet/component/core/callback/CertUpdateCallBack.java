package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;

/**
 * Renews the co-signed certificates of a user after the user's PIN has signed a challenge.
 */
public abstract class CertUpdateCallBack extends SignetCallBack {

    public CertUpdateCallBack(Context context, String msspId) {
        super(context, msspId);
    }

    @Override
    public void onResult(SignetBaseResult result) {
        onCertResult(result);
    }

    public abstract void onCertResult(SignetBaseResult result);
}
