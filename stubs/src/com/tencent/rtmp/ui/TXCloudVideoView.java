// Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.ui, replaces LiteAVSDK's video
// surface): a plain FrameLayout, since the stand-in pusher and player draw no video. Inflatable
// from layouts.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is drawn, so there is no rendering to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is no rendering to pause. */
    public void onPause() {
    }

    /** Nothing is drawn, so there is no renderer to release. */
    public void onDestroy() {
    }
}
