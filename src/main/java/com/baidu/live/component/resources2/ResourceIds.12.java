package com.baidu.live.component.resources2;

/**
 * Holder for int resource ids, grouped by kind in nested classes. Every field is a static final
 * int with a constant initializer, so javac copies the number into each class that reads it.
 * Changing a value here therefore leaves stale numbers in any reader that is not recompiled.
 */
public final class ResourceIds {

    // Dimension resource IDs.
    public static final class Dimen {
        /**
         * Each field holds a resource id, not a length. The number in a name such as base414_110
         * is part of the name only; here it maps to 2131428726. The actual size comes from
         * resolving the id through the platform's resources at runtime.
         */
        public static final int liveshow_base414_110 = 2131428726;

        /**
         * Entries follow plain string order of their names, not numeric order. So base414_110
         * sorts before base414_12, and base414_4 comes after base414_38. Keep this order when
         * adding a name, or lookups by reading the list will mislead.
         */
        public static final int liveshow_base414_12 = 2131428727;

        public static final int liveshow_base414_14 = 2131428728;

        public static final int liveshow_base414_16 = 2131428729;

        public static final int liveshow_base414_18 = 2131428730;

        public static final int liveshow_base414_20 = 2131428731;

        public static final int liveshow_base414_36 = 2131428732;

        public static final int liveshow_base414_38 = 2131428733;

        /**
         * In this run the values rise by one in name order, so base414_4 gets 2131428734 even
         * though 4 is the smallest number in any of these names.
         */
        public static final int liveshow_base414_4 = 2131428734;

        public static final int liveshow_base414_40 = 2131428735;

        public static final int liveshow_base414_44 = 2131428736;

        public static final int liveshow_base414_6 = 2131428737;

        public static final int liveshow_base414_72 = 2131428738;

        public static final int liveshow_base414_8 = 2131428739;

        public static final int liveshow_base414_9 = 2131428740;

        public static final int liveshow_bottombar_bottom_margin_13dp = 2131428741;

        public static final int liveshow_bottombar_bottom_margin_land = 2131428742;

        public static final int liveshow_bottombar_inputbox_height = 2131428743;

        public static final int liveshow_bottombar_inputbox_right_horizontal_margin = 2131428744;

        public static final int liveshow_bottombar_inputbox_right_vertical_margin = 2131428745;

        public static final int liveshow_bottombar_items_margin_right = 2131428746;

        public static final int liveshow_bottombar_items_margin_right_land = 2131428747;

        public static final int liveshow_bottombar_items_wh = 2131428748;

        public static final int liveshow_bottombar_items_with_bg_wh = 2131428749;

        public static final int liveshow_bottombar_items_with_bg_wh_horizontal = 2131428750;

        public static final int liveshow_bubble_buttom_padding_left = 2131428751;

        public static final int liveshow_bubble_horizontal_arrow_view_height = 2131428752;

        public static final int liveshow_bubble_horizontal_arrow_view_width = 2131428753;

        public static final int liveshow_bubble_padding_big_top = 2131428754;

        public static final int liveshow_bubble_padding_bottom = 2131428755;

        public static final int liveshow_bubble_padding_left = 2131428756;

        public static final int liveshow_bubble_padding_right = 2131428757;

        public static final int liveshow_bubble_padding_top = 2131428758;

        public static final int liveshow_bubble_radius = 2131428759;

        public static final int liveshow_bubble_text_line_space = 2131428760;

        public static final int liveshow_bubble_text_max_width = 2131428761;

        public static final int liveshow_bubble_text_size = 2131428762;

        public static final int liveshow_bubble_vertical_arrow_view_height = 2131428763;

        public static final int liveshow_bubble_vertical_arrow_view_width = 2131428764;

        public static final int liveshow_button_pressed_alpha = 2131428765;

        public static final int liveshow_chat_input_height = 2131428766;

        public static final int liveshow_chat_item_ask_answer_tag_bg_padding = 2131428767;

