/*
 * Player lifecycle callback: prepared, error by code, seek, size change and completion.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

public interface MultiMediaStateListener {
    void onPrepared();

    void onError(int error);

    void onSeek(int position);

    void onSizeChanged(int width, int height);

    void onCompletion();
}
