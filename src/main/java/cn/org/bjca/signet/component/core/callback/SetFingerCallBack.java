/*
 * Callback that turns fingerprint signing on or off. The code running it reads getOperType() to
 * pick the operation and reports back through onResult, which forwards to onSetFingerResult.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;

/**
 * Turns fingerprint signing on or off for a user.
 */
public abstract class SetFingerCallBack extends SignetCallBack {
    /**
     * Final, so the chosen operation cannot change after construction.
     */
    private final SetFingerOperType operType;

    public SetFingerCallBack(Context context, String msspId, SetFingerOperType operType) {
        super(context, msspId);
        this.operType = operType;
    }

    public SetFingerOperType getOperType() {
        return operType;
    }

    /**
     * Forwards the result without a cast, unlike SignDataBackPinCallBack, so any SignetBaseResult
     * reaches the subclass.
     */
    @Override
    public void onResult(SignetBaseResult result) {
        onSetFingerResult(result);
    }

    public abstract void onSetFingerResult(SignetBaseResult result);
}
