/*
 * Turns the result of a service on/off request into a toast on the owning ServiceManagerFragment,
 * and enable picks which of the two success messages appears.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import com.sylavia.kykjinternetdoctor.api.download.StringCallback;

class ServiceSwitchCallback implements StringCallback {

    final ServiceManagerFragment fragment;
    final boolean enable;

    ServiceSwitchCallback(ServiceManagerFragment fragment,
                          boolean enable) {
        this.fragment = fragment;
        this.enable = enable;
    }

    @Override
    public void onSuccess(String response) {
        // A null response shows no toast at all, and a failure shows the given message unchanged.
        if (response != null) {
            if (enable) {
                fragment.showToast("开启成功");
            } else {
                fragment.showToast("关闭成功");
            }
        }
    }

    @Override
    public void onFail(String msg) {
        fragment.showToast(msg);
    }
}
