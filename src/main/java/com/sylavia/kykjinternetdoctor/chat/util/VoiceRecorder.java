package com.sylavia.kykjinternetdoctor.chat.util;

import android.media.MediaRecorder;

import com.sylavia.kykjinternetdoctor.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录制一条语音消息
 */
public class VoiceRecorder {

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private int duration;

    /**
     * Starts recording into a new file; false when the microphone or the file can't be had.
     */
    public boolean startRecording() {
        stopRecording();
        duration = 0;
        File file = FileUtil.createFile(FileUtil.FileType.AUDIO);
        if (file == null) {
            return false;
        }
        filePath = file.getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.logError("VoiceRecorder", e.toString());
            recorder.release();
            recorder = null;
            return false;
        }
        startTime = System.currentTimeMillis();
        return true;
    }

    public void start() {
        startRecording();
    }

    /**
     * Stops and keeps the recording and its length; does nothing when not recording.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            LogUtil.logError("VoiceRecorder", e.toString());
            duration = 0;
        }
        recorder.release();
        recorder = null;
    }

    public void cancel() {
        stopRecording();
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
        duration = 0;
    }

    /**
     * Length of the last recording in seconds.
     */
    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
