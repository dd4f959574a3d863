package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;

/**
 * A signet function to run through SignetCoreApi.useCoreFunc; SignetCoreApiActivity runs it and hands
 * the result to onResult.
 */
public abstract class SignetCallBack {
    private final Context context;
    private final String msspId;

    protected SignetCallBack(Context context, String msspId) {
        this.context = context;
        this.msspId = msspId;
    }

    public Context getContext() {
        return context;
    }

    public String getMsspId() {
        return msspId;
    }

    public abstract void onResult(SignetBaseResult result);
}
