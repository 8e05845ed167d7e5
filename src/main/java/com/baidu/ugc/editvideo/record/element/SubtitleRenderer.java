package com.baidu.ugc.editvideo.record.element;

/**
 * Draws the subtitles of an edit (on the GL frame).
 */
public class SubtitleRenderer extends BaseElement {

    public SubtitleRenderer() {
        super("subtitle");
    }
}
