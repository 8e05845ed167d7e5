/*
 * Groups int resource ids by kind (colours, drawables, view ids, layouts, strings) in nested
 * holder classes, read as LiveResources.Kind.name. Most entries copy a field of
 * com.baidu.live.sdk.res.R, while every Color2 entry and three others are integer literals. The
 * classes hold only static final fields, no methods or state, so they serve only as a namespace.
 */
package com.baidu.live.component.base.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    /**
     * Every entry here is a literal int rather than an R field, so it does not follow a
     * regenerated R table and must be edited by hand if the resource's id changes. As constant
     * expressions, these values are inlined into the classes that read them at compile time, so
     * those classes must be recompiled after an edit.
     */
    public static final class Color2 {
        public static final int liveshow_alc50 = 2131559310;
        public static final int liveshow_alc51 = 2131559312;
        public static final int liveshow_alc53 = 2131559321;
        public static final int liveshow_alc54 = 2131559326;
        public static final int liveshow_alc55 = 2131559330;
        public static final int liveshow_alc56 = 2131559332;
        public static final int liveshow_alc70 = 2131559356;
        public static final int liveshow_alc78 = 2131559386;
        public static final int liveshow_alc86 = 2131559416;
        public static final int liveshow_btn_alc51_selector_color = 2131561027;
        public static final int liveshow_btn_alc53_selector_color = 2131561029;
        public static final int liveshow_btn_alc72_selector_color = 2131561031;
        public static final int liveshow_btn_alc80_selector_color = 2131561033;
        public static final int liveshow_gc1 = 2131559613;
    }

    /**
     * All but the last two entries copy R.drawable fields.
     */
    public static final class DrawableResources {
        public static final int liveshow_accelerateaudio_chat_btn_bg = R.drawable.liveshow_accelerateaudio_chat_btn_bg;
        public static final int liveshow_audio_chat_accelerrated_privilege_bg = R.drawable.liveshow_audio_chat_accelerrated_privilege_bg;
        public static final int liveshow_audio_chat_accelerrated_privilege_icon = R.drawable.liveshow_audio_chat_accelerrated_privilege_icon;
        public static final int liveshow_audio_chat_anonymity_check_bg = R.drawable.liveshow_audio_chat_anonymity_check_bg;
        public static final int liveshow_audio_chat_anonymity_icon = R.drawable.liveshow_audio_chat_anonymity_icon;
        public static final int liveshow_audio_chat_cancel_btn_bg = R.drawable.liveshow_audio_chat_cancel_btn_bg;
        public static final int liveshow_audio_chat_list_btn_bg = R.drawable.liveshow_audio_chat_list_btn_bg;
        public static final int liveshow_audio_chat_list_cur_user_mute = R.drawable.liveshow_audio_chat_list_cur_user_mute;
        public static final int liveshow_audio_chat_list_cur_user_no_mute = R.drawable.liveshow_audio_chat_list_cur_user_no_mute;
        public static final int liveshow_audio_chat_list_divider = R.drawable.liveshow_audio_chat_list_divider;
        public static final int liveshow_audio_chat_list_empty = R.drawable.liveshow_audio_chat_list_empty;
        public static final int liveshow_audio_chat_list_item_normal = R.drawable.liveshow_audio_chat_list_item_normal;
        public static final int liveshow_audio_chat_list_no_power = R.drawable.liveshow_audio_chat_list_no_power;
        public static final int liveshow_audio_chat_list_reload_btn_bg = R.drawable.liveshow_audio_chat_list_reload_btn_bg;
        /**
         * These two are literals, unlike the R references above, so they stay fixed when R is
         * regenerated.
         */
        public static final int liveshow_list_title_bar_bg = 2130840357;
        public static final int liveshow_list_title_bar_land_bg = 2130840359;
    }

    /**
     * Every entry here is an R.id reference, none a literal, so these stay in step with R.
     */
    public static final class Id {
        public static final int live_accelerate_audio_chat_list_bottom = R.id.live_accelerate_audio_chat_list_bottom;
        public static final int live_accelerate_audio_chat_list_bottom_bar_parent = R.id.live_accelerate_audio_chat_list_bottom_bar_parent;
        public static final int live_accelerate_audio_chat_list_cancel_bottom = R.id.live_accelerate_audio_chat_list_cancel_bottom;
        public static final int live_accelerate_audio_chat_list_text_tv = R.id.live_accelerate_audio_chat_list_text_tv;
        public static final int live_audio_chat_list_bar_divider = R.id.live_audio_chat_list_bar_divider;
        public static final int live_audio_chat_list_bar_title = R.id.live_audio_chat_list_bar_title;
        public static final int live_audio_chat_list_bar_wait_num = R.id.live_audio_chat_list_bar_wait_num;
        public static final int live_audio_chat_list_bottom_bar = R.id.live_audio_chat_list_bottom_bar;
        public static final int live_audio_chat_list_bottom_bar_anonymity_check = R.id.live_audio_chat_list_bottom_bar_anonymity_check;
        public static final int live_audio_chat_list_bottom_bar_anonymity_text = R.id.live_audio_chat_list_bottom_bar_anonymity_text;
        public static final int live_audio_chat_list_bottom_bar_parent = R.id.live_audio_chat_list_bottom_bar_parent;
        public static final int live_audio_chat_list_empty_img = R.id.live_audio_chat_list_empty_img;
        public static final int live_audio_chat_list_empty_text = R.id.live_audio_chat_list_empty_text;
        public static final int live_audio_chat_list_header = R.id.live_audio_chat_list_header;
        public static final int live_audio_chat_list_no_power_btn = R.id.live_audio_chat_list_no_power_btn;
        public static final int live_audio_chat_list_no_power_img = R.id.live_audio_chat_list_no_power_img;
        public static final int live_audio_chat_list_no_power_sub_text = R.id.live_audio_chat_list_no_power_sub_text;
        public static final int live_audio_chat_list_no_power_text = R.id.live_audio_chat_list_no_power_text;
        public static final int live_audio_chat_list_opt_btn = R.id.live_audio_chat_list_opt_btn;
        public static final int live_audio_chat_list_opt_progress_bar = R.id.live_audio_chat_list_opt_progress_bar;
        public static final int live_audio_chat_list_show_area = R.id.live_audio_chat_list_show_area;
        public static final int liveshow_audio_chat_accelerrated_privilege_button = R.id.liveshow_audio_chat_accelerrated_privilege_button;
        public static final int liveshow_audio_chat_item_action = R.id.liveshow_audio_chat_item_action;
        public static final int liveshow_audio_chat_item_img = R.id.liveshow_audio_chat_item_img;
        public static final int liveshow_audio_chat_item_num_tv = R.id.liveshow_audio_chat_item_num_tv;
        public static final int liveshow_audio_chat_login_user_mute_status = R.id.liveshow_audio_chat_login_user_mute_status;
        public static final int liveshow_audio_chat_name = R.id.liveshow_audio_chat_name;
        public static final int liveshow_audio_chat_status_tag_lottie = R.id.liveshow_audio_chat_status_tag_lottie;
        public static final int liveshow_audio_chat_wait_time = R.id.liveshow_audio_chat_wait_time;
    }

    /**
     * All R.layout references.
     */
    public static final class Layout2 {
        public static final int liveshow_audio_chat_empty_view = R.layout.liveshow_audio_chat_empty_view;
        public static final int liveshow_audio_chat_list = R.layout.liveshow_audio_chat_list;
        public static final int liveshow_audio_chat_list_item_layout = R.layout.liveshow_audio_chat_list_item_layout;
        public static final int liveshow_audio_chat_no_power_view = R.layout.liveshow_audio_chat_no_power_view;
    }

    /**
     * All R.string references except one literal.
     */
    public static final class StringResources {
        public static final int liveshow_audio_chat_anonymity_close = R.string.liveshow_audio_chat_anonymity_close;
        public static final int liveshow_audio_chat_anonymity_open = R.string.liveshow_audio_chat_anonymity_open;
        /**
         * The one literal string id here; unlike its neighbours, it does not change with R.
         */
        public static final int liveshow_audio_chat_anonymity_suffix = 2131363947;
        public static final int liveshow_audio_chat_apply_im = R.string.liveshow_audio_chat_apply_im;
        public static final int liveshow_audio_chat_cancel = R.string.liveshow_audio_chat_cancel;
        public static final int liveshow_audio_chat_end_im = R.string.liveshow_audio_chat_end_im;
        public static final int liveshow_audio_chat_join_queue_fail_text = R.string.liveshow_audio_chat_join_queue_fail_text;
        public static final int liveshow_audio_chat_join_queue_net_fail_text = R.string.liveshow_audio_chat_join_queue_net_fail_text;
        public static final int liveshow_audio_chat_join_queue_success_text = R.string.liveshow_audio_chat_join_queue_success_text;
        public static final int liveshow_audio_chat_list_no_network = R.string.liveshow_audio_chat_list_no_network;
        public static final int liveshow_audio_chat_quit_queue_fail_text = R.string.liveshow_audio_chat_quit_queue_fail_text;
        public static final int liveshow_audio_chat_quit_queue_success_text = R.string.liveshow_audio_chat_quit_queue_success_text;
        public static final int liveshow_audio_chat_start = R.string.liveshow_audio_chat_start;
        public static final int liveshow_audio_chat_start_chat_success = R.string.liveshow_audio_chat_start_chat_success;
        public static final int liveshow_audio_chat_status_in_chat = R.string.liveshow_audio_chat_status_in_chat;
        public static final int liveshow_audio_chat_status_wait_chat = R.string.liveshow_audio_chat_status_wait_chat;
        public static final int liveshow_audio_chat_stop = R.string.liveshow_audio_chat_stop;
        public static final int liveshow_audio_chat_stop_chat_success = R.string.liveshow_audio_chat_stop_chat_success;
        public static final int liveshow_audio_chat_title = R.string.liveshow_audio_chat_title;
        public static final int liveshow_audio_chat_wait_num = R.string.liveshow_audio_chat_wait_num;
    }
}
