/*
 * Logs network connect and disconnect events from connectivity broadcasts, naming the network as
 * mobile data or Wi-Fi.
 */
package com.sylavia.kykjinternetdoctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.sylavia.kykjinternetdoctor.util.LogUtil;

/**
 * <pre> 网络监听
 */
public class NetConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Uses the NetworkInfo carried by the broadcast; if it is absent, the event is
            // ignored.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                //isAvailable判断有效性
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    if ((info.getType() == ConnectivityManager.TYPE_WIFI) || (info.getType() == ConnectivityManager.TYPE_MOBILE)) {
                        LogUtil.logInfo("TAG", getNetworkTypeName(info.getType()) + "连上");
                    }
                } else {
                    LogUtil.logInfo("TAG", getNetworkTypeName(info.getType()) + "断开");
                }

            }

        }

    }


    //获取网络类型
    private String getNetworkTypeName(int type) {
        // Types other than mobile and Wi-Fi map to an empty string, so the log shows only the
        // connect or disconnect word.
        String name = "";
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                name = "网络数据";
                break;
            case ConnectivityManager.TYPE_WIFI:
                name = "WIFI网络";
                break;
            default:
                break;
        }
        return name;
    }



}
