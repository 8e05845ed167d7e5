/*
 * Playback view handed to an edit's consumers: a source listener and core holder are set on it,
 * tracks, data tracks, clip index and position are read from it, and release ends it.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.ugc.editvideo.data.MultiMediaDataTrack;

import java.util.List;

/**
 * The clips and tracks an edit plays, with its play position.
 */
public interface MultiMediaSource {

    void setSourceListener(VideoSourceListener listener);

    void setCoreHolder(VlogCoreHolder holder);

    List<MediaTrack> getMediaTracks();

    List<MultiMediaDataTrack> getMultiMediaDataTracks();

    int getCurrentIndex();

    long getCurrentPosition();

    boolean isPaused();

    boolean isFrameReady();

    void release();
}
