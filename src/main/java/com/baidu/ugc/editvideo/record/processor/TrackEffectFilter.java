package com.baidu.ugc.editvideo.record.processor;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;
import com.baidu.ugc.utils.ListUtils;

/**
 * A processor that applies the effects of every track of one type, in track order, each on the
 * previous one's output; a 0 result falls back to the texture before it.
 */
public abstract class TrackEffectFilter extends BaseFilter {

    private final String trackType;

    protected TrackEffectFilter(String trackType) {
        this.trackType = trackType;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public int apply(IVlogEdit editCore, int inputTexId, float[] texMatrix) {
        if (editCore == null) {
            return inputTexId;
        }
        int outTexture = inputTexId;
        for (int i = 0; i < ListUtils.getCount(editCore.getMediaTracks()); i++) {
            MediaTrack track = editCore.getMediaTracks().get(i);
            if (MediaTrackUtils.isOneTrack(track, trackType)) {
                int result = editCore.doOneTrackAEffect(track, outTexture, null);
                outTexture = result != 0 ? result : outTexture;
            }
        }
        return outTexture;
    }
}
