package com.baidu.live.component.res.live.gift;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Colors {
    public static final int sdk_transparent = 2131560678;
}
