package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the signet component: keeps the app id and the signet server address, and reads the users
 * and certificates stored on this device.
 */
public class SignetSDKInstance {
    private static SignetSDKInstance instance;

    public static synchronized SignetSDKInstance getInstance(Context context, String appId, String serverUrl) {
        if (!StringUtil.isEmpty(appId)) {
            ShareStoreUtil.setInfo(context, "APP_ID", appId);
        }
        if (!StringUtil.isEmpty(serverUrl)) {
            ShareStoreUtil.setInfo(context, "SERVER_URL", serverUrl);
        }
        if (instance == null) {
            instance = new SignetSDKInstance();
        }
        return instance;
    }

    /** The user's certificates (Base64 DER) by type; ALL_CERT gives every one stored. */
    public Map<CertType, String> getUserCert(Context context, String msspId, CertType type) {
        Map<CertType, String> certs = new HashMap<>();
        CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
        for (CertType each : CertType.values()) {
            if (each == CertType.ALL_CERT || (type != CertType.ALL_CERT && type != each)) {
                continue;
            }
            String cert = dao.getInfo(msspId, "_" + each.name());
            if (!StringUtil.isEmpty(cert)) {
                certs.put(each, cert);
            }
        }
        return certs;
    }

    /** msspId -> user name of every user enrolled on this device. */
    public Map<String, String> getUserList(Context context) {
        Map<String, String> users = new HashMap<>();
        CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
        for (String msspId : dao.getMsspIDs()) {
            users.put(msspId, dao.getInfo(msspId, "_USER_NAME"));
        }
        return users;
    }
}
