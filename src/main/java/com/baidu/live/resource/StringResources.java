/*
 * Another table of literal resource ids by kind, nested under ResourceIds like
 * com.baidu.live.res.StringResources, whose simple name it shares; the import decides which set a
 * caller gets. No entry here reads R, so every value is a compile-time constant. Each must match
 * the packaged resources and is copied into callers at build time.
 */
package com.baidu.live.resource;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringResources {

    public static final class ResourceIds {

        /**
         * Animation ids for AnimationUtils.loadAnimation or overridePendingTransition.
         * overridePendingTransition takes an enter id and an exit id, for example slide_in_right
         * with slide_out_left.
         */
        public static final class AnimRes {
            public static final int slide_in_left = 2131034303;
            public static final int slide_in_right = 2131034304;
            public static final int slide_out_left = 2131034305;
            public static final int slide_out_right = 2131034306;
        }

        public static final class ColorRes2 {
            public static final int live_goods_coupon_bg = 2131559106;
            public static final int sdk_black_alpha100 = 2131560261;
        }

        public static final class DimenIds {
            public static final int ds28 = 2131427695;
        }

        public static final class DrawableIds {
            /**
             * Holds the same value as the entry of this name in
             * com.baidu.live.res.StringResources.ResourceIds.DrawableIds; both copies change
             * together if the drawable is renumbered.
             */
            public static final int ala_live_ic_prepare_func_goods = 2130837737;
            public static final int live_master_rv_divider_dp_12 = 2130839512;
            public static final int liveshow_audio_hot = 2130839790;
        }

        public static final class LayoutIds {
            public static final int custom_b_live_prepare_protocol = 2130968787;
            public static final int custom_b_prepare_title_view = 2130968790;
            public static final int live_master_activity_coupon_detail_page_layout = 2130969149;
            public static final int widget_b_price_input_view = 2130970070;
        }

        /**
         * String ids for getString. A literal pointing at another existing string shows that text
         * instead of failing.
         */
        public static final class StringRes2 {
            public static final int live_b_i_know = 2131363298;
            public static final int live_b_open_live_audio_first_intro = 2131363321;
            public static final int live_b_open_live_audio_first_title = 2131363322;
            public static final int live_b_please_input_integer_above_zero = 2131363327;
        }

        /**
         * View ids for findViewById. An id absent from the searched hierarchy makes findViewById
         * return null, which surfaces at the first use of the view.
         */
        public static final class ViewIds {
            public static final int custom_prepare_protocol_cb = 2131822014;
            public static final int custom_prepare_protocol_consult_tv_detail = 2131822018;
            public static final int custom_prepare_protocol_consult_underline = 2131822019;
            public static final int custom_prepare_protocol_tv_and = 2131822017;
            public static final int custom_prepare_protocol_tv_detail = 2131822016;
            public static final int live_coupon_detail_back = 2131823378;
            /**
             * Each _value here happens to sit two above its _ll; for example, limit_ll is
             * 2131823396 and limit_value is 2131823398. That comes only from resource numbering,
             * so look each id up by its field.
             */
            public static final int live_coupon_detail_limit_ll = 2131823396;
            public static final int live_coupon_detail_limit_value = 2131823398;
            public static final int live_coupon_detail_limited_number = 2131823403;
            public static final int live_coupon_detail_limited_number_ll = 2131823402;
            public static final int live_coupon_detail_limited_number_value = 2131823404;
            public static final int live_coupon_detail_limited_receive_ll = 2131823405;
            public static final int live_coupon_detail_limited_receive_value = 2131823407;
            public static final int live_coupon_detail_loading = 2131823379;
            public static final int live_coupon_detail_name_ll = 2131823381;
            public static final int live_coupon_detail_name_value = 2131823383;
            public static final int live_coupon_detail_number_ll = 2131823399;
            public static final int live_coupon_detail_number_value = 2131823401;
            public static final int live_coupon_detail_range_ll = 2131823387;
            public static final int live_coupon_detail_range_value = 2131823389;
            public static final int live_coupon_detail_receive_time_ll = 2131823390;
            public static final int live_coupon_detail_receive_time_value = 2131823392;
            public static final int live_coupon_detail_rule_ll = 2131823384;
            public static final int live_coupon_detail_rule_value = 2131823386;
            public static final int live_coupon_detail_scrollview_layout = 2131823380;
            public static final int live_coupon_detail_use_time_ll = 2131823393;
            public static final int live_coupon_detail_use_time_value = 2131823395;
            /**
             * tv_tab_video_name, tv_tab_audio_name and tv_tab_date_name hold the consecutive
             * values 2131822032 to 2131822034 in that order, not in the name order listed. No
             * value should be derived from another.
             */
            public static final int tv_tab_audio_name = 2131822033;
            public static final int tv_tab_date_name = 2131822034;
            public static final int tv_tab_video_name = 2131822032;
            public static final int view_audio_title_red = 2131822035;
            public static final int view_date_title_red = 2131822036;
            public static final int widget_b_price_input_et_price = 2131827086;
            public static final int widget_b_price_input_rmb = 2131827085;
        }
    }
}
