package com.baidu.live.res.ids;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResIds {

    public static final class IdIds {
        public static final int live_b_im_slide_fans_enter_lottie = R.id.live_b_im_slide_fans_enter_lottie;
        public static final int live_b_im_slide_fans_enter_medal_view = R.id.live_b_im_slide_fans_enter_medal_view;
        public static final int live_b_im_slide_fans_tv_name = R.id.live_b_im_slide_fans_tv_name;
        public static final int live_b_im_slide_item_view = R.id.live_b_im_slide_item_view;
    }
}
