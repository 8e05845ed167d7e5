package com.baidu.minivideo.effect.core;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;

import java.util.List;
import java.util.Map;

/**
 * The effect core an edit renders through: it holds the edit's tracks and shaders and applies a
 * track's effects to a texture, giving the output texture (0 when it drew nothing).
 */
public interface IVlogEdit {

    List<MediaTrack> getMediaTracks();

    void setMediaTracks(List<MediaTrack> tracks);

    void setShaderConfigs(Map<String, ShaderConfig> shaders);

    /**
     * Applies one stage of an input track's effects.
     */
    int doInputTrackAEffect(MediaTrack track, int inputTexId, int stage, Map<String, Object> params);

    /**
     * Applies all effects of one track.
     */
    int doOneTrackAEffect(MediaTrack track, int inputTexId, Map<String, Object> params);

    void release();
}
