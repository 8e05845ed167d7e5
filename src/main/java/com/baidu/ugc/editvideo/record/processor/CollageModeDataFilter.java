package com.baidu.ugc.editvideo.record.processor;

/**
 * Applies the collage tracks (several clips on one frame).
 */
public class CollageModeDataFilter extends TrackEffectFilter {

    public CollageModeDataFilter() {
        super("collage");
    }
}
