/*
 * Gives listeners of file writing empty defaults for every progress callback, so a subclass only
 * has to implement onFinishedWriting, its one abstract method.
 */
package com.baidu.rap.app.andioprocessor.audiowriter;

import com.baidu.rap.app.andioprocessor.listener.OnProgressChangedListener;

public abstract class FileWriteListenerAdapter implements OnProgressChangedListener {

    public abstract void onFinishedWriting(boolean succeed);

    @Override
    public void onProgressChanged(int trackIndex, double progress, long processedFrameCount) {
    }

    @Override
    public void onTrackEnd(int trackIndex) {
    }

    @Override
    public void onExceptionThrown(String err) {
    }

    @Override
    public void onCancel() {

    }
}
