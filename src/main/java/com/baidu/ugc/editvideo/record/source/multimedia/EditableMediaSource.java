package com.baidu.ugc.editvideo.record.source.multimedia;

import com.baidu.ugc.editvideo.data.MultiMediaData;

/**
 * A source whose clips can be changed in place while it is paused.
 */
public interface EditableMediaSource extends MultiMediaSource {

    boolean isPlaying();

    void pause();

    MultiMediaData getMediaData(int index);
}
