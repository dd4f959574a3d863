package cn.org.bjca.sdk.core.inner.model;

import cn.org.bjca.sdk.core.manage.LocalDataManager;

/**
 * The user's stamp picture (file path), as returned with a signing result.
 */
public class SignStampConfig {
    private static final SignStampConfig INSTANCE = new SignStampConfig();

    public static SignStampConfig getInstance() {
        return INSTANCE;
    }

    public String getStampPic() {
        return LocalDataManager.getString("stampPic");
    }
}
