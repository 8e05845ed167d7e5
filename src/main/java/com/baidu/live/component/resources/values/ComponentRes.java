package com.baidu.live.component.resources.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name.
 */
public final class ComponentRes {

    public static final class Anims {
        public static final int liveshow_goods_list_full_ani = R.style.liveshow_goods_list_full_ani;
        public static final int liveshow_goods_list_half_ani = R.style.liveshow_goods_list_half_ani;
    }
}
