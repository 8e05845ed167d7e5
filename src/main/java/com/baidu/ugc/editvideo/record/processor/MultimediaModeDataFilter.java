package com.baidu.ugc.editvideo.record.processor;

/**
 * Applies the transition tracks between the clips of a multimedia edit.
 */
public class MultimediaModeDataFilter extends TrackEffectFilter {

    public MultimediaModeDataFilter() {
        super("transition");
    }
}
