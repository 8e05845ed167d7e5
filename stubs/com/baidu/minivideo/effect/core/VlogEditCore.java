/* Stand-in for the native effect core of the edit SDK (an outside engine that no registry serves):
 * it keeps the tracks and shaders it is given and draws no effect, so each effect pass hands its
 * input texture on unchanged. */
package com.baidu.minivideo.effect.core;

import android.content.Context;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;

import java.util.List;
import java.util.Map;

public class VlogEditCore implements IVlogEdit {

    private List<MediaTrack> tracks;
    private Map<String, ShaderConfig> shaders;
    private Context context;

    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public List<MediaTrack> getMediaTracks() {
        return tracks;
    }

    @Override
    public void setMediaTracks(List<MediaTrack> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void setShaderConfigs(Map<String, ShaderConfig> shaders) {
        this.shaders = shaders;
    }

    @Override
    public int doInputTrackAEffect(MediaTrack track, int inputTexId, int stage, Map<String, Object> params) {
        return inputTexId;
    }

    @Override
    public int doOneTrackAEffect(MediaTrack track, int inputTexId, Map<String, Object> params) {
        return inputTexId;
    }

    @Override
    public void release() {
        tracks = null;
        shaders = null;
        context = null;
    }
}
