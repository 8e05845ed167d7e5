package com.baidu.live.component.core.ui.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Colors {
    public static final int sdk_white_alpha100 = 2131560683;
}
