// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): told when the
// login user is pushed offline or the user sig expires.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
