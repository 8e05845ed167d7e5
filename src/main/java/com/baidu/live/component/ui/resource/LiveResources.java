package com.baidu.live.component.ui.resource;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    public static final class StyleResources {
        public static final int liveshow_goods_list_half_ani = 2131493541;
    }
}
