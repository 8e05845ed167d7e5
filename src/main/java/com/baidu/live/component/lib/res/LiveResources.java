package com.baidu.live.component.lib.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    public static final class ColorResources {
        public static final int liveshow_transparent = 2131560007;
    }
}
