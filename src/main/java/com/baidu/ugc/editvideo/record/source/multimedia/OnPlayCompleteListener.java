/*
 * Called by MultimediaTrackHolder when a non-looping timeline reaches its end.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

public interface OnPlayCompleteListener {
    void onComplete();
}
