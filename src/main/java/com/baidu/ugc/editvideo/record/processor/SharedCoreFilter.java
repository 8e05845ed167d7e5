package com.baidu.ugc.editvideo.record.processor;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;

import java.util.List;
import java.util.Map;

/**
 * The one processor of a controller that doesn't own an effect core: it keeps the shaders and
 * tracks it is given, hands them to the core it draws with, and applies every track in order.
 */
public class SharedCoreFilter extends BaseFilter {

    private Map<String, ShaderConfig> shaders;
    private List<MediaTrack> tracks;
    private boolean changed;

    public void prepareShaders(Map<String, ShaderConfig> shaders, List<MediaTrack> tracks) {
        this.shaders = shaders;
        this.tracks = tracks;
        changed = true;
    }

    public void setTracks(List<MediaTrack> tracks) {
        this.tracks = tracks;
        changed = true;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onDestroy() {
        shaders = null;
        tracks = null;
    }

    @Override
    public int apply(IVlogEdit editCore, int inputTexId, float[] texMatrix) {
        if (editCore == null) {
            return inputTexId;
        }
        if (changed) {
            changed = false;
            if (shaders != null) {
                editCore.setShaderConfigs(shaders);
            }
            editCore.setMediaTracks(tracks);
        }
        if (tracks == null) {
            return inputTexId;
        }
        int outTexture = inputTexId;
        for (MediaTrack track : tracks) {
            int result = editCore.doOneTrackAEffect(track, outTexture, null);
            outTexture = result != 0 ? result : outTexture;
        }
        return outTexture;
    }
}
