package com.baidu.ar.okhttp;

/**
 * Receives the size of each write that reached the network sink.
 */
interface ProgressListener {

    public void onBytesWritten(int byteCount);
}
