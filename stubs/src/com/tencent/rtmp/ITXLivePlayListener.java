// Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp, replaces LiteAVSDK): events of a
// TXLivePlayer.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