        public static final int liveshow_chat_item_ask_answer_tag_bg_radius = 2131428768;

        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_bottom = 2131428769;

        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_h = 2131428770;

        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_top = 2131428771;

        public static final int liveshow_chat_item_ask_answer_tag_tv_size = 2131428772;

        public static final int liveshow_chat_item_author_stroke = 2131428773;

        public static final int liveshow_chat_item_character_bg_padding = 2131428774;

        public static final int liveshow_chat_item_character_bg_radius = 2131428775;

        public static final int liveshow_chat_item_character_tv_padding = 2131428776;

        public static final int liveshow_chat_item_character_tv_size = 2131428777;

        public static final int liveshow_chat_item_image_height = 2131428778;

        public static final int liveshow_chat_item_image_width = 2131428779;

        public static final int liveshow_chat_item_voice_play_height = 2131428780;

        public static final int liveshow_chat_item_voice_play_padding_left = 2131428781;

        public static final int liveshow_chat_list_avatar_right_margin = 2131428782;

        public static final int liveshow_chat_list_avatar_size = 2131428783;

        public static final int liveshow_chat_list_content_padding_end = 2131428784;

        public static final int liveshow_chat_list_content_padding_start = 2131428785;

        public static final int liveshow_chat_list_end_margin = 2131428786;

        public static final int liveshow_chat_list_start_margin = 2131428787;

        public static final int liveshow_chat_msg_item_padding = 2131428788;

        public static final int liveshow_chat_msg_item_pic_top_padding = 2131428789;

        public static final int liveshow_chat_msg_padding_top = 2131428790;

        public static final int liveshow_chat_shortcut_bubble_btn_text_size = 2131428791;

        public static final int liveshow_chat_shortcut_bubble_text_size = 2131428792;

        public static final int liveshow_chat_shortcut_panel_min_height = 2131428793;

        public static final int liveshow_chat_shortcut_text_bg_padding_horizontal = 2131428794;

        public static final int liveshow_chat_shortcut_text_bg_padding_vertical = 2131428795;

        public static final int liveshow_chat_shortcut_text_size = 2131428796;

        public static final int liveshow_chat_shortcut_view_padding = 2131428797;

        public static final int liveshow_chat_unread_tv_size = 2131428798;

        public static final int liveshow_collection_item_left_margin = 2131428799;

        public static final int liveshow_collection_item_middle_margin = 2131428800;

        public static final int liveshow_collection_item_right_margin = 2131428801;

        /**
         * Values jump from 2131428801 to 2131428805 here. The ids 2131428802 to 2131428804 are not
         * named in this class. Neighbouring lines therefore do not always carry consecutive
         * values.
         */
        public static final int liveshow_consult_authorview_goodat_icon = 2131428805;

        public static final int liveshow_consult_authorview_goodat_right_arrow = 2131428806;

        public static final int liveshow_consult_authorview_marginleft = 2131428807;

        public static final int liveshow_consult_authorview_marginright = 2131428808;

        public static final int liveshow_consult_followed_card_not_max_author_name_max_width = 2131428809;

        public static final int liveshow_consult_good_at_tv_marginleft = 2131428810;

        public static final int liveshow_consult_host_avatar_width = 2131428811;

        public static final int liveshow_consult_host_follow_marginleft = 2131428812;

        public static final int liveshow_consult_host_follow_width = 2131428813;

        public static final int liveshow_consult_host_name_marginleft = 2131428814;

        public static final int liveshow_consult_is_follow_max_width = 2131428815;

        public static final int liveshow_consult_not_follow_max_width = 2131428816;

        public static final int liveshow_consult_not_followed_card_not_max_author_name_max_width = 2131428817;

        public static final int liveshow_date_bottombar_inputbox_vertical_margin = 2131428818;

        public static final int liveshow_date_dialog_radius = 2131428819;

        public static final int liveshow_dialog_btns_height = 2131428820;

        public static final int liveshow_dialog_message_margin_bottom = 2131428821;

        public static final int liveshow_dialog_padding = 2131428822;

