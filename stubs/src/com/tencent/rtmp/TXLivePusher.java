// Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp, replaces LiteAVSDK's pusher, which
// sends the camera to an RTMP server): records the push url and the push, preview, pause and camera
// state. The push-begin event (1002) reaches the listener on the main looper after startPusher.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;
    private boolean frontCamera = true;
    private TXCloudVideoView previewView;

    public TXLivePusher(Context context) {
    }

    /** Returns 0 when pushing starts, -1 for an empty url. */
    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        pushUrl = url;
        pushing = true;
        paused = false;
        handler.post(() -> {
            if (pushing && listener != null) {
                listener.onPushEvent(PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    /** May run more than once. */
    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** Null stops the events. */
    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPreviewing() {
        return previewView != null;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
