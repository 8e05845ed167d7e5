package com.baidu.live.sdk.res;

/**
 * The live SDK's resources under the names the anchor's widgets read them by: each entry is the resource of the
 * same name.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class ColorRes2 {
        public static final int color_black = R.color.color_black;
        public static final int live_coupon_task_content_item_stroke = R.color.live_coupon_task_content_item_stroke;
        public static final int live_master_v12_title_black = R.color.live_master_v12_title_black;
        public static final int sdk_black_alpha50 = R.color.sdk_black_alpha50;
        public static final int sdk_cp_cont_g = R.color.sdk_cp_cont_g;
        public static final int sdk_cp_cont_i_alpha50 = R.color.sdk_cp_cont_i_alpha50;
    }

    public static final class DrawableIds {
        public static final int icon_live_order_location = R.drawable.icon_live_order_location;
        public static final int live_b_pb_end_view_task_percent_bg_eee = R.drawable.live_b_pb_end_view_task_percent_bg_eee;
        public static final int live_b_person_card_bg_level = R.drawable.live_b_person_card_bg_level;
    }

    public static final class LayoutIds {
        public static final int custom_b_im_swipe_guide = R.layout.custom_b_im_swipe_guide;
        public static final int custom_b_mic_price_set_layout = R.layout.custom_b_mic_price_set_layout;
        public static final int widget_b_locate = R.layout.widget_b_locate;
        public static final int widget_b_prepare_cover_view = R.layout.widget_b_prepare_cover_view;
        public static final int widget_live_b_levels = R.layout.widget_live_b_levels;
    }

    public static final class StringRes2 {
        public static final int ala_live_prepare_hint_open_locate = R.string.ala_live_prepare_hint_open_locate;
        public static final int live_b_please_input_special_price_should_less_than_mic = R.string.live_b_please_input_special_price_should_less_than_mic;
    }

    public static final class ViewIds {
        public static final int custom_b_im_swipe_guide_lottie = R.id.custom_b_im_swipe_guide_lottie;
        public static final int custom_b_mic_et_discount_price = R.id.custom_b_mic_et_discount_price;
        public static final int custom_b_mic_et_price = R.id.custom_b_mic_et_price;
        public static final int custom_b_mic_split00 = R.id.custom_b_mic_split00;
        public static final int custom_b_mic_tv_duration = R.id.custom_b_mic_tv_duration;
        public static final int live_b_levels_pb = R.id.live_b_levels_pb;
        public static final int live_b_levels_tv_cur_level = R.id.live_b_levels_tv_cur_level;
        public static final int live_b_levels_tv_desc = R.id.live_b_levels_tv_desc;
        public static final int live_b_levels_tv_next_level = R.id.live_b_levels_tv_next_level;
        public static final int live_b_levels_tv_percent = R.id.live_b_levels_tv_percent;
        public static final int widget_b_live_cover_iv = R.id.widget_b_live_cover_iv;
        public static final int widget_b_live_cover_iv_empty = R.id.widget_b_live_cover_iv_empty;
        public static final int widget_b_live_cover_tv_change = R.id.widget_b_live_cover_tv_change;
        public static final int widget_b_locate_iv = R.id.widget_b_locate_iv;
        public static final int widget_b_locate_tv = R.id.widget_b_locate_tv;
    }
}
