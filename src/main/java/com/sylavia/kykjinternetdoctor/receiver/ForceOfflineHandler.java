package com.sylavia.kykjinternetdoctor.receiver;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMUserStatusListener;

/**
 * IM user-status and connection listener of a home screen. When the account is logged in on
 * another device or its user sig expires, the saved login is dropped and the login screen opens.
 */
public class ForceOfflineHandler implements TIMUserStatusListener, TIMConnListener {

    private final Activity activity;

    public ForceOfflineHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onForceOffline() {
        backToLogin("账号已在其它设备登录，请重新登录");
    }

    @Override
    public void onUserSigExpired() {
        backToLogin("腾讯云登录过期，请重新登录");
    }

    /**
     * The same steps BootPageActivity takes when the IM login fails.
     */
    private void backToLogin(String message) {
        SharedPrefsUtil.putValue(activity, "userid", "");
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        LoginActivity.passwordResetDone = true;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void onConnected() {
        LogUtil.logInfo("ForceOfflineHandler", "IM connected");
    }

    @Override
    public void onDisconnected(int code, String desc) {
        LogUtil.logInfo("ForceOfflineHandler", "IM disconnected: " + code + " " + desc);
    }

    @Override
    public void onWifiNeedAuth(String name) {
        LogUtil.logInfo("ForceOfflineHandler", "wifi needs auth: " + name);
    }
}
