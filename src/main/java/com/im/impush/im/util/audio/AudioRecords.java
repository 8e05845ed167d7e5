package com.im.impush.im.util.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.im.impush.im.util.image.MediaFileUtil;

import java.io.File;

/**
 * Records a voice message into the message cache (see MediaFileUtil.getAudioFile). The clip ends when the
 * holder stops it, or by itself at MAX_SECONDS, which tells the listener. A clip marked cancelled (the finger
 * left the button) is thrown away.
 */
public class AudioRecords {

    private static final String TAG = "AudioRecords";

    /** The longest clip, in seconds. */
    public static final int MAX_SECONDS = 60;

    /** The formats a clip is stored and described in. */
    public enum FormatFactory {
        MP3(1, "audio/mpeg");

        private final int formatCode;
        private final String formatDesc;

        FormatFactory(int formatCode, String formatDesc) {
            this.formatCode = formatCode;
            this.formatDesc = formatDesc;
        }

        public int getFormatCode() {
            return formatCode;
        }

        public String getFormatDesc() {
            return formatDesc;
        }
    }

    public interface RecordListener {
        /** The clip reached MAX_SECONDS and was stopped. */
        void onRecordFinished();
    }

    private final Context context;
    private final RecordListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancelled;

    public AudioRecords(Context context, RecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void startRecording() {
        cancelled = false;
        file = MediaFileUtil.getAudioFile();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.setMaxDuration(MAX_SECONDS * 1000);
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && listener != null) {
                    listener.onRecordFinished();
                }
            }
        });
        try {
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.e(TAG, "start recording", e);
            release();
        }
    }

    /**
     * Ends the clip: its file path and length in seconds, or null when nothing was recording, no audio was
     * captured, or the clip was cancelled (its file is then deleted).
     */
    public Pair<String, Integer> stopRecording() {
        if (recorder == null) {
            return null;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop recording", e);
            release();
            file.delete();
            return null;
        }
        release();
        if (cancelled) {
            file.delete();
            return null;
        }
        return new Pair<>(file.getAbsolutePath(), Math.min(Math.max(seconds, 1), MAX_SECONDS));
    }

    public void cancelRecording() {
        cancelled = true;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "cancel recording", e);
            }
            release();
            file.delete();
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
