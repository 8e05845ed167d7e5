package com.baidu.ugc.editvideo.record.processor;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackUtils;

/**
 * Applies the LUT (colour filter) tracks.
 */
public class RenderFilter extends TrackEffectFilter {

    public RenderFilter() {
        super(MediaTrackUtils.FILTER_LUT);
    }
}
