package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;

/**
 * Holds the application context for the SDK's service calls.
 */
public class ServiceModel {
    private final Context context;

    public ServiceModel(Context context) {
        this.context = context.getApplicationContext();
    }
}
