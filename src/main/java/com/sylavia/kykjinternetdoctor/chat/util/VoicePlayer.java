/*
 * Plays one voice file at a time through a single lazily made instance. play releases any current
 * player before making a new one, and the player frees itself when playback ends or fails.
 */
package com.sylavia.kykjinternetdoctor.chat.util;

import android.media.MediaPlayer;

import com.sylavia.kykjinternetdoctor.util.LogUtil;

import java.io.IOException;

/**
 * 语音播放，同一时间只放一条
 */
public class VoicePlayer {

    private static VoicePlayer instance;
    private MediaPlayer player;

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * Stops what is playing and plays the file; the player is freed when it ends.
     */
    public void play(String path) {
        // Releasing first keeps two clips from overlapping.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            // prepare() blocks until the file is ready, so start can follow at once.
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            LogUtil.logError("VoicePlayer", e.toString());
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
