package com.sylavia.kykjinternetdoctor.util;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.sylavia.kykjinternetdoctor.im.event.MessageNotifier;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * The application: the app-wide context, one shared Gson, and the set-up of the IM and push SDKs.
 */
public class MyApplication extends Application {

    /**
     * The IM SDKAppID. The app's own value is not in the sources; this placeholder stands for it.
     */
    private static final int IM_SDK_APP_ID = 0;

    private static MyApplication instance;

    private final Gson gson = new Gson();

    public static MyApplication getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First, because AppKeys and SharedPrefsUtil read the instance.
        instance = this;
        // The IM SDK must be initialised before any login (BootPageActivity, LoginActivity).
        TIMManager.getInstance().init(this, new TIMSdkConfig(IM_SDK_APP_ID));
        // Registers the new-message listener that the chat screens observe.
        MessageNotifier.getInstance();
        JPushInterface.init(this);
    }
}
