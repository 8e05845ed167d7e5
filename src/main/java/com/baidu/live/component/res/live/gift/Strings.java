package com.baidu.live.component.res.live.gift;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Strings {
    public static final int sdk_click_refresh_net_text = 2131365213;
    public static final int sdk_net_fail_tip_rank = 2131365309;
}
