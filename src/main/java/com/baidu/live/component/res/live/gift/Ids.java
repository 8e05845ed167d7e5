package com.baidu.live.component.res.live.gift;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Ids {
    public static final int gift_tab_indicator = R.id.gift_tab_indicator;
    public static final int gift_viewpager = R.id.gift_viewpager;
}
