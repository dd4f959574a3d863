package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import java.util.UUID;

/**
 * Identifier of this installation: made once at random and kept, so it changes only when the app's
 * data is wiped (the co-signed keys, which are derived from it, are then lost with the data).
 */
public class DeviceInfoUtil {

    public static synchronized String getDeviceId(Context context) {
        String id = ShareStoreUtil.getInfo(context, "DEVICE_ID");
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            ShareStoreUtil.setInfo(context, "DEVICE_ID", id);
        }
        return id;
    }
}
