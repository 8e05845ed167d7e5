package com.baidu.ugc.editvideo.record.element;

/**
 * An element that acts only in some edit modes ("sticker", "subtitle", "text", "cover_sticker",
 * "input").
 */
public interface ModeAware {

    void setMode(String mode);
}