        public static final int liveshow_dialog_text_padding = 2131428823;

        public static final int liveshow_dialog_title_height = 2131428824;

        public static final int liveshow_dimens_10dp = 2131428825;

        public static final int liveshow_dimens_11dp = 2131428826;

        public static final int liveshow_dimens_12dp = 2131428827;

        public static final int liveshow_dimens_14dp = 2131428828;

        public static final int liveshow_dimens_15dp = 2131428829;

        public static final int liveshow_dimens_24dp = 2131428830;

        public static final int liveshow_dimens_2dp = 2131428831;

        public static final int liveshow_dimens_4dp = 2131428832;

        public static final int liveshow_dimens_50dp = 2131428833;

        public static final int liveshow_dimens_7dp = 2131428834;

        public static final int liveshow_empty_view_bottom_margin_landscape = 2131428835;

        public static final int liveshow_empty_view_bottom_margin_portrait = 2131428836;

        public static final int liveshow_empty_view_icon_size = 2131428837;

        public static final int liveshow_error_icon_size = 2131428838;

        /**
         * Another gap: 2131428838 is followed by 2131428840, and 2131428839 has no field here.
         */
        public static final int liveshow_full_screen_button_padding = 2131428840;

        public static final int liveshow_full_screen_heart_padding = 2131428841;

        public static final int liveshow_full_screen_seekbar_height = 2131428842;

        public static final int liveshow_full_seekbar_bottom_margin = 2131428843;

        /**
         * The values skip from 2131428843 to 2131428853, so the heart entries do not continue the
         * full_screen run.
         */
        public static final int liveshow_heart_explode_size = 2131428853;

        public static final int liveshow_heart_layout_bottom_margin = 2131428854;

        public static final int liveshow_heart_layout_height = 2131428855;

        public static final int liveshow_heart_layout_height_land = 2131428856;

        public static final int liveshow_heart_layout_width = 2131428857;

        public static final int liveshow_heart_layout_width_land = 2131428858;

        public static final int liveshow_heart_like_bottom_offset = 2131428859;

        public static final int liveshow_heart_like_ripple = 2131428860;

        public static final int liveshow_heart_padding_bottom = 2131428861;

        public static final int liveshow_heart_padding_right = 2131428862;

        public static final int liveshow_heart_padding_top = 2131428863;

        public static final int liveshow_heart_start_x = 2131428864;

        public static final int liveshow_im_content_text_size = 2131428865;

        public static final int liveshow_im_test_bottom_magin = 2131428866;

        /**
         * 2131428867 and 2131428868 are skipped between im_test_bottom_magin and
         * item_pic_height_scale_l.
         */
        public static final int liveshow_item_pic_height_scale_l = 2131428869;

        public static final int liveshow_item_pic_height_scale_w = 2131428870;

        public static final int liveshow_item_pic_max_scale = 2131428871;

        public static final int liveshow_item_voice_height = 2131428872;

        public static final int liveshow_item_voice_max_scale = 2131428873;

        public static final int liveshow_item_voice_min_width = 2131428874;

        public static final int liveshow_new_media_bottombar_inputbox_height = 2131428875;

        public static final int liveshow_new_media_bottombar_margin = 2131428876;

        public static final int liveshow_new_media_topbar_audience_height = 2131428877;

        public static final int liveshow_new_media_topbar_liveinfo_margin_top = 2131428878;

        public static final int liveshow_new_media_topbar_title_margin = 2131428879;

        public static final int liveshow_new_media_topbar_title_top_margin = 2131428880;

        public static final int liveshow_notice_margin_left_right = 2131428881;

        public static final int liveshow_notice_margin_top_bottom = 2131428882;

        public static final int liveshow_notice_text_line_spacing_extra = 2131428883;

        public static final int liveshow_notice_text_size = 2131428884;

        /**
         * The run jumps from 2131428884 to 2131428899 between the notice and pendant entries.
         */
        public static final int liveshow_pendant_margin = 2131428899;

