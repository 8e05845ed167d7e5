package com.baidu.live.resources.sdk;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveSdkRes {

    public static final class Style {
        public static final int sdk_Transparent = 2131493577;
    }
}
