// Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp, replaces LiteAVSDK): events of a
// TXLivePusher.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