        public static final int liveshow_popups_bg_corners_radius = 2131428900;

        /**
         * The run jumps from 2131428900 to 2131428910, and then 2131428912 is skipped before
         * silent_type_item_height.
         */
        public static final int liveshow_room_chat_height = 2131428910;

        public static final int liveshow_room_publicchat_height = 2131428911;

        public static final int liveshow_silent_type_item_height = 2131428913;

        public static final int liveshow_span_icon_size = 2131428914;

        public static final int liveshow_stub_author_top = 2131428915;

        public static final int liveshow_stub_bottom_back = 2131428916;

        public static final int liveshow_stub_bottom_back_width = 2131428917;

        public static final int liveshow_stub_bottom_height = 2131428918;

        public static final int liveshow_stub_edge = 2131428919;

        public static final int liveshow_stub_half_menu_size = 2131428920;

        public static final int liveshow_stub_half_title_right = 2131428921;

        public static final int liveshow_stub_heart_size = 2131428922;

        public static final int liveshow_stub_setting_top = 2131428923;

        public static final int liveshow_stub_title_font = 2131428924;

        public static final int liveshow_stub_title_left = 2131428925;

        public static final int liveshow_stub_title_top = 2131428926;

        /**
         * The values leap from 2131428926 to 2131428953 between the stub and teletext entries.
         */
        public static final int liveshow_teletext_avatar_size = 2131428953;

        public static final int liveshow_teletext_divider_height = 2131428954;

        public static final int liveshow_teletext_item_image_hight = 2131428955;

        public static final int liveshow_teletext_item_image_width = 2131428956;

        public static final int liveshow_teletext_item_padding = 2131428957;

        public static final int liveshow_teletext_popup_item_height = 2131428958;

        public static final int liveshow_teletext_popup_width = 2131428959;

        public static final int liveshow_teletext_reference_padding = 2131428960;

        public static final int liveshow_topbar_audience_height = 2131428961;

        public static final int liveshow_topbar_audience_horizontal_top = 2131428962;

        public static final int liveshow_topbar_audience_margin_right_horizontal = 2131428963;

        public static final int liveshow_topbar_audience_margin_right_vertical = 2131428964;

        public static final int liveshow_topbar_audience_vertical_top = 2131428965;

        public static final int liveshow_topbar_audience_width = 2131428966;

        public static final int liveshow_topbar_authorView_height = 2131428967;

        public static final int liveshow_topbar_authorView_margin_top_horizontal = 2131428968;

        public static final int liveshow_topbar_authorView_margin_top_vertical = 2131428969;

        public static final int liveshow_topbar_consult_authorView_margin_top_vertical = 2131428970;

        public static final int liveshow_topbar_height = 2131428971;

        public static final int liveshow_topbar_liveinfo_height = 2131428972;

        public static final int liveshow_topbar_liveinfo_margin_top = 2131428973;

        public static final int liveshow_topbar_margin_10dp = 2131428974;

        public static final int liveshow_topbar_margin_6dp = 2131428975;

        public static final int liveshow_topbar_pay_group_height = 2131428976;

        public static final int liveshow_topbar_watermark_height = 2131428977;

        public static final int liveshow_user_layer_width_land = 2131428978;

        public static final int liveshow_video_state_button_size = 2131428979;

        public static final int liveshow_video_state_sub_title_size = 2131428980;

        public static final int liveshow_video_state_title_size = 2131428981;

        /**
         * After liveshow_video_state_title_size at 2131428981, the next value is 2131429009. The
         * unprefixed names continue the same name order but not the same numeric run.
         */
        public static final int max_panel_height = 2131429009;

        public static final int max_softinput_height = 2131429010;

        public static final int message_letter_size = 2131429011;

        public static final int min_panel_height = 2131429012;

        public static final int min_softinput_height = 2131429013;

        /**
         * The values skip from 2131429013 to 2131429062 between min_softinput_height and
         * normal_base_action_bar_height.
         */
        public static final int normal_base_action_bar_height = 2131429062;

