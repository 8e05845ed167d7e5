/*
 * Applies the first media track tagged "effect", searching from index 1 onward, to the incoming
 * texture and returns the resulting texture. The input texture comes back unchanged when the
 * filter is disabled, when there is no edit core, or when the effect call yields texture 0.
 */
package com.baidu.ugc.editvideo.record.processor;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;
import com.baidu.ugc.utils.ListUtils;

/**
 * 视频效果轨道滤镜
 */
public class EffectTrackFilter extends BaseFilter {

    /**
     * Starts true. When false, apply returns the input texture untouched without looking at any
     * tracks.
     */
    private boolean enabled=true;

    @Override
    protected void onInit() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public int apply(IVlogEdit editCore, int inputTexId, float[] texMatrix) {
        if (editCore == null || !enabled) {
            return inputTexId;
        }

        int outTexture = inputTexId;

        // 只应用找到的第一个效果轨道
        for (int trackId = 1; trackId < ListUtils.getCount(editCore.getMediaTracks()); ++trackId) {
            // Track 0 is never examined, because the loop starts at 1. Null entries are skipped,
            // and the loop stops after the first effect track, so later effect tracks have no
            // effect.
            MediaTrack inputTrack = ListUtils.get(editCore.getMediaTracks(), trackId);
            if (inputTrack == null) {
                continue;
            }
            if (MediaTrackUtils.isOneTrack(inputTrack, "effect")) {
                outTexture = editCore.doOneTrackAEffect(inputTrack, outTexture, null);
                break;
            }
        }

        // A texture id of 0 is treated as "no output", so the caller still receives a usable
        // texture.
        return outTexture != 0 ? outTexture : inputTexId;
    }
}
