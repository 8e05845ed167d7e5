package com.baidu.live.component.base.res.values;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Strings {
    public static final int ala_custom_num = 2131361991;
    public static final int ala_send_gift_count_hint = 2131362382;
    public static final int ala_send_gift_count_tip = com.baidu.live.sdk.res.R.string.ala_send_gift_count_tip;
    public static final int ala_send_gift_invalid_tip = com.baidu.live.sdk.res.R.string.ala_send_gift_invalid_tip;
}
