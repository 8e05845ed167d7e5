package com.baidu.live.component.base.res.values;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Colors {
    public static final int liveshow_black_transparent50 = 2131559495;
    public static final int liveshow_transparent = 2131560007;
}
