// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): callback of an IM
// call that answers with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
