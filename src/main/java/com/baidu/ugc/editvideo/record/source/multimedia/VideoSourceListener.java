package com.baidu.ugc.editvideo.record.source.multimedia;

/**
 * Told when the edit's clips change, which clip is playing, and when a frame is skipped.
 */
public interface VideoSourceListener {
    default void onSourceChanged() {
    }

    default void getCurrentIndex(int index) {
    }

    default void onFrameSkip(long timestamp) {
    }
}
