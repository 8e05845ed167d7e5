/*
 * Carries calls from a media source and its view to the filter controller: the source itself,
 * shader and track lists, the view size, and a selected element's tag.
 */
package com.baidu.ugc.editvideo.record.processor.callback;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaSource;

import java.util.List;
import java.util.Map;

/**
 * What a source and its view tell the filter controller.
 */
public interface FilterCallback {

    void setSource(MultiMediaSource source);

    void prepareShaders(Map<String, ShaderConfig> shaders, List<MediaTrack> tracks);

    void setTracks(List<MediaTrack> tracks);

    void setViewSize(int width, int height);

    void selectElement(String tag);
}
