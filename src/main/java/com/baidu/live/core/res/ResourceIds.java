package com.baidu.live.core.res;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    public static final class ColorRes2 {
        public static final int live_goods_coupon_bg = 2131559106;
    }

    public static final class DrawableIds {
        public static final int live_bjh_coupon_list_divider = 2130839335;
    }

    public static final class LayoutIds {
        public static final int live_master_activity_coupon_task_item = 2130969151;
        public static final int live_master_activity_coupon_task_layout = 2130969152;
    }

    public static final class ViewIds {
        public static final int live_coupon_task_back = 2131823413;
        public static final int live_coupon_task_list = 2131823417;
        public static final int live_coupon_task_loading = 2131823414;
        public static final int live_coupon_task_scroll_content = 2131823415;
        public static final int live_coupon_task_submit = 2131823418;
    }
}
