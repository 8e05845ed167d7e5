package com.baidu.live.resources.drawable;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    public static final class Drawable2 {
        public static final int btn_back = 2130838331;
        public static final int ic_record_reverse = com.baidu.live.sdk.res.R.drawable.ic_record_reverse;
        public static final int live_b_bg_btn_blue_25 = com.baidu.live.sdk.res.R.drawable.live_b_bg_btn_blue_25;
        public static final int live_b_ic_shop_shot_camer = com.baidu.live.sdk.res.R.drawable.live_b_ic_shop_shot_camer;
        public static final int live_b_ic_shop_shot_corner = com.baidu.live.sdk.res.R.drawable.live_b_ic_shop_shot_corner;
        public static final int live_b_probar_white = com.baidu.live.sdk.res.R.drawable.live_b_probar_white;
    }
}
