package cn.org.bjca.sdk.core.inner.model;

import cn.org.bjca.sdk.core.values.DoctorUrl;

/**
 * Business-server addresses for the current environment.
 */
public class ApiUrlConfig {
    /**
     * Created when the class loads; the instance holds no state of its own.
     */
    private static final ApiUrlConfig INSTANCE = new ApiUrlConfig();

    public static ApiUrlConfig getInstance() {
        return INSTANCE;
    }

    public String getBatchSignUrl() {
        return DoctorUrl.getBaseUrl() + "ywx/batchSign";
    }

    public String getSignUrl() {
        return DoctorUrl.getBaseUrl() + "ywx/signedData";
    }

    public String getBusinessGroupFormUrl() {
        return DoctorUrl.getBaseUrl() + "ywx/businessGroupForm";
    }

    public String getSignIdUrl() {
        return DoctorUrl.getBaseUrl() + "ywx/signId";
    }

    public String getQrSignUrl() {
        return DoctorUrl.getBaseUrl() + "ywx/qrSign";
    }

    public String getStampUrl() {
        return DoctorUrl.getBaseUrl() + "ywx/stamp";
    }
}