        public static final int normal_toast_text_padding_bottom = 2131429063;

        public static final int normal_toast_text_padding_left = 2131429064;

        public static final int normal_toast_text_padding_right = 2131429065;

        public static final int normal_toast_text_padding_top = 2131429066;

        public static final int notification_action_icon_size = 2131429067;

        public static final int notification_action_text_size = 2131429068;

        public static final int notification_big_circle_margin = 2131429069;

        /**
         * This value, 2131427613, lies far below its neighbours near 2131429070. Sorting by name
         * says nothing about sorting by value, so do not infer an id from the lines around it.
         */
        public static final int notification_content_margin_start = 2131427613;

        public static final int notification_large_icon_height = 2131429070;

        public static final int notification_large_icon_width = 2131429071;

        /**
         * 2131427614 and 2131427615 belong with notification_content_margin_start, not with the
         * 2131429xxx ids around them.
         */
        public static final int notification_main_column_padding_top = 2131427614;

        public static final int notification_media_narrow_margin = 2131427615;

        public static final int notification_right_icon_size = 2131429072;

        /**
         * At 2131427611 this sits below the other low notification ids even though it appears
         * after them by name.
         */
        public static final int notification_right_side_padding_top = 2131427611;

        public static final int notification_small_icon_background_padding = 2131429073;

        public static final int notification_small_icon_size_as_large = 2131429074;

        public static final int notification_subtext_size = 2131429075;

        public static final int notification_top_pad = 2131429076;

        public static final int notification_top_pad_large_text = 2131429077;

        public static final int novel_settings_single_choice_item_bg_height = 2131429078;

        public static final int novel_settings_single_choice_item_bg_radius = 2131429079;

        public static final int novel_settings_single_choice_item_bg_stroke_width = 2131429080;

        public static final int novel_settings_single_choice_item_bg_width = 2131429081;

        public static final int pager_sub_tab_height = 2131429083;

        public static final int pager_tab_height = 2131429084;

        public static final int pager_tab_item_textsize = 2131429085;

        public static final int pager_tab_sub_item_textsize = 2131429086;

        /**
         * 2131429087 to 2131429089 are skipped between pager_tab_sub_item_textsize and
         * picture_loading_text_top_margin.
         */
        public static final int picture_loading_text_top_margin = 2131429090;

        public static final int picture_pull_to_refresh_footer_height = 2131429091;

        public static final int picture_pull_to_refresh_height_height = 2131429092;

        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131429093;

        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131429094;

        public static final int picture_pull_to_refresh_loading_text_size = 2131429095;

        public static final int portrait_dialog_btns_height = 2131429096;

        public static final int priv_tab_new_count_bottom_move_down_offset = 2131429097;

        public static final int priv_tab_new_count_margin_left = 2131429098;

        public static final int priv_tab_new_tips_bottom_move_down_offset = 2131429099;

        public static final int priv_tab_new_tips_margin_left = 2131429100;

        public static final int progress_bar_dialog_content_horizontal_spacing = 2131429101;

        public static final int progress_bar_dialog_content_layout_height = 2131429102;

        public static final int progress_bar_dialog_content_progress_bar_size = 2131429103;

        public static final int progress_bar_dialog_content_progress_text_size = 2131429104;

        /**
         * The values jump from 2131429104 to 2131429120 here.
         */
        public static final int pulldown_divider_height = 2131429120;

        /**
         * The samll_gift entries take 2131427831 to 2131427834, below the sdk_ds range that
         * follows. The spelling is part of the name and must match exactly wherever it is
         * referenced.
         */
        public static final int samll_gift_container_bottommrigin = 2131427831;

        public static final int samll_gift_container_topmargin = 2131427832;

        public static final int samll_gift_height = 2131427833;

        public static final int samll_gifts_divider = 2131427834;

        /**
         * The scheme entries resume the high run at 2131429154, after the low samll_gift ids.
         */
        public static final int scheme_custom_back_view_back_icon_height = 2131429154;

