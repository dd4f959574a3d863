package cn.org.bjca.sdk.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.core.utils.DeviceInfoUtil;

/**
 * The device id sent to the business server; the same id the signet service bound the keys to.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }
}
