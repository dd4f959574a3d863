/*
 * Environment setter that BJCASDK implements by passing the chosen EnvType to DoctorUrl.
 */
package cn.org.bjca.sdk.core.kit;

import cn.org.bjca.sdk.core.values.EnvType;

public interface SdkInterface {
    void setServerUrl(EnvType envType);
}
