package com.baidu.searchbox.live.api.imx.mode;

/**
 * An image or audio a message carries; type 1 is sent without text.
 */
public class ImageAudioMsg {
    public int type;
    public String url;
    public int duration;
}
