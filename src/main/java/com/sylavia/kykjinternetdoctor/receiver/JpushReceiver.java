/*
 * Handles broadcasts from the JPush push library: each intent is first logged with a readable dump
 * of its extras, then dispatched on its action. Registration and custom-message actions are only
 * logged. A received notification logs its title, id and extra payload, then resets the default
 * notification builder. An opened notification is parsed for messageType and may open the doctor
 * home, the pharmacist home or the login screen, and any other action is logged as unhandled.
 */
package com.sylavia.kykjinternetdoctor.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.DefaultPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.MainPharmacistActivity;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre> 推送
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    /**
     * Fetched on the first broadcast and kept for this receiver instance.
     */
    private NotificationManager notificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Logged at error level before dispatch, so every action, handled or not, shows up with
        // its extras.
        LogUtil.logError(TAG, "onReceive - " + intent.getAction() + ", extras: " + getExtrasString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.logDebug(TAG, "JPush 用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.logDebug(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.logDebug(TAG, "接受到推送下来的通知");
            handleNotificationReceived(context, bundle);
            return;
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.logDebug(TAG, "用户点击打开了通知");
            handleNotificationOpened(context, bundle);
            // The opened notification is acted on first and logged afterwards; the logging does
            // not change which screen opens.
            logExtrasJson(context, bundle);
        } else {
            LogUtil.logDebug(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    //把 extras 拼成便于打印的字符串
    private static String getExtrasString(Bundle bundle) {
        // Each extra becomes a "key:..., value:..." line: the notification id is read as an int
        // and the connection flag as a boolean so the typed getters return real values, and all
        // other keys use bundle.get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:").append(key)
                        .append(", value:").append(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:").append(key)
                        .append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra payload gets its own info log and adds no line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtil.logInfo(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // The extra JSON is flattened one level, with each top-level key becoming a
                    // line such as "value: [messageType - NOTICE_PUSH]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.logError(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    //打印通知附带的 extras
    private void logExtrasJson(Context context, Bundle bundle) {
        // If the payload is not valid JSON, the exception is caught below and logged as a warning.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.logError("extras", extras + "dsd");

        try {
            JSONObject extrasJson = new JSONObject(extras);
            String dataId = extrasJson.optString("dataId");
            extrasJson.optString("messageType");
            LogUtil.logError("notication", dataId + "ds");
        } catch (Exception e) {
            LogUtil.logWarn(TAG, "Unexpected: extras is not a valid json", e);
        }
    }

    /**
     * With null extras the activity starts with none.
     */
    private void startActivityWithExtras(Context context, Class activity, Bundle extras) {
        Intent intent = new Intent(context, activity);

        if (null != extras) {
            intent.putExtras(extras);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //非activity启动activity需加此句
        context.startActivity(intent);
    }

    /**
     * <pre> 收到通知
     */
    private void handleNotificationReceived(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        // The title and id are only logged; resetting the default builder afterwards affects how
        // later notifications are built.
        int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        LogUtil.logDebug(TAG, " title : " + title + "\n" + notificationId);
        LogUtil.logError(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        JPushInterface.setDefaultPushNotificationBuilder(new DefaultPushNotificationBuilder());
    }


    /**
     * 点开通知进行的操作
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String messageType = null;
        // Only messageType decides navigation. JSONObject.getString throws if dataId or
        // messageType is absent, which leaves messageType null, so nothing opens.
        try {
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                jsonObject.getString("dataId");
                messageType = jsonObject.getString("messageType");
                LogUtil.logError("messageType", messageType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //没有消息类型时不跳转
        if (messageType == null) {
            return;
        }
        Class nextActivity;
        // Only two groups navigate: the three doctor pushes open MainActivity and
        // PRESCRIPTION_SIGNED_PUSH opens MainPharmacistActivity; every other type, listed or not,
        // returns without starting anything.
        switch (messageType) {
            case "PRESCRIPTION_REJECTED_PUSH":
            case "PAYED_CONSULT_PUSH":
            case "CREATED_CONSULT_FREE_PUSH":
                // No screen opens while the doctor home is in the foreground.
                if (MainActivity.isForeground) {
                    return;
                }
                // With no stored userid, the login screen opens instead, after
                // LoginActivity.passwordResetDone is set.
                if (SharedPrefsUtil.getPrefs().getString("userid", "").equals("")) {
                    LoginActivity.passwordResetDone = true;
                    nextActivity = LoginActivity.class;
                } else {
                    nextActivity = MainActivity.class;
                }
                break;
            case "CREATED_PRESCRIPTION_PUSH":
                return;
            case "PRESCRIPTION_SIGNED_PUSH":
                // Skipped while the pharmacist home is active; otherwise the same userid check as
                // in the doctor branch chooses between login and the pharmacist home.
                if (MainPharmacistActivity.isActive) {
                    return;
                }
                if (SharedPrefsUtil.getPrefs().getString("userid", "").equals("")) {
                    LoginActivity.passwordResetDone = true;
                    nextActivity = LoginActivity.class;
                } else {
                    nextActivity = MainPharmacistActivity.class;
                }
                break;
            case "PRESCRIPTION_AUDITED_PUSH":
                return;

            case "NOTICE_PUSH":
                //公告通知
                return;
            case "DRUGS_LOGISTICS_PUSH":
                //物流信息通知
                return;
            default:
                return;
        }

        // No extras are forwarded, so the opened screen does not receive the notification's
        // dataId.
        startActivityWithExtras(context, nextActivity, null);
    }


}
