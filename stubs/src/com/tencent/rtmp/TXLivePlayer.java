// Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp, replaces LiteAVSDK's player, which
// plays a stream from an RTMP server): records the play url and state. The play-begin event (2004)
// reaches the listener on the main looper after startPlay; raisePlayEvent stands for any other
// event of the stream (e.g. -2301 disconnected, 2104 weak network).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private String playUrl;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** Returns 0 when playing starts, -1 for an empty url. {@code type} 0 is RTMP live. */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playUrl = url;
        playing = true;
        handler.post(() -> {
            if (playing) {
                raisePlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    /** Hook standing for the stream: hands {@code event} to the play listener. */
    public void raisePlayEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
