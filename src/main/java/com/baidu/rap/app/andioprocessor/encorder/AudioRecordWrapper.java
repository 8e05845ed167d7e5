/*
 * Opens the microphone for one take and passes its PCM reads through to the caller. The
 * constructor tries once. If the device rejects the settings, the record stays null and
 * getAudioRecord returns null, so callers check that before calling startRecording or read.
 * release stops a running take and can be called more than once.
 */
package com.baidu.rap.app.andioprocessor.encorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.ByteBuffer;

/**
 * The microphone for a take: mono 16-bit PCM at the sample rate of the record type (1: 16 kHz,
 * otherwise 44.1 kHz).
 */
public class AudioRecordWrapper {

    public static final int SAMPLES_PER_FRAME = 1024 * 2;

    private AudioRecord audioRecord;

    @SuppressLint("MissingPermission")
    public AudioRecordWrapper(int audioSource, int type) {
        int sampleRate = type == 1 ? 16000 : 44100;
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is the larger of the device minimum and 2048 × 4 = 8192 bytes. A 2048-sample
        // 16-bit mono frame is 4096 bytes, so the buffer holds at least two frames.
        int bufferSize = Math.max(minBuffer, SAMPLES_PER_FRAME * 4);
        try {
            AudioRecord record = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A record that failed to initialize is released at once, and the field stays null.
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord = record;
            } else {
                record.release();
            }
        } catch (IllegalArgumentException e) {
            audioRecord = null;
        }
    }

    public AudioRecord getAudioRecord() {
        return audioRecord;
    }

    public void startRecording() {
        audioRecord.startRecording();
    }

    public int getRecordingState() {
        return audioRecord.getRecordingState();
    }

    public int read(ByteBuffer buffer, int size) {
        return audioRecord.read(buffer, size);
    }

    public void release() {
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            // Clearing the field makes a second release a no-op.
            audioRecord = null;
        }
    }
}
