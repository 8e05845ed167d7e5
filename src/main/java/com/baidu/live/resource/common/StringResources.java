package com.baidu.live.resource.common;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringResources {

    public static final class DrawableIds {
        public static final int ala_live_recycler_divider_dp_10 = 2130837813;
    }
}
