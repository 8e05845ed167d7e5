/*
 * Callback taking the current video position and the source's total duration.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

public interface MultiMediaProgressListener {
    void onProgress(long currentVideoPosition, long sourceDuration);
}
