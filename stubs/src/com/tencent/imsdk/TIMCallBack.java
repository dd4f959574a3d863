// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): callback of an IM
// call that answers with no value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
