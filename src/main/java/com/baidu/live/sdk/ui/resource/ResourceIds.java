/*
 * Holds a flat table of named int constants grouped under the nested DimenIds class, with no
 * methods, state or behavior of its own. Callers read a field such as
 * ResourceIds.DimenIds.liveshow_topbar_height and pass the int on to whatever code consumes it.
 * Nothing here checks, looks up or converts a value. Every field is public static final and set
 * from an int literal, so the Java compiler copies each value into the bytecode of any class that
 * reads it. That ties the numbers here to every caller's build.
 */
package com.baidu.live.sdk.ui.resource;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler supplies
 * a default public one. An instance would carry no fields, and none is needed, because every
 * member is reached statically through the nested class.
 */
public final class ResourceIds {

    /**
     * Static nested, so its constants are read as ResourceIds.DimenIds.name with no enclosing
     * instance. Fields are listed in name order, compared character by character, which is why
     * sdk_ds1280 sits after sdk_ds128 and before sdk_ds13. Values do not follow that order: the
     * notification_ and sdk_ fields near the end hold numbers far below their neighbours. Code
     * that scans or bounds these IDs by value must not assume the listing is sorted numerically.
     */
    public final static class DimenIds {
        /**
         * Each value is a constant expression. So it can serve as a case label in a switch over an
         * int, and callers compiled against an old number keep that old number until they are
         * rebuilt. The values sit close to Integer.MAX_VALUE, 2147483647. Adding more than
         * 16054994 to this one wraps to a negative int, so treat these IDs as opaque keys rather
         * than operands.
         */
        public static final int invoice_bg_border_width = 2131428653;
        public static final int invoice_bg_divider_arc_radius = 2131428654;
        public static final int invoice_bg_divider_line_height = 2131428655;
        public static final int invoice_bottom_img_size = 2131428656;
        public static final int invoice_bottom_text_size = 2131428657;
        public static final int invoice_bottom_view_height = 2131428658;
        public static final int invoice_info_content = 2131428659;
        public static final int invoice_info_desc = 2131428660;
        public static final int invoice_top_text_size = 2131428661;
        public static final int invoice_type = 2131428662;
        public static final int invoice_type_company = 2131428663;
        public static final int invoice_type_personal = 2131428664;
        /**
         * From invoice_bg_border_width to launcher_titlebar_height the values climb by exactly one
         * per field. The nineteen fields run from 2131428653 to 2131428671, a span of 18. Here a
         * field's position in the block matches its offset from the first value, but code should
         * still name a field rather than derive one from another's number.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131428665;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131428666;
        public static final int item_touch_helper_swipe_escape_velocity = 2131428667;
        public static final int keyboard_line_horizontal_height = 2131428668;
        public static final int keyboard_line_vertical_width = 2131428669;
        public static final int keyboard_number_height = 2131428670;
        public static final int launcher_titlebar_height = 2131428671;
        /**
         * The run resumes at 2131428693 rather than 2131428672, a jump of 22 from
         * launcher_titlebar_height. Adjacent fields in this listing therefore need not hold
         * adjacent values.
         */
        public static final int live_redenvelope_pendant_anim_height = 2131428693;
        public static final int live_redenvelope_pendant_anim_height_half = 2131428694;
        public static final int live_redenvelope_pendant_anim_margin_right = 2131428695;
        public static final int live_redenvelope_pendant_anim_width = 2131428696;
        public static final int live_redenvelope_send_action_height = 2131428697;
        public static final int live_redenvelope_send_conf_item_divider_height = 2131428698;
        public static final int live_redenvelope_send_conf_item_height = 2131428699;
        public static final int live_redenvelope_send_conf_item_padding_horizontal = 2131428700;
        public static final int live_redenvelope_send_item_corner_radius = 2131428701;
        public static final int live_redenvelope_send_item_height = 2131428702;
        public static final int live_redenvelope_send_pager_padding_horizontal = 2131428703;
        public static final int live_redenvelope_send_panel_corner_radius = 2131428704;
        public static final int live_route_button_x_interval = 2131428705;
        public static final int live_route_button_y_interval = 2131428706;
        public static final int liveshow_account_action_zones_padding_horizontal = 2131428710;
        public static final int liveshow_account_chat_zones_margin_right = 2131428711;
        public static final int liveshow_ad_tab_offer = 2131428712;
        /**
         * Each size and its _land counterpart are separate constants with their own values, for
         * example height 2131428713 and height_land 2131428714. Nothing here chooses between them,
         * so the caller must decide which one to pass.
         */
        public static final int liveshow_alpha_list_height = 2131428713;
        public static final int liveshow_alpha_list_height_land = 2131428714;
        public static final int liveshow_alpha_list_width = 2131428715;
        public static final int liveshow_alpha_list_width_land = 2131428716;
        public static final int liveshow_barrage_layout_height = 2131428721;
        public static final int liveshow_barrage_layout_height_one = 2131428722;
        public static final int liveshow_barrage_layout_height_three = 2131428723;
        public static final int liveshow_barrage_text_size = 2131428724;
        /**
         * The base414 fields follow name order, which puts _100 and _110 before _12, and _4 after
         * _38. Their values still rise by one in listed order, from 2131428725 for _100 to
         * 2131428740 for _9. The numeric suffix in a name therefore does not predict the value,
         * nor the value the suffix.
         */
        public static final int liveshow_base414_100 = 2131428725;
        public static final int liveshow_base414_110 = 2131428726;
        public static final int liveshow_base414_12 = 2131428727;
        public static final int liveshow_base414_14 = 2131428728;
        public static final int liveshow_base414_16 = 2131428729;
        public static final int liveshow_base414_18 = 2131428730;
        public static final int liveshow_base414_20 = 2131428731;
        public static final int liveshow_base414_36 = 2131428732;
        public static final int liveshow_base414_38 = 2131428733;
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
        /**
         * As with the base414 group, order comes from the name string. liveshow_dimens_24dp
         * (2131428830) precedes liveshow_dimens_2dp (2131428831), so comparing two of these ints
         * tells nothing about the numbers written in their names.
         */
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
        public static final int liveshow_full_screen_button_padding = 2131428840;
        public static final int liveshow_full_screen_heart_padding = 2131428841;
        public static final int liveshow_full_screen_seekbar_height = 2131428842;
        public static final int liveshow_full_seekbar_bottom_margin = 2131428843;
        /**
         * The sequence jumps from 2131428843 to 2131428853 here. Any loop or range check spanning
         * the heart fields and the full-screen fields above would pass over values that no field
         * in this listing holds.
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
        public static final int liveshow_pendant_margin = 2131428899;
        public static final int liveshow_popups_bg_corners_radius = 2131428900;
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
         * Comparing these ints compares IDs, not sizes. max_panel_height is 2131429009 and
         * min_panel_height is 2131429012, so max is numerically below min. The same holds for
         * max_softinput_height (2131429010) against min_softinput_height (2131429013). Any rule
         * that a maximum must exceed a minimum has to be applied to whatever these IDs resolve to,
         * never to the constants themselves.
         */
        public static final int max_panel_height = 2131429009;
        public static final int max_softinput_height = 2131429010;
        public static final int message_letter_size = 2131429011;
        public static final int min_panel_height = 2131429012;
        public static final int min_softinput_height = 2131429013;
        public static final int normal_base_action_bar_height = 2131429062;
        public static final int normal_toast_text_padding_bottom = 2131429063;
        public static final int normal_toast_text_padding_left = 2131429064;
        public static final int normal_toast_text_padding_right = 2131429065;
        public static final int normal_toast_text_padding_top = 2131429066;
        public static final int notification_action_icon_size = 2131429067;
        public static final int notification_action_text_size = 2131429068;
        public static final int notification_big_circle_margin = 2131429069;
        /**
         * This value and the fields at 2131427611, 2131427614 and 2131427615 fall about 1456 below
         * their notification_ neighbours, which run from 2131429067 to 2131429077. For example,
         * 2131429069 minus 2131427613 is 1456. A test that picks notification_ fields by a value
         * range would leave these four out. They are also not in value order among themselves:
         * notification_right_side_padding_top holds the lowest of the four but is listed last.
         */
        public static final int notification_content_margin_start = 2131427613;
        public static final int notification_large_icon_height = 2131429070;
        public static final int notification_large_icon_width = 2131429071;
        public static final int notification_main_column_padding_top = 2131427614;
        public static final int notification_media_narrow_margin = 2131427615;
        public static final int notification_right_icon_size = 2131429072;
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
        public static final int picture_loading_text_top_margin = 2131429090;
        public static final int picture_pull_to_refresh_footer_height = 2131429091;
        public static final int picture_pull_to_refresh_height_height = 2131429092;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131429093;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131429094;
        public static final int picture_pull_to_refresh_loading_text_size = 2131429095;
        /**
         * portrait_dialog_btns_height (2131429096) and liveshow_dialog_btns_height (2131428820)
         * are distinct IDs despite the shared suffix. Passing one where the other is expected
         * compiles without complaint, since both are plain ints.
         */
        public static final int portrait_dialog_btns_height = 2131429096;
        public static final int priv_tab_new_count_bottom_move_down_offset = 2131429097;
        public static final int priv_tab_new_count_margin_left = 2131429098;
        public static final int priv_tab_new_tips_bottom_move_down_offset = 2131429099;
        public static final int priv_tab_new_tips_margin_left = 2131429100;
        public static final int progress_bar_dialog_content_horizontal_spacing = 2131429101;
        public static final int progress_bar_dialog_content_layout_height = 2131429102;
        public static final int progress_bar_dialog_content_progress_bar_size = 2131429103;
        public static final int progress_bar_dialog_content_progress_text_size = 2131429104;
        public static final int pulldown_divider_height = 2131429120;
        /**
         * These four hold 2131427831 to 2131427834. sdk_2px continues at 2131427835, so the values
         * keep rising across the change of prefix. The scheme_ fields listed between them hold
         * 2131429154 to 2131429171, far above both.
         */
        public static final int samll_gift_container_bottommrigin = 2131427831;
        public static final int samll_gift_container_topmargin = 2131427832;
        public static final int samll_gift_height = 2131427833;
        public static final int samll_gifts_divider = 2131427834;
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
        public static final int sdk_2px = 2131427835;
        /**
         * Its value 2131429172 is one above scheme_web_empty_reload_bg_stroke. It continues the
         * scheme_ run rather than the sdk_ fields around it, which sit near 2131427331.
         */
        public static final int sdk_adp_list_view_pull_maxoffset = 2131429172;
        /**
         * sdk_ds0 holds the lowest value in the class, 2131427331. From here the sdk_ds fields
         * rise by one per field in name order. Only sdk_ds106, sdk_ds124, sdk_ds1280 and sdk_ds136
         * break out of that run. Inserting or reordering a field in this group does not renumber
         * the others, because each value is a fixed literal.
         */
        public static final int sdk_ds0 = 2131427331;
        public static final int sdk_ds1 = 2131427332;
        public static final int sdk_ds10 = 2131427333;
        public static final int sdk_ds100 = 2131427334;
        public static final int sdk_ds102 = 2131427335;
        public static final int sdk_ds104 = 2131427336;
        /**
         * 2131427572 lies well outside the surrounding run. The run picks up again at 2131427337
         * with sdk_ds108, exactly one above sdk_ds104's 2131427336. The field listed after this
         * one is therefore not this value plus one.
         */
        public static final int sdk_ds106 = 2131427572;
        public static final int sdk_ds108 = 2131427337;
        public static final int sdk_ds110 = 2131427338;
        public static final int sdk_ds112 = 2131427339;
        public static final int sdk_ds114 = 2131427340;
        public static final int sdk_ds116 = 2131427341;
        public static final int sdk_ds118 = 2131427342;
        public static final int sdk_ds12 = 2131427343;
        public static final int sdk_ds120 = 2131427344;
        public static final int sdk_ds122 = 2131427345;
        /**
         * 2131427573 is one above sdk_ds106's value, so the two fields that leave the run form a
         * pair of their own. sdk_ds126 then resumes the main run at 2131427346, one above
         * sdk_ds122.
         */
        public static final int sdk_ds124 = 2131427573;
        public static final int sdk_ds126 = 2131427346;
        public static final int sdk_ds128 = 2131427347;
        /**
         * 2131427836 falls between sdk_2px (2131427835) and sdk_ds136 (2131427837). These three
         * form a short consecutive run of their own, spread across the listing. sdk_ds13 right
         * below returns to the main run at 2131427348.
         */
        public static final int sdk_ds1280 = 2131427836;
        public static final int sdk_ds13 = 2131427348;
        public static final int sdk_ds130 = 2131427349;
        public static final int sdk_ds132 = 2131427350;
        /**
         * The last field to leave the run. Its 2131427837 is the top of the sdk_2px to sdk_ds1280
         * to sdk_ds136 trio, while sdk_ds138 below takes 2131427351, one above sdk_ds132.
         */
        public static final int sdk_ds136 = 2131427837;
        public static final int sdk_ds138 = 2131427351;
        /**
         * Closes the class at 2131427352, which is 21 above sdk_ds0. Of the 26 sdk_ds fields, the
         * 22 that stay in the run each hold one value from 2131427331 to 2131427352, with no value
         * skipped or repeated. Checked field by field: sdk_ds0 is 331, sdk_ds12 is 343, sdk_ds13
         * is 348 and this one is 352.
         */
        public static final int sdk_ds14 = 2131427352;
    }
}
