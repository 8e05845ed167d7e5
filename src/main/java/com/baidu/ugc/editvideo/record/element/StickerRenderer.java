package com.baidu.ugc.editvideo.record.element;

/**
 * Draws the stickers of an edit (on the GL frame).
 */
public class StickerRenderer extends BaseElement {

    public StickerRenderer() {
        super("sticker");
    }
}
