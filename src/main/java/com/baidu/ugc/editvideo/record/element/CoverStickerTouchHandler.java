package com.baidu.ugc.editvideo.record.element;

/**
 * Moves, scales and turns the sticker on the cover.
 */
public class CoverStickerTouchHandler extends StickerTouchHandler {

    public CoverStickerTouchHandler() {
        super("cover_sticker");
    }
}
