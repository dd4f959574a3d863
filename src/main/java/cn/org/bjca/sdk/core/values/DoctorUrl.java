package cn.org.bjca.sdk.core.values;

import android.content.Context;

/**
 * Server addresses per environment. Both the signing (signet) service and the business service sit
 * under one base URL, read from the system property "bjca.serverUrl.integrate" or
 * "bjca.serverUrl.public" (by environment), else "bjca.serverUrl", else http://127.0.0.1:8090/.
 * The environment is PUBLIC until setServerUrl chooses one.
 */
public class DoctorUrl {
    private static final String DEFAULT_URL = "http://127.0.0.1:8090/";
    private static volatile EnvType envType = EnvType.PUBLIC;
    private static DoctorUrl instance;

    public static synchronized DoctorUrl getInstance(Context context) {
        if (instance == null) {
            instance = new DoctorUrl();
        }
        return instance;
    }

    public static void setEnvType(EnvType type) {
        envType = type;
    }

    /** Base URL of the current environment, ending with "/". */
    public static String getBaseUrl() {
        String key = envType == EnvType.INTEGRATE ? "bjca.serverUrl.integrate" : "bjca.serverUrl.public";
        String url = System.getProperty(key, System.getProperty("bjca.serverUrl", DEFAULT_URL));
        return url.endsWith("/") ? url : url + "/";
    }

    /** Base URL of the signet (co-signing) service. */
    public String getXbyUrl() {
        return getBaseUrl();
    }
}