        public static final int scheme_custom_back_view_back_icon_marginleft = 2131429155;

        public static final int scheme_custom_back_view_back_icon_width = 2131429156;

        public static final int scheme_custom_back_view_close_expand = 2131429157;

        public static final int scheme_custom_back_view_close_height = 2131429158;

        public static final int scheme_custom_back_view_close_marginleft = 2131429159;

        public static final int scheme_custom_back_view_close_marginright = 2131429160;

        public static final int scheme_custom_back_view_close_width = 2131429161;

        public static final int scheme_custom_back_view_height = 2131429162;

        public static final int scheme_custom_back_view_line_height = 2131429163;

        public static final int scheme_custom_back_view_line_width = 2131429164;

        public static final int scheme_custom_back_view_shape_corner = 2131429165;

        public static final int scheme_custom_back_view_title_marginright = 2131429166;

        public static final int scheme_custom_back_view_title_text_size = 2131429167;

        public static final int scheme_round_rect_corner_radius = 2131429168;

        public static final int scheme_web_empty_icon_size = 2131429169;

        public static final int scheme_web_empty_reload_bg_radius = 2131429170;

        public static final int scheme_web_empty_reload_bg_stroke = 2131429171;

        /**
         * sdk_ds names start the lowest run in this class at 2131427331. Mostly they rise by one
         * in name order, so sdk_ds0, sdk_ds1 and sdk_ds10 hold 2131427331, 2131427332 and
         * 2131427333.
         */
        public static final int sdk_ds0 = 2131427331;

        public static final int sdk_ds1 = 2131427332;

        public static final int sdk_ds10 = 2131427333;

        public static final int sdk_ds100 = 2131427334;

        public static final int sdk_ds102 = 2131427335;

        public static final int sdk_ds104 = 2131427336;

        /**
         * sdk_ds106 breaks the run with 2131427572, while sdk_ds104 is 2131427336 and sdk_ds108 is
         * 2131427337. It shares a separate small run with sdk_ds124 and sdk_ds172.
         */
        public static final int sdk_ds106 = 2131427572;

        public static final int sdk_ds108 = 2131427337;

        public static final int sdk_ds110 = 2131427338;

        // Lies between sdk_ds110 and sdk_ds114 in the contiguous id range.
        public static final int sdk_ds112 = 2131427339;

        public static final int sdk_ds114 = 2131427340;

        public static final int sdk_ds116 = 2131427341;

        public static final int sdk_ds118 = 2131427342;

        /**
         * sdk_ds12 follows sdk_ds118 because names sort as text. Its value 2131427343 keeps the
         * one-step run.
         */
        public static final int sdk_ds12 = 2131427343;

        public static final int sdk_ds120 = 2131427344;

        public static final int sdk_ds122 = 2131427345;

        /**
         * This is 2131427573, the middle of the separate run that begins at sdk_ds106, not the
         * next value after sdk_ds122.
         */
        public static final int sdk_ds124 = 2131427573;

        public static final int sdk_ds126 = 2131427346;

        public static final int sdk_ds128 = 2131427347;

        /**
         * sdk_ds1280 sorts between sdk_ds128 and sdk_ds13 by text order. Its value 2131427836
         * opens a separate run of six, shared with sdk_ds136, sdk_ds198, sdk_ds204, sdk_ds216 and
         * sdk_ds264.
         */
        public static final int sdk_ds1280 = 2131427836;

        public static final int sdk_ds13 = 2131427348;

        public static final int sdk_ds130 = 2131427349;

        public static final int sdk_ds132 = 2131427350;

        /**
         * From the 2131427836 to 2131427841 run; sdk_ds132 and sdk_ds138 on either side stay in
         * the main run.
         */
        public static final int sdk_ds136 = 2131427837;

        public static final int sdk_ds138 = 2131427351;

        public static final int sdk_ds14 = 2131427352;

        public static final int sdk_ds140 = 2131427353;

        public static final int sdk_ds142 = 2131427354;

