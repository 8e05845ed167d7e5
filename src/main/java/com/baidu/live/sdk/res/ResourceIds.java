/*
 * Re-exports ids from the R class of this same package under holder classes named by kind: colors,
 * drawables, layouts, strings and view ids. Every entry is read from R and none is a literal
 * number, so the values follow R whenever R is rebuilt. If R's fields are themselves constants,
 * Java copies their numbers into readers just as it would for literals. The outer class holds no
 * entries of its own.
 */
package com.baidu.live.sdk.res;

/**
 * The live SDK's resources under the names the anchor's widgets read them by: each entry is the resource of the
 * same name.
 */
public final class ResourceIds {

    /**
     * The private constructor stops code outside ResourceIds from instantiating the outer holder.
     * The nested holders declare no constructor, so Java gives each of them its implicit public
     * one.
     */
    private ResourceIds() {
    }

    /**
     * Eight color ids, each taken from the R.color field of the same name, so ColorRes2.black_text
     * and R.color.black_text always hold one number.
     */
    public static final class ColorRes2 {
        public static final int black_text = R.color.black_text;
        public static final int light_gray_textcolor = R.color.light_gray_textcolor;
        public static final int color_black = R.color.color_black;
        public static final int live_coupon_task_content_item_stroke = R.color.live_coupon_task_content_item_stroke;
        public static final int live_master_v12_title_black = R.color.live_master_v12_title_black;
        public static final int sdk_black_alpha50 = R.color.sdk_black_alpha50;
        public static final int sdk_cp_cont_g = R.color.sdk_cp_cont_g;
        public static final int sdk_cp_cont_i_alpha50 = R.color.sdk_cp_cont_i_alpha50;
    }

    /**
     * Five drawable ids, each taken from the R.drawable field of the same name.
     */
    public static final class DrawableIds {
        public static final int ala_live_order_common_block_bg = R.drawable.ala_live_order_common_block_bg;
        public static final int divider_consult_prepare_info = R.drawable.divider_consult_prepare_info;
        public static final int icon_live_order_location = R.drawable.icon_live_order_location;
        public static final int live_b_pb_end_view_task_percent_bg_eee = R.drawable.live_b_pb_end_view_task_percent_bg_eee;
        public static final int live_b_person_card_bg_level = R.drawable.live_b_person_card_bg_level;
    }

    /**
     * Six layout ids, each taken from the R.layout field of the same name. Adding a layout to R
     * does not add it here; it needs its own line.
     */
    public static final class LayoutIds {
        public static final int live_b_order_play_info = R.layout.live_b_order_play_info;
        public static final int custom_b_im_swipe_guide = R.layout.custom_b_im_swipe_guide;
        public static final int custom_b_mic_price_set_layout = R.layout.custom_b_mic_price_set_layout;
        public static final int widget_b_locate = R.layout.widget_b_locate;
        public static final int widget_b_prepare_cover_view = R.layout.widget_b_prepare_cover_view;
        public static final int widget_live_b_levels = R.layout.widget_live_b_levels;
    }

    /**
     * Six string ids, each taken from the R.string field of the same name, so the text itself
     * stays in the string resources.
     */
    public static final class StringRes2 {
        public static final int live_no_add = R.string.live_no_add;
        public static final int live_select_assess_tag = R.string.live_select_assess_tag;
        public static final int live_select_vote_tag = R.string.live_select_vote_tag;
        public static final int live_vote_no_create = R.string.live_vote_no_create;
        public static final int ala_live_prepare_hint_open_locate = R.string.ala_live_prepare_hint_open_locate;
        public static final int live_b_please_input_special_price_should_less_than_mic = R.string.live_b_please_input_special_price_should_less_than_mic;
    }

    /**
     * Thirty-four view ids, each taken from the R.id field of the same name. A view id reached
     * through ViewIds needs a line here even though R.id already holds it.
     */
    public static final class ViewIds {
        public static final int ala_live_order_setting_prompt_image_value = R.id.ala_live_order_setting_prompt_image_value;
        public static final int ala_order_live_setting_fee_item_value = R.id.ala_order_live_setting_fee_item_value;
        public static final int ala_order_live_setting_free_duration = R.id.ala_order_live_setting_free_duration;
        public static final int audio_chat_divider = R.id.audio_chat_divider;
        public static final int audio_chat_type_divider = R.id.audio_chat_type_divider;
        public static final int live_audio_chat_layout = R.id.live_audio_chat_layout;
        public static final int live_audio_chat_connect_type = R.id.live_audio_chat_connect_type;
        public static final int live_audio_chat_switch = R.id.live_audio_chat_switch;
        public static final int live_feeling_assess_layout = R.id.live_feeling_assess_layout;
        public static final int live_feeling_assess_show_text = R.id.live_feeling_assess_show_text;
        public static final int live_master_order_setting_prompt_image_layout = R.id.live_master_order_setting_prompt_image_layout;
        public static final int live_master_setting_order_audiochat_panel = R.id.live_master_setting_order_audiochat_panel;
        public static final int live_master_setting_order_fee_layout = R.id.live_master_setting_order_fee_layout;
        public static final int live_master_setting_order_freetime_layout = R.id.live_master_setting_order_freetime_layout;
        public static final int live_quest_layout = R.id.live_quest_layout;
        public static final int live_quest_switch = R.id.live_quest_switch;
        public static final int live_vote_layout = R.id.live_vote_layout;
        public static final int live_vote_show_text = R.id.live_vote_show_text;
        public static final int reserve_b_consult_play_config_fans_view = R.id.reserve_b_consult_play_config_fans_view;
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
