package com.baidu.searchbox.live.data.ala;

/**
 * A user's mark (medal) shown before their name: its picture, the picture's size from the mark's
 * ext, and whether the width follows the picture's proportions at the text's height.
 */
public class AlaLiveMarkData {
    public String mark_pic;
    public int width;
    public int height;
    public boolean isWidthAutoFit;
}