        public static final int sdk_ds144 = 2131427355;

        public static final int sdk_ds146 = 2131427356;

        public static final int sdk_ds148 = 2131427357;

        public static final int sdk_ds15 = 2131427358;

        public static final int sdk_ds150 = 2131427359;

        public static final int sdk_ds152 = 2131427360;

        public static final int sdk_ds154 = 2131427361;

        public static final int sdk_ds156 = 2131427362;

        public static final int sdk_ds158 = 2131427363;

        public static final int sdk_ds16 = 2131427364;

        public static final int sdk_ds160 = 2131427365;

        public static final int sdk_ds162 = 2131427366;

        public static final int sdk_ds164 = 2131427367;

        public static final int sdk_ds166 = 2131427368;

        public static final int sdk_ds168 = 2131427369;

        public static final int sdk_ds17 = 2131427370;

        public static final int sdk_ds170 = 2131427371;

        /**
         * 2131427574 closes the separate run started by sdk_ds106. sdk_ds176 then resumes the main
         * run at 2131427372.
         */
        public static final int sdk_ds172 = 2131427574;

        public static final int sdk_ds176 = 2131427372;

        public static final int sdk_ds178 = 2131427373;

        public static final int sdk_ds18 = 2131427374;

        public static final int sdk_ds180 = 2131427375;

        public static final int sdk_ds184 = 2131427376;

        public static final int sdk_ds186 = 2131427377;

        public static final int sdk_ds188 = 2131427378;

        public static final int sdk_ds19 = 2131427379;

        public static final int sdk_ds190 = 2131427380;

        public static final int sdk_ds192 = 2131427381;

        public static final int sdk_ds194 = 2131427382;

        public static final int sdk_ds196 = 2131427383;

        public static final int sdk_ds198 = 2131427838;

        /**
         * sdk_ds2 follows sdk_ds198 in text order and continues the main run with 2131427384.
         */
        public static final int sdk_ds2 = 2131427384;

        public static final int sdk_ds20 = 2131427385;

        public static final int sdk_ds200 = 2131427386;

        public static final int sdk_ds202 = 2131427387;

        public static final int sdk_ds204 = 2131427839;

        public static final int sdk_ds206 = 2131427388;

        public static final int sdk_ds208 = 2131427389;

        public static final int sdk_ds212 = 2131427390;

        public static final int sdk_ds214 = 2131427391;

        public static final int sdk_ds216 = 2131427840;

        public static final int sdk_ds22 = 2131427392;

        public static final int sdk_ds220 = 2131427393;

        public static final int sdk_ds224 = 2131427394;

        public static final int sdk_ds228 = 2131427395;

        public static final int sdk_ds232 = 2131427396;

        public static final int sdk_ds236 = 2131427397;

        public static final int sdk_ds24 = 2131427398;

        public static final int sdk_ds240 = 2131427399;

        public static final int sdk_ds242 = 2131427400;

        public static final int sdk_ds246 = 2131427401;

        public static final int sdk_ds248 = 2131427402;

        public static final int sdk_ds25 = 2131427403;

        public static final int sdk_ds250 = 2131427404;

        public static final int sdk_ds252 = 2131427405;

        public static final int sdk_ds26 = 2131427406;

        public static final int sdk_ds260 = 2131427407;

        /**
         * sdk_ds264 takes 2131427841, the last of the separate high sdk run. sdk_ds265 returns to
         * the main run at 2131427408.
         */
        public static final int sdk_ds264 = 2131427841;

        public static final int sdk_ds265 = 2131427408;

        public static final int sdk_ds266 = 2131427409;

        public static final int sdk_ds27 = 2131427410;

        public static final int sdk_ds278 = 2131427411;

        /**
         * Last entry of the main sdk_ds run shown, at 2131427412. The shown values are all
         * distinct, so each name resolves to its own entry. A repeated value would make two names
         * fetch the same dimension.
         */
        public static final int sdk_ds28 = 2131427412;
    }
}
