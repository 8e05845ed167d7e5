package com.baidu.ugc.media.audio.writer.callback;

/**
 * Reports an audio file being written: progress, the end (with success), or an error.
 */
public abstract class AudioWriteCallback {

    public void onProgressChanged(int opType, double curProgress, long whole) {
    }

    public abstract void onFinishedWriting(boolean success);

    public void onExceptionThrown(String error) {
    }
}
