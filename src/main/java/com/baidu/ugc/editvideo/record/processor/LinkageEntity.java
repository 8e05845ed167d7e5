package com.baidu.ugc.editvideo.record.processor;

/**
 * Applies the linkage tracks (effects tied to the music's beats).
 */
public class LinkageEntity extends TrackEffectFilter {

    public LinkageEntity() {
        super("linkage");
    }
}
