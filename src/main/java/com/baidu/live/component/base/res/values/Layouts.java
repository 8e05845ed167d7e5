package com.baidu.live.component.base.res.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name.
 */
public final class Layouts {
    public static final int liveshow_ala_gift_num_item = R.layout.liveshow_ala_gift_num_item;
    public static final int liveshow_ala_gift_tab_item = R.layout.liveshow_ala_gift_tab_item;
}
