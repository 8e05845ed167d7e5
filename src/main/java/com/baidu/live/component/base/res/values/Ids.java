package com.baidu.live.component.base.res.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Ids {
    public static final int gift_panel_placeholder = R.id.gift_panel_placeholder;
    public static final int gift_tab_layout = R.id.gift_tab_layout;
    public static final int gift_tab_scrollview = R.id.gift_tab_scrollview;
    public static final int icon_new_unlock_gift = R.id.icon_new_unlock_gift;
    public static final int indicator_line = R.id.indicator_line;
    public static final int num = R.id.num;
    public static final int text = 2131820956;
    public static final int text_view = R.id.text_view;
}
