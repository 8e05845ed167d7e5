package com.baidu.live.resources2;

/**
 * Holds resource identifiers as compile-time int constants. Each field is static final and set
 * from a literal, so the Java compiler copies its value into every class that reads it. A class
 * compiled against an older value keeps that value until it is recompiled as well, so any change
 * here needs a full rebuild of every user.
 */
public final class ResourceIds {
	// Dimension resource IDs.
	public static final class Dimen {
		/**
		 * Every value in this class must be unique. Two names sharing a value would resolve to the
		 * same entry. Each value must also match the entry that the packaged resource table holds
		 * for that name, or a lookup by this constant reaches the wrong dimension.
		 */
		public static final int liveshow_collection_item_left_margin = 0x7f0b05bf;
		public static final int liveshow_collection_item_middle_margin = 0x7f0b05c0;
		public static final int liveshow_collection_item_right_margin = 0x7f0b05c1;
		public static final int liveshow_consult_authorview_goodat_icon = 0x7f0b05c5;
		public static final int liveshow_consult_authorview_goodat_right_arrow = 0x7f0b05c6;
		public static final int liveshow_consult_authorview_marginleft = 0x7f0b05c7;
		public static final int liveshow_consult_authorview_marginright = 0x7f0b05c8;
		public static final int liveshow_consult_followed_card_not_max_author_name_max_width = 0x7f0b05c9;
		public static final int liveshow_consult_good_at_tv_marginleft = 0x7f0b05ca;
		public static final int liveshow_consult_host_avatar_width = 0x7f0b05cb;
		public static final int liveshow_consult_host_follow_marginleft = 0x7f0b05cc;
		public static final int liveshow_consult_host_follow_width = 0x7f0b05cd;
		public static final int liveshow_consult_host_name_marginleft = 0x7f0b05ce;
		public static final int liveshow_consult_is_follow_max_width = 0x7f0b05cf;
		public static final int liveshow_consult_not_follow_max_width = 0x7f0b05d0;
		public static final int liveshow_consult_not_followed_card_not_max_author_name_max_width = 0x7f0b05d1;
		public static final int liveshow_date_bottombar_inputbox_vertical_margin = 0x7f0b05d2;
		public static final int liveshow_date_dialog_radius = 0x7f0b05d3;
		public static final int liveshow_dialog_btns_height = 0x7f0b05d4;
		public static final int liveshow_dialog_message_margin_bottom = 0x7f0b05d5;
		public static final int liveshow_dialog_padding = 0x7f0b05d6;
		public static final int liveshow_dialog_text_padding = 0x7f0b05d7;
		public static final int liveshow_dialog_title_height = 0x7f0b05d8;
		/**
		 * The size in the name is not the constant's value. The int is only an identifier, here
		 * 0x7f0b05d9, and the real size comes from the resource it names. Editing that resource
		 * changes the size obtained through this id but leaves the name as it is.
		 */
		public static final int liveshow_dimens_10dp = 0x7f0b05d9;
		public static final int liveshow_dimens_11dp = 0x7f0b05da;
		public static final int liveshow_dimens_12dp = 0x7f0b05db;
		public static final int liveshow_dimens_14dp = 0x7f0b05dc;
		public static final int liveshow_dimens_15dp = 0x7f0b05dd;
		public static final int liveshow_dimens_24dp = 0x7f0b05de;
		public static final int liveshow_dimens_2dp = 0x7f0b05df;
		public static final int liveshow_dimens_4dp = 0x7f0b05e0;
		public static final int liveshow_dimens_50dp = 0x7f0b05e1;
		public static final int liveshow_dimens_7dp = 0x7f0b05e2;
		public static final int liveshow_empty_view_bottom_margin_landscape = 0x7f0b05e3;
		public static final int liveshow_empty_view_bottom_margin_portrait = 0x7f0b05e4;
		public static final int liveshow_empty_view_icon_size = 0x7f0b05e5;
		public static final int liveshow_error_icon_size = 0x7f0b05e6;
		public static final int liveshow_full_screen_button_padding = 0x7f0b05e8;
		public static final int liveshow_full_screen_heart_padding = 0x7f0b05e9;
		public static final int liveshow_full_screen_seekbar_height = 0x7f0b05ea;
		public static final int liveshow_full_seekbar_bottom_margin = 0x7f0b05eb;
		public static final int liveshow_heart_explode_size = 0x7f0b05f5;
		public static final int liveshow_heart_layout_bottom_margin = 0x7f0b05f6;
		public static final int liveshow_heart_layout_height = 0x7f0b05f7;
		public static final int liveshow_heart_layout_height_land = 0x7f0b05f8;
		public static final int liveshow_heart_layout_width = 0x7f0b05f9;
		public static final int liveshow_heart_layout_width_land = 0x7f0b05fa;
		public static final int liveshow_heart_like_bottom_offset = 0x7f0b05fb;
		public static final int liveshow_heart_like_ripple = 0x7f0b05fc;
		public static final int liveshow_heart_padding_bottom = 0x7f0b05fd;
		public static final int liveshow_heart_padding_right = 0x7f0b05fe;
		public static final int liveshow_heart_padding_top = 0x7f0b05ff;
		public static final int liveshow_heart_start_x = 0x7f0b0600;
		public static final int liveshow_im_content_text_size = 0x7f0b0601;
		public static final int liveshow_im_test_bottom_magin = 0x7f0b0602;
		public static final int liveshow_item_pic_height_scale_l = 0x7f0b0605;
		public static final int liveshow_item_pic_height_scale_w = 0x7f0b0606;
		public static final int liveshow_item_pic_max_scale = 0x7f0b0607;
		public static final int liveshow_item_voice_height = 0x7f0b0608;
		public static final int liveshow_item_voice_max_scale = 0x7f0b0609;
		public static final int liveshow_item_voice_min_width = 0x7f0b060a;
		public static final int liveshow_new_media_bottombar_inputbox_height = 0x7f0b060b;
		public static final int liveshow_new_media_bottombar_margin = 0x7f0b060c;
		public static final int liveshow_new_media_topbar_audience_height = 0x7f0b060d;
		public static final int liveshow_new_media_topbar_liveinfo_margin_top = 0x7f0b060e;
		public static final int liveshow_new_media_topbar_title_margin = 0x7f0b060f;
		public static final int liveshow_new_media_topbar_title_top_margin = 0x7f0b0610;
		public static final int liveshow_notice_margin_left_right = 0x7f0b0611;
		public static final int liveshow_notice_margin_top_bottom = 0x7f0b0612;
		public static final int liveshow_notice_text_line_spacing_extra = 0x7f0b0613;
		public static final int liveshow_notice_text_size = 0x7f0b0614;
		public static final int liveshow_pendant_margin = 0x7f0b0623;
		public static final int liveshow_popups_bg_corners_radius = 0x7f0b0624;
		public static final int liveshow_room_chat_height = 0x7f0b062e;
		public static final int liveshow_room_publicchat_height = 0x7f0b062f;
		public static final int liveshow_silent_type_item_height = 0x7f0b0631;
		public static final int liveshow_span_icon_size = 0x7f0b0632;
		public static final int liveshow_stub_author_top = 0x7f0b0633;
		public static final int liveshow_stub_bottom_back = 0x7f0b0634;
		public static final int liveshow_stub_bottom_back_width = 0x7f0b0635;
		public static final int liveshow_stub_bottom_height = 0x7f0b0636;
		public static final int liveshow_stub_edge = 0x7f0b0637;
		public static final int liveshow_stub_half_menu_size = 0x7f0b0638;
		public static final int liveshow_stub_half_title_right = 0x7f0b0639;
		public static final int liveshow_stub_heart_size = 0x7f0b063a;
		public static final int liveshow_stub_setting_top = 0x7f0b063b;
		public static final int liveshow_stub_title_font = 0x7f0b063c;
		public static final int liveshow_stub_title_left = 0x7f0b063d;
		public static final int liveshow_stub_title_top = 0x7f0b063e;
		public static final int liveshow_teletext_avatar_size = 0x7f0b0659;
		public static final int liveshow_teletext_divider_height = 0x7f0b065a;
		public static final int liveshow_teletext_item_image_hight = 0x7f0b065b;
		public static final int liveshow_teletext_item_image_width = 0x7f0b065c;
		public static final int liveshow_teletext_item_padding = 0x7f0b065d;
		public static final int liveshow_teletext_popup_item_height = 0x7f0b065e;
		public static final int liveshow_teletext_popup_width = 0x7f0b065f;
		public static final int liveshow_teletext_reference_padding = 0x7f0b0660;
		public static final int liveshow_topbar_audience_height = 0x7f0b0661;
		public static final int liveshow_topbar_audience_horizontal_top = 0x7f0b0662;
		public static final int liveshow_topbar_audience_margin_right_horizontal = 0x7f0b0663;
		public static final int liveshow_topbar_audience_margin_right_vertical = 0x7f0b0664;
		public static final int liveshow_topbar_audience_vertical_top = 0x7f0b0665;
		public static final int liveshow_topbar_audience_width = 0x7f0b0666;
		public static final int liveshow_topbar_authorView_height = 0x7f0b0667;
		public static final int liveshow_topbar_authorView_margin_top_horizontal = 0x7f0b0668;
		public static final int liveshow_topbar_authorView_margin_top_vertical = 0x7f0b0669;
		public static final int liveshow_topbar_consult_authorView_margin_top_vertical = 0x7f0b066a;
		public static final int liveshow_topbar_height = 0x7f0b066b;
		public static final int liveshow_topbar_liveinfo_height = 0x7f0b066c;
		public static final int liveshow_topbar_liveinfo_margin_top = 0x7f0b066d;
		public static final int liveshow_topbar_margin_10dp = 0x7f0b066e;
		public static final int liveshow_topbar_margin_6dp = 0x7f0b066f;
		public static final int liveshow_topbar_pay_group_height = 0x7f0b0670;
		public static final int liveshow_topbar_watermark_height = 0x7f0b0671;
		public static final int liveshow_user_layer_width_land = 0x7f0b0672;
		public static final int liveshow_video_state_button_size = 0x7f0b0673;
		public static final int liveshow_video_state_sub_title_size = 0x7f0b0674;
		public static final int liveshow_video_state_title_size = 0x7f0b0675;
		/**
		 * The max and min pairs are separate, unrelated ids. Nothing in this class keeps a min
		 * value at or below its max, so that ordering has to hold in the resource values
		 * themselves.
		 */
		public static final int max_panel_height = 0x7f0b0691;
		public static final int max_softinput_height = 0x7f0b0692;
		public static final int message_letter_size = 0x7f0b0693;
		public static final int min_panel_height = 0x7f0b0694;
		public static final int min_softinput_height = 0x7f0b0695;
		public static final int normal_base_action_bar_height = 0x7f0b06c6;
		public static final int normal_toast_text_padding_bottom = 0x7f0b06c7;
		public static final int normal_toast_text_padding_left = 0x7f0b06c8;
		public static final int normal_toast_text_padding_right = 0x7f0b06c9;
		public static final int normal_toast_text_padding_top = 0x7f0b06ca;
		public static final int notification_action_icon_size = 0x7f0b06cb;
		public static final int notification_action_text_size = 0x7f0b06cc;
		public static final int notification_big_circle_margin = 0x7f0b06cd;
		/**
		 * Fields are sorted by name, not by value. This entry and the next two notification
		 * entries sit far below their neighbours: 0x7f0b011d here against 0x7f0b06cd just above.
		 * Code must not treat the values as a contiguous range or derive one id from another by
		 * adding an offset.
		 */
		public static final int notification_content_margin_start = 0x7f0b011d;
		public static final int notification_large_icon_height = 0x7f0b06ce;
		public static final int notification_large_icon_width = 0x7f0b06cf;
		public static final int notification_main_column_padding_top = 0x7f0b011e;
		public static final int notification_media_narrow_margin = 0x7f0b011f;
		public static final int notification_right_icon_size = 0x7f0b06d0;
		public static final int notification_right_side_padding_top = 0x7f0b011b;
		public static final int notification_small_icon_background_padding = 0x7f0b06d1;
		public static final int notification_small_icon_size_as_large = 0x7f0b06d2;
		public static final int notification_subtext_size = 0x7f0b06d3;
		public static final int notification_top_pad = 0x7f0b06d4;
		public static final int notification_top_pad_large_text = 0x7f0b06d5;
		public static final int novel_settings_single_choice_item_bg_height = 0x7f0b06d6;
		public static final int novel_settings_single_choice_item_bg_radius = 0x7f0b06d7;
		public static final int novel_settings_single_choice_item_bg_stroke_width = 0x7f0b06d8;
		public static final int novel_settings_single_choice_item_bg_width = 0x7f0b06d9;
		public static final int pager_sub_tab_height = 0x7f0b06db;
		public static final int pager_tab_height = 0x7f0b06dc;
		public static final int pager_tab_item_textsize = 0x7f0b06dd;
		public static final int pager_tab_sub_item_textsize = 0x7f0b06de;
		public static final int picture_loading_text_top_margin = 0x7f0b06e2;
		public static final int picture_pull_to_refresh_footer_height = 0x7f0b06e3;
		public static final int picture_pull_to_refresh_height_height = 0x7f0b06e4;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f0b06e5;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f0b06e6;
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f0b06e7;
		public static final int portrait_dialog_btns_height = 0x7f0b06e8;
		public static final int priv_tab_new_count_bottom_move_down_offset = 0x7f0b06e9;
		public static final int priv_tab_new_count_margin_left = 0x7f0b06ea;
		public static final int priv_tab_new_tips_bottom_move_down_offset = 0x7f0b06eb;
		public static final int priv_tab_new_tips_margin_left = 0x7f0b06ec;
		public static final int progress_bar_dialog_content_horizontal_spacing = 0x7f0b06ed;
		public static final int progress_bar_dialog_content_layout_height = 0x7f0b06ee;
		public static final int progress_bar_dialog_content_progress_bar_size = 0x7f0b06ef;
		public static final int progress_bar_dialog_content_progress_text_size = 0x7f0b06f0;
		public static final int pulldown_divider_height = 0x7f0b0700;
		/**
		 * These four entries also come from a lower block (0x7f0b01f7 to 0x7f0b01fa) than the
		 * names around them, which lie near 0x7f0b0700 and 0x7f0b0722.
		 */
		public static final int samll_gift_container_bottommrigin = 0x7f0b01f7;
		public static final int samll_gift_container_topmargin = 0x7f0b01f8;
		public static final int samll_gift_height = 0x7f0b01f9;
		public static final int samll_gifts_divider = 0x7f0b01fa;
		public static final int scheme_custom_back_view_back_icon_height = 0x7f0b0722;
		public static final int scheme_custom_back_view_back_icon_marginleft = 0x7f0b0723;
		public static final int scheme_custom_back_view_back_icon_width = 0x7f0b0724;
		public static final int scheme_custom_back_view_close_expand = 0x7f0b0725;
		public static final int scheme_custom_back_view_close_height = 0x7f0b0726;
		public static final int scheme_custom_back_view_close_marginleft = 0x7f0b0727;
		public static final int scheme_custom_back_view_close_marginright = 0x7f0b0728;
		public static final int scheme_custom_back_view_close_width = 0x7f0b0729;
		public static final int scheme_custom_back_view_height = 0x7f0b072a;
		public static final int scheme_custom_back_view_line_height = 0x7f0b072b;
		public static final int scheme_custom_back_view_line_width = 0x7f0b072c;
		public static final int scheme_custom_back_view_shape_corner = 0x7f0b072d;
		public static final int scheme_custom_back_view_title_marginright = 0x7f0b072e;
		public static final int scheme_custom_back_view_title_text_size = 0x7f0b072f;
		public static final int scheme_round_rect_corner_radius = 0x7f0b0730;
		public static final int scheme_web_empty_icon_size = 0x7f0b0731;
		public static final int scheme_web_empty_reload_bg_radius = 0x7f0b0732;
		public static final int scheme_web_empty_reload_bg_stroke = 0x7f0b0733;
		public static final int sdk_2px = 0x7f0b01fb;
		public static final int sdk_adp_list_view_pull_maxoffset = 0x7f0b0734;
		/**
		 * The sdk_ds group is ordered as text, not by the number in the name. So sdk_ds10 and
		 * sdk_ds100 come right after sdk_ds1, and sdk_ds2 comes only after sdk_ds198. The number
		 * is part of the name alone: sdk_ds0 is 0x7f0b0003, not zero. Refer to these by name,
		 * never by position in this list.
		 */
		public static final int sdk_ds0 = 0x7f0b0003;
		public static final int sdk_ds1 = 0x7f0b0004;
		public static final int sdk_ds10 = 0x7f0b0005;
		public static final int sdk_ds100 = 0x7f0b0006;
		public static final int sdk_ds102 = 0x7f0b0007;
		public static final int sdk_ds104 = 0x7f0b0008;
		/**
		 * sdk_ds106 breaks the run of its neighbours: 0x7f0b00f4, between 0x7f0b0008 and
		 * 0x7f0b0009. The same holds for sdk_ds124, sdk_ds172, sdk_ds340, sdk_ds418 and others.
		 * Gaps and jumps in value do not follow the name order.
		 */
		public static final int sdk_ds106 = 0x7f0b00f4;
		public static final int sdk_ds108 = 0x7f0b0009;
		public static final int sdk_ds110 = 0x7f0b000a;
		public static final int sdk_ds112 = 0x7f0b000b;
		public static final int sdk_ds114 = 0x7f0b000c;
		public static final int sdk_ds116 = 0x7f0b000d;
		public static final int sdk_ds118 = 0x7f0b000e;
		public static final int sdk_ds12 = 0x7f0b000f;
		public static final int sdk_ds120 = 0x7f0b0010;
		public static final int sdk_ds122 = 0x7f0b0011;
		public static final int sdk_ds124 = 0x7f0b00f5;
		public static final int sdk_ds126 = 0x7f0b0012;
		public static final int sdk_ds128 = 0x7f0b0013;
		/**
		 * sdk_ds1280 is sorted between sdk_ds128 and sdk_ds13 because of the text ordering. Its
		 * value, 0x7f0b01fc, belongs to yet another block.
		 */
		public static final int sdk_ds1280 = 0x7f0b01fc;
		public static final int sdk_ds13 = 0x7f0b0014;
		public static final int sdk_ds130 = 0x7f0b0015;
		public static final int sdk_ds132 = 0x7f0b0016;
		public static final int sdk_ds136 = 0x7f0b01fd;
		public static final int sdk_ds138 = 0x7f0b0017;
		public static final int sdk_ds14 = 0x7f0b0018;
		public static final int sdk_ds140 = 0x7f0b0019;
		public static final int sdk_ds142 = 0x7f0b001a;
		public static final int sdk_ds144 = 0x7f0b001b;
		public static final int sdk_ds146 = 0x7f0b001c;
		public static final int sdk_ds148 = 0x7f0b001d;
		public static final int sdk_ds15 = 0x7f0b001e;
		public static final int sdk_ds150 = 0x7f0b001f;
		public static final int sdk_ds152 = 0x7f0b0020;
		public static final int sdk_ds154 = 0x7f0b0021;
		public static final int sdk_ds156 = 0x7f0b0022;
		public static final int sdk_ds158 = 0x7f0b0023;
		public static final int sdk_ds16 = 0x7f0b0024;
		public static final int sdk_ds160 = 0x7f0b0025;
		public static final int sdk_ds162 = 0x7f0b0026;
		public static final int sdk_ds164 = 0x7f0b0027;
		public static final int sdk_ds166 = 0x7f0b0028;
		public static final int sdk_ds168 = 0x7f0b0029;
		public static final int sdk_ds17 = 0x7f0b002a;
		public static final int sdk_ds170 = 0x7f0b002b;
		public static final int sdk_ds172 = 0x7f0b00f6;
		public static final int sdk_ds176 = 0x7f0b002c;
		public static final int sdk_ds178 = 0x7f0b002d;
		public static final int sdk_ds18 = 0x7f0b002e;
		public static final int sdk_ds180 = 0x7f0b002f;
		public static final int sdk_ds184 = 0x7f0b0030;
		public static final int sdk_ds186 = 0x7f0b0031;
		public static final int sdk_ds188 = 0x7f0b0032;
		public static final int sdk_ds19 = 0x7f0b0033;
		public static final int sdk_ds190 = 0x7f0b0034;
		public static final int sdk_ds192 = 0x7f0b0035;
		public static final int sdk_ds194 = 0x7f0b0036;
		public static final int sdk_ds196 = 0x7f0b0037;
		public static final int sdk_ds198 = 0x7f0b01fe;
		public static final int sdk_ds2 = 0x7f0b0038;
		public static final int sdk_ds20 = 0x7f0b0039;
		public static final int sdk_ds200 = 0x7f0b003a;
		public static final int sdk_ds202 = 0x7f0b003b;
		public static final int sdk_ds204 = 0x7f0b01ff;
		public static final int sdk_ds206 = 0x7f0b003c;
		public static final int sdk_ds208 = 0x7f0b003d;
		public static final int sdk_ds212 = 0x7f0b003e;
		public static final int sdk_ds214 = 0x7f0b003f;
		public static final int sdk_ds216 = 0x7f0b0200;
		public static final int sdk_ds22 = 0x7f0b0040;
		public static final int sdk_ds220 = 0x7f0b0041;
		public static final int sdk_ds224 = 0x7f0b0042;
		public static final int sdk_ds228 = 0x7f0b0043;
		public static final int sdk_ds232 = 0x7f0b0044;
		public static final int sdk_ds236 = 0x7f0b0045;
		public static final int sdk_ds24 = 0x7f0b0046;
		public static final int sdk_ds240 = 0x7f0b0047;
		public static final int sdk_ds242 = 0x7f0b0048;
		public static final int sdk_ds246 = 0x7f0b0049;
		public static final int sdk_ds248 = 0x7f0b004a;
		public static final int sdk_ds25 = 0x7f0b004b;
		public static final int sdk_ds250 = 0x7f0b004c;
		public static final int sdk_ds252 = 0x7f0b004d;
		public static final int sdk_ds26 = 0x7f0b004e;
		public static final int sdk_ds260 = 0x7f0b004f;
		public static final int sdk_ds264 = 0x7f0b0201;
		public static final int sdk_ds265 = 0x7f0b0050;
		public static final int sdk_ds266 = 0x7f0b0051;
		public static final int sdk_ds27 = 0x7f0b0052;
		public static final int sdk_ds278 = 0x7f0b0053;
		public static final int sdk_ds28 = 0x7f0b0054;
		public static final int sdk_ds288 = 0x7f0b0055;
		public static final int sdk_ds294 = 0x7f0b0056;
		public static final int sdk_ds3 = 0x7f0b0057;
		public static final int sdk_ds30 = 0x7f0b0058;
		public static final int sdk_ds300 = 0x7f0b0059;
		public static final int sdk_ds302 = 0x7f0b005a;
		public static final int sdk_ds312 = 0x7f0b005b;
		public static final int sdk_ds314 = 0x7f0b0202;
		public static final int sdk_ds32 = 0x7f0b005c;
		public static final int sdk_ds320 = 0x7f0b005d;
		public static final int sdk_ds321 = 0x7f0b005e;
		public static final int sdk_ds324 = 0x7f0b0203;
		public static final int sdk_ds33 = 0x7f0b005f;
		public static final int sdk_ds330 = 0x7f0b0060;
		public static final int sdk_ds332 = 0x7f0b0204;
		public static final int sdk_ds334 = 0x7f0b0061;
		public static final int sdk_ds336 = 0x7f0b0062;
		public static final int sdk_ds34 = 0x7f0b0063;
		public static final int sdk_ds340 = 0x7f0b00f7;
		public static final int sdk_ds348 = 0x7f0b0064;
		public static final int sdk_ds35 = 0x7f0b0065;
		public static final int sdk_ds350 = 0x7f0b0066;
		public static final int sdk_ds356 = 0x7f0b0067;
		public static final int sdk_ds36 = 0x7f0b0068;
		public static final int sdk_ds360 = 0x7f0b0069;
		public static final int sdk_ds364 = 0x7f0b006a;
		public static final int sdk_ds37 = 0x7f0b006b;
		public static final int sdk_ds370 = 0x7f0b006c;
		public static final int sdk_ds372 = 0x7f0b006d;
		public static final int sdk_ds376 = 0x7f0b006e;
		public static final int sdk_ds38 = 0x7f0b006f;
		public static final int sdk_ds380 = 0x7f0b0070;
		public static final int sdk_ds384 = 0x7f0b0071;
		public static final int sdk_ds386 = 0x7f0b0072;
		public static final int sdk_ds388 = 0x7f0b0073;
		public static final int sdk_ds39 = 0x7f0b0074;
		public static final int sdk_ds396 = 0x7f0b0075;
		public static final int sdk_ds4 = 0x7f0b0076;
		public static final int sdk_ds40 = 0x7f0b0077;
		public static final int sdk_ds400 = 0x7f0b0078;
		public static final int sdk_ds406 = 0x7f0b0079;
		public static final int sdk_ds408 = 0x7f0b007a;
		public static final int sdk_ds410 = 0x7f0b007b;
		public static final int sdk_ds418 = 0x7f0b00f8;
		public static final int sdk_ds42 = 0x7f0b007c;
		public static final int sdk_ds420 = 0x7f0b007d;
		public static final int sdk_ds43 = 0x7f0b007e;
		public static final int sdk_ds430 = 0x7f0b007f;
		public static final int sdk_ds432 = 0x7f0b0080;
		public static final int sdk_ds438 = 0x7f0b0081;
		public static final int sdk_ds44 = 0x7f0b0082;
		public static final int sdk_ds440 = 0x7f0b0083;
		public static final int sdk_ds45 = 0x7f0b0084;
		public static final int sdk_ds450 = 0x7f0b0085;
		public static final int sdk_ds456 = 0x7f0b0086;
		public static final int sdk_ds46 = 0x7f0b0087;
		public static final int sdk_ds460 = 0x7f0b0088;
		public static final int sdk_ds468 = 0x7f0b0089;
		public static final int sdk_ds474 = 0x7f0b008a;
		public static final int sdk_ds48 = 0x7f0b008b;
		public static final int sdk_ds480 = 0x7f0b008c;
		public static final int sdk_ds484 = 0x7f0b008d;
		public static final int sdk_ds490 = 0x7f0b008e;
		public static final int sdk_ds492 = 0x7f0b008f;
		public static final int sdk_ds496 = 0x7f0b0090;
		public static final int sdk_ds5 = 0x7f0b0091;
		public static final int sdk_ds50 = 0x7f0b0092;
		public static final int sdk_ds500 = 0x7f0b0093;
		public static final int sdk_ds504 = 0x7f0b0094;
		public static final int sdk_ds51 = 0x7f0b0095;
		public static final int sdk_ds510 = 0x7f0b0096;
		public static final int sdk_ds516 = 0x7f0b0097;
		public static final int sdk_ds52 = 0x7f0b0098;
		public static final int sdk_ds520 = 0x7f0b0099;
		public static final int sdk_ds522 = 0x7f0b009a;
		public static final int sdk_ds532 = 0x7f0b009b;
		public static final int sdk_ds54 = 0x7f0b009c;
		public static final int sdk_ds540 = 0x7f0b009d;
		public static final int sdk_ds556 = 0x7f0b00f9;
		public static final int sdk_ds56 = 0x7f0b009e;
		public static final int sdk_ds560 = 0x7f0b009f;
		public static final int sdk_ds562 = 0x7f0b00a0;
		public static final int sdk_ds570 = 0x7f0b00a1;
		public static final int sdk_ds576 = 0x7f0b0205;
		public static final int sdk_ds578 = 0x7f0b00a2;
		public static final int sdk_ds58 = 0x7f0b00a3;
		public static final int sdk_ds582 = 0x7f0b00a4;
		public static final int sdk_ds584 = 0x7f0b00a5;
		public static final int sdk_ds588 = 0x7f0b00a6;
		public static final int sdk_ds590 = 0x7f0b00a7;
		public static final int sdk_ds6 = 0x7f0b00a8;
		public static final int sdk_ds60 = 0x7f0b00a9;
		public static final int sdk_ds600 = 0x7f0b00aa;
		public static final int sdk_ds618 = 0x7f0b00ab;
		public static final int sdk_ds62 = 0x7f0b00ac;
		public static final int sdk_ds630 = 0x7f0b00ad;
		public static final int sdk_ds64 = 0x7f0b00ae;
		public static final int sdk_ds640 = 0x7f0b00af;
		public static final int sdk_ds650 = 0x7f0b00b0;
		public static final int sdk_ds656 = 0x7f0b00b1;
		public static final int sdk_ds66 = 0x7f0b00b2;
		public static final int sdk_ds660 = 0x7f0b00b3;
		public static final int sdk_ds67 = 0x7f0b00b4;
		public static final int sdk_ds678 = 0x7f0b00fa;
		public static final int sdk_ds68 = 0x7f0b00b5;
		public static final int sdk_ds680 = 0x7f0b00fb;
		public static final int sdk_ds684 = 0x7f0b00fc;
		public static final int sdk_ds692 = 0x7f0b00b6;
		public static final int sdk_ds7 = 0x7f0b00b7;
		public static final int sdk_ds70 = 0x7f0b00b8;
		public static final int sdk_ds700 = 0x7f0b00fd;
		public static final int sdk_ds704 = 0x7f0b00b9;
		public static final int sdk_ds710 = 0x7f0b00ba;
	}
}
