package com.baidu.live.component.core.ui.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Ids {
    public static final int liveshow_bottom_bar_gift = 2131820719;
}
