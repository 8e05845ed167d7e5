package com.baidu.ugc.editvideo.record.element;

/**
 * Draws the texts of an edit (on the GL frame).
 */
public class TextRenderer extends BaseElement {

    public TextRenderer() {
        super("text");
    }
}
