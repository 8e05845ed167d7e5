package com.baidu.live.resources;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant. The
 * Java compiler copies the value into each class that reads it, so changing a value only reaches
 * those classes once they are recompiled. Being constant expressions, the fields can also serve as
 * switch case labels.
 */
public final class ResourceIds {
    // Drawable resource ids of the live show assets.
    public static final class Drawable2 {
        /**
         * Values rise strictly from 2130839808 here to 2130840297 on the last entry, so no two
         * fields share a value. A new entry has to keep that, or two names would resolve to the
         * same drawable.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_5 = 2130839808;
        /**
         * The five right_bg fields hold consecutive values, 2130839809 to 2130839813. A lookup
         * written as right_bg_1 + (n - 1) gives 2130839811 for n = 3. That holds only for n from 1
         * to 5 and only while these literals stay consecutive.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_1 = 2130839809;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_2 = 2130839810;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_3 = 2130839811;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_4 = 2130839812;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_5 = 2130839813;
        public static final int liveshow_author_level_card_pop_hfull_bg = 2130839814;
        public static final int liveshow_author_level_card_pop_icon_gift = 2130839815;
        public static final int liveshow_author_level_card_pop_icon_v = 2130839816;
        /**
         * The level_bg run is consecutive from 2130839817 to 2130839821. An index of 0 or 6 added
         * to level_bg_1 lands on level_card_pop_progress (2130839822) or on hfull_bg's neighbour
         * range, not on a level background.
         */
        public static final int liveshow_author_level_card_pop_level_bg_1 = 2130839817;
        public static final int liveshow_author_level_card_pop_level_bg_2 = 2130839818;
        public static final int liveshow_author_level_card_pop_level_bg_3 = 2130839819;
        public static final int liveshow_author_level_card_pop_level_bg_4 = 2130839820;
        public static final int liveshow_author_level_card_pop_level_bg_5 = 2130839821;
        public static final int liveshow_author_level_card_pop_progress = 2130839822;
        /**
         * The consume_icon, level_icon and interactive_icon runs sit back to back: 2130839823 to
         * 2130839827, 2130839828 to 2130839832, and 2130839833 to 2130839837. Stepping one past
         * consume_icon_5 gives 2130839828, which is level_icon_1, so an out-of-range level
         * silently selects an icon from the next group.
         */
        public static final int liveshow_author_level_consume_icon_1 = 2130839823;
        public static final int liveshow_author_level_consume_icon_2 = 2130839824;
        public static final int liveshow_author_level_consume_icon_3 = 2130839825;
        public static final int liveshow_author_level_consume_icon_4 = 2130839826;
        public static final int liveshow_author_level_consume_icon_5 = 2130839827;
        public static final int liveshow_author_level_icon_1 = 2130839828;
        public static final int liveshow_author_level_icon_2 = 2130839829;
        public static final int liveshow_author_level_icon_3 = 2130839830;
        public static final int liveshow_author_level_icon_4 = 2130839831;
        public static final int liveshow_author_level_icon_5 = 2130839832;
        public static final int liveshow_author_level_interactive_icon_1 = 2130839833;
        public static final int liveshow_author_level_interactive_icon_2 = 2130839834;
        public static final int liveshow_author_level_interactive_icon_3 = 2130839835;
        public static final int liveshow_author_level_interactive_icon_4 = 2130839836;
        public static final int liveshow_author_level_interactive_icon_5 = 2130839837;
        public static final int liveshow_author_pop_view_line_bg = 2130839838;
        public static final int liveshow_b_bar_hide_all_close = 2130839839;
        public static final int liveshow_b_bar_more_hide_all_open = 2130839840;
        /**
         * Each definition option has a light id followed directly by its night id, for example
         * 2130839841 then 2130839842. Night equals light plus one for auto, high, standard and
         * super. Nothing outside these literals keeps that pairing, so choose by name when
         * switching theme.
         */
        public static final int liveshow_b_bar_pop_definition_auto_light = 2130839841;
        public static final int liveshow_b_bar_pop_definition_auto_night = 2130839842;
        public static final int liveshow_b_bar_pop_definition_high_light = 2130839843;
        public static final int liveshow_b_bar_pop_definition_high_night = 2130839844;
        public static final int liveshow_b_bar_pop_definition_standard_light = 2130839845;
        public static final int liveshow_b_bar_pop_definition_standard_night = 2130839846;
        public static final int liveshow_b_bar_pop_definition_super_light = 2130839847;
        public static final int liveshow_b_bar_pop_definition_super_night = 2130839848;
        public static final int liveshow_b_bar_pop_feedback = 2130839849;
        public static final int liveshow_b_bar_pop_forbid_message = 2130839850;
        public static final int liveshow_b_bar_pop_forbid_message_night = 2130839851;
        public static final int liveshow_b_bar_pop_hide_all_night = 2130839852;
        public static final int liveshow_b_bar_pop_open_message = 2130839853;
        public static final int liveshow_b_bar_pop_open_message_night = 2130839854;
        /**
         * The value 2130839855 is skipped between open_message_night (2130839854) and this entry.
         * An offset counted across this point therefore does not match the order of the names.
         */
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
        public static final int liveshow_b_bar_pop_report_white = 2130839858;
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;
        public static final int liveshow_b_bar_pop_send_message = 2130839860;
        public static final int liveshow_b_bar_pop_setttings_black = 2130839861;
        public static final int liveshow_b_bar_pop_setttings_night = 2130839862;
        public static final int liveshow_b_bar_pop_setttings_white = 2130839863;
        public static final int liveshow_b_bar_pop_setttings_white_new = 2130839864;
        public static final int liveshow_b_bar_pop_share_screen = 2130839865;
        public static final int liveshow_b_bar_pop_share_screen_night = 2130839866;
        public static final int liveshow_b_bar_pop_vote = 2130839867;
        public static final int liveshow_b_bar_pop_vote_night = 2130839868;
        /**
         * The value 2130839869 is skipped before this entry, so back_selector is not vote_night +
         * 1.
         */
        public static final int liveshow_back_selector = 2130839870;
        public static final int liveshow_badge_default_bg = 2130839871;
        public static final int liveshow_banner_bg = 2130839872;
        public static final int liveshow_bbar_back_to_live = 2130839873;
        /**
         * Values 2130839874 to 2130839877 do not appear between bbar_back_to_live and this entry.
         * The room chat send pair that starts here is adjacent, 2130839878 and 2130839879, with
         * the _p entry second.
         */
        public static final int liveshow_bg_btn_room_chat_send = 2130839878;
        public static final int liveshow_bg_btn_room_chat_send_p = 2130839879;
        public static final int liveshow_bg_btn_room_send = 2130839880;
        public static final int liveshow_bg_collection_join_num = 2130839881;
        public static final int liveshow_bg_drawable_transparent = 2130839882;
        public static final int liveshow_bg_editttext_room_chat = 2130839883;
        public static final int liveshow_bg_white_left_corners = 2130839884;
        public static final int liveshow_bg_white_top_corners = 2130839885;
        public static final int liveshow_bg_white_top_corners_1 = 2130839886;
        public static final int liveshow_bg_white_with_corners = 2130839887;
        public static final int liveshow_book_loading_tool_bar = 2130839892;
        public static final int liveshow_book_loading_tool_bar_item_back = 2130839893;
        /**
         * From here the book tool bar ids step by one or two (2130839899, 2130839900, 2130839902,
         * 2130839904, 2130839906). No fixed stride maps one of these fields to the next.
         */
        public static final int liveshow_book_tool_bar_bg_normal_1 = 2130839899;
        public static final int liveshow_book_tool_bar_item_back_normal_1 = 2130839900;
        public static final int liveshow_book_tool_bar_item_share_arrow_1 = 2130839902;
        public static final int liveshow_book_tool_bar_item_star_normal_1 = 2130839904;
        public static final int liveshow_book_tool_bar_item_stared_1 = 2130839906;
        public static final int liveshow_bottom_bar_exemption_bd = 2130839907;
        public static final int liveshow_bottom_bar_exemption_bd_unfocused = 2130839908;
        public static final int liveshow_bottom_bar_vertical_bg = 2130839909;
        public static final int liveshow_bottom_inputview_bg = 2130839911;
        public static final int liveshow_bottom_inputview_land_bg = 2130839912;
        public static final int liveshow_bottom_more_ask = 2130839913;
        public static final int liveshow_bottom_more_ask_night = 2130839914;
        public static final int liveshow_bottom_more_collect = 2130839915;
        public static final int liveshow_bottom_more_collect_night = 2130839916;
        public static final int liveshow_bottom_more_collect_star = 2130839917;
        public static final int liveshow_bottom_more_collect_star_night = 2130839918;
        public static final int liveshow_bottom_more_gift_testb = 2130839919;
        public static final int liveshow_bottom_more_goods_testb = 2130839920;
        public static final int liveshow_bottom_more_share = 2130839921;
        public static final int liveshow_bottom_more_share_night = 2130839922;
        public static final int liveshow_bottom_more_voice = 2130839923;
        public static final int liveshow_bottom_more_voice_night = 2130839924;
        /**
         * The bottombar entries come in plain and _new pairs, for example danmuku_closed
         * 2130839932 and danmuku_closed_new 2130839933. The _new value is the plain value plus one
         * only where both names appear side by side in this list.
         */
        public static final int liveshow_bottombar_ask_answer = 2130839927;
        public static final int liveshow_bottombar_ask_answer_new = 2130839928;
        public static final int liveshow_bottombar_buy = 2130839929;
        public static final int liveshow_bottombar_consult_bg = 2130839930;
        public static final int liveshow_bottombar_consult_bg_unfocused = 2130839931;
        public static final int liveshow_bottombar_danmuku_closed = 2130839932;
        public static final int liveshow_bottombar_danmuku_closed_new = 2130839933;
        public static final int liveshow_bottombar_danmuku_opened = 2130839934;
        public static final int liveshow_bottombar_danmuku_opened_new = 2130839935;
        public static final int liveshow_bottombar_date_wait_chat_bg = 2130839936;
        public static final int liveshow_bottombar_definition = 2130839937;
        public static final int liveshow_bottombar_gift = 2130839938;
        public static final int liveshow_bottombar_gift_colour = 2130839939;
        public static final int liveshow_bottombar_im_closed = 2130839940;
        public static final int liveshow_bottombar_im_opened = 2130839941;
        public static final int liveshow_bottombar_item_bg = 2130839942;
        public static final int liveshow_bottombar_item_without_night_bg = 2130839943;
        public static final int liveshow_bottombar_more = 2130839944;
        public static final int liveshow_bottombar_more_new = 2130839945;
        public static final int liveshow_bottombar_open_accelerate_voice = 2130839946;
        public static final int liveshow_bottombar_refresh = 2130839947;
        public static final int liveshow_bottombar_share = 2130839948;
        public static final int liveshow_bottombar_share_new = 2130839949;
        public static final int liveshow_bottombar_shop_new = 2130839950;
        public static final int liveshow_bottombar_shop_new_colour = 2130839951;
        public static final int liveshow_bottombar_shopping_shop = 2130839952;
        public static final int liveshow_bottombar_shopping_text_selector = 2130839953;
        public static final int liveshow_bottombar_shrink = 2130839954;
        public static final int liveshow_bottombar_shrink_new = 2130839955;
        public static final int liveshow_bottombar_star = 2130839956;
        public static final int liveshow_bottombar_star_new = 2130839957;
        public static final int liveshow_bottombar_stared = 2130839958;
        public static final int liveshow_bottombar_stared_new = 2130839959;
        public static final int liveshow_bottombar_voice = 2130839960;
        public static final int liveshow_brif_retry_btn_bg = 2130839961;
        public static final int liveshow_btn_invoke_share = 2130839962;
        public static final int liveshow_bubble_bg_drawable = 2130839963;
        public static final int liveshow_bubble_tip_btn_bg = 2130839964;
        public static final int liveshow_chat_item_bg = 2130839965;
        public static final int liveshow_chat_item_bg_default = 2130839966;
        public static final int liveshow_chat_item_bg_default_8 = 2130839967;
        public static final int liveshow_chat_item_bg_default_8_new = 2130839968;
        public static final int liveshow_chat_item_bg_default_new = 2130839969;
        public static final int liveshow_chat_item_comment_notice_bg = 2130839970;
        public static final int liveshow_chat_item_one_to_one_buy_bg = 2130839971;
        public static final int liveshow_chat_msg_empty = 2130839972;
        public static final int liveshow_chat_normal = 2130839973;
        public static final int liveshow_chat_pressed = 2130839974;
        public static final int liveshow_chat_question_tag_bg_default = 2130839975;
        public static final int liveshow_chat_selector = 2130839976;
        public static final int liveshow_chat_shortcut_item_bg = 2130839977;
        public static final int liveshow_chat_shortcut_item_bg_star = 2130839978;
        public static final int liveshow_chat_shortcut_join_icon = 2130839979;
        public static final int liveshow_chat_shortcut_panel_bg = 2130839980;
        public static final int liveshow_chat_shortcut_panel_bg_star = 2130839981;
        public static final int liveshow_chat_shortcut_view_star = 2130839982;
        public static final int liveshow_chat_unread_bg_new = 2130839983;
        public static final int liveshow_chatview_emotion_assessment_icon = 2130839984;
        public static final int liveshow_chatview_follow_icon = 2130839985;
        public static final int liveshow_chatview_pray_icon = 2130839986;
        public static final int liveshow_chatview_redenvelope_grab = 2130839987;
        public static final int liveshow_chatview_share_icon = 2130839988;
        public static final int liveshow_choose_photo_enter = 2130839989;
        public static final int liveshow_close_icon = 2130839990;
        public static final int liveshow_collection_cover_default_bg = 2130839991;
        public static final int liveshow_collection_empty = 2130839992;
        public static final int liveshow_collection_item_shadow_bg = 2130839993;
        public static final int liveshow_collection_item_tag_back = 2130839994;
        public static final int liveshow_collection_item_tag_back_1 = 2130839995;
        public static final int liveshow_collection_item_tag_back_bg = 2130839996;
        public static final int liveshow_collection_item_tag_back_bg_1 = 2130839997;
        public static final int liveshow_collection_item_tag_back_without_night = 2130839998;
        public static final int liveshow_collection_item_tag_back_without_night_bg = 2130839999;
        public static final int liveshow_collection_item_tag_live_bg = 2130840000;
        public static final int liveshow_collection_item_tag_live_bg_1 = 2130840001;
        public static final int liveshow_collection_item_tag_preview = 2130840002;
        public static final int liveshow_collection_item_tag_preview_1 = 2130840003;
        public static final int liveshow_collection_item_tag_preview_bg = 2130840004;
        public static final int liveshow_collection_item_tag_preview_bg_1 = 2130840005;
        public static final int liveshow_collection_item_tag_round_bg = 2130840006;
        public static final int liveshow_color_barrage_content_bg = 2130840007;
        public static final int liveshow_common_bottom_dialog_bg_bottom_dialog = 2130840008;
        public static final int liveshow_common_bottom_dialog_bottom_button = 2130840009;
        public static final int liveshow_common_bottom_dialog_bottom_menu_line = 2130840010;
        public static final int liveshow_common_bottom_dialog_btn_bg = 2130840011;
        public static final int liveshow_common_bottom_dialog_menu_line = 2130840012;
        public static final int liveshow_common_bottom_dialog_shape_bottom_button_n = 2130840013;
        public static final int liveshow_common_bottom_dialog_shape_bottom_button_p = 2130840014;
        public static final int liveshow_common_bottom_dialog_shape_bottom_menu_line = 2130840015;
        public static final int liveshow_common_webview_title_bar_bg = 2130840016;
        public static final int liveshow_common_webview_title_bar_bg_1 = 2130840017;
        /**
         * Between the webview title bar entries (ending at 2130840017) and this entry the values
         * jump to 2130840024. From this point the gaps widen, so counting fields does not give the
         * distance between values.
         */
        public static final int liveshow_consult_comment_star_selected = 2130840024;
        public static final int liveshow_consult_comment_star_udselected = 2130840025;
        public static final int liveshow_consult_list_bottom_bar_exemption_bg = 2130840051;
        public static final int liveshow_consult_list_bottom_divider_1 = 2130840053;
        public static final int liveshow_consult_list_bottom_goods_button_bg = 2130840055;
        public static final int liveshow_consult_novice_guide_bg_1 = 2130840065;
        public static final int liveshow_consult_tags_bg_selector = 2130840077;
        public static final int liveshow_consult_tips_bg = 2130840079;
        public static final int liveshow_consult_topbar_item_bg = 2130840080;
        /**
         * The coupon entries are sparse: 2130840085, 2130840094, 2130840097 and onward with uneven
         * steps. Refer to each by name; no arithmetic on these values lands reliably on another
         * coupon drawable.
         */
        public static final int liveshow_coupon_back_1 = 2130840085;
        public static final int liveshow_coupon_entrance_icon_1 = 2130840094;
        public static final int liveshow_coupon_land_bg = 2130840097;
        public static final int liveshow_coupon_list_bg = 2130840098;
        public static final int liveshow_coupon_list_item_bg_1 = 2130840100;
        public static final int liveshow_coupon_list_item_bottom_bg = 2130840102;
        public static final int liveshow_coupon_list_item_btn_bg_1 = 2130840104;
        public static final int liveshow_coupon_list_item_divider_bg_1 = 2130840111;
        public static final int liveshow_coupon_list_item_divider_gap_bg = 2130840112;
        public static final int liveshow_coupon_list_item_divider_gap_land_bg = 2130840113;
        public static final int liveshow_coupon_list_item_frame_sunken_left = 2130840115;
        public static final int liveshow_coupon_list_item_frame_sunken_right = 2130840116;
        public static final int liveshow_coupon_list_item_source_invalid_bg = 2130840118;
        public static final int liveshow_coupon_list_item_top_bg = 2130840119;
        public static final int liveshow_coupon_no_network_1 = 2130840122;
        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;
        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;
        public static final int liveshow_custom_dialog_btn_corner_bg = 2130840133;
        public static final int liveshow_custom_dialog_btn_corner_bg_selector = 2130840134;
        public static final int liveshow_custom_dialog_btn_left_corner_bg = 2130840135;
        public static final int liveshow_custom_dialog_btn_left_corner_bg_selector = 2130840136;
        public static final int liveshow_custom_dialog_btn_right_corner_bg = 2130840137;
        public static final int liveshow_custom_dialog_btn_right_corner_bg_selector = 2130840138;
        /**
         * The _n and _s text colour entries are adjacent, 2130840139 and 2130840140, and are
         * declared among the drawables, so code reading them must take them from Drawable2.
         */
        public static final int liveshow_custom_dialog_btn_text_color_n = 2130840139;
        public static final int liveshow_custom_dialog_btn_text_color_s = 2130840140;
        public static final int liveshow_custom_dialog_corner_bg = 2130840141;
        public static final int liveshow_customs_bubble_tip_btn_bg = 2130840142;
        public static final int liveshow_date_chat_cancel_dialog_bg = 2130840144;
        public static final int liveshow_date_chat_replay_btn_bg = 2130840145;
        public static final int liveshow_date_chat_replay_btn_bg_1 = 2130840146;
        public static final int liveshow_date_chat_replay_dialog_bg = 2130840147;
        public static final int liveshow_date_chat_replay_dialog_bg_1 = 2130840148;
        public static final int liveshow_date_chat_replay_dialog_heart = 2130840149;
        public static final int liveshow_date_single_group_join_bg = 2130840150;
        public static final int liveshow_default_img = 2130840151;
        public static final int liveshow_definition_horizontal_item_bg = 2130840152;
        public static final int liveshow_definition_item_bg = 2130840153;
        public static final int liveshow_definition_item_bg_1 = 2130840154;
        public static final int liveshow_delete_selected_img = 2130840155;
        public static final int liveshow_dialog_edittext_bg = 2130840156;
        public static final int liveshow_emoji_switcher = 2130840157;
        public static final int liveshow_emoji_switcher_1 = 2130840158;
        public static final int liveshow_empty_icon_network = 2130840159;
        public static final int liveshow_empty_icon_network_error = 2130840160;
        public static final int liveshow_empty_icon_network_error_1 = 2130840161;
        public static final int liveshow_emptyview_btn_bg = 2130840162;
        public static final int liveshow_emptyview_btn_bg_1 = 2130840163;
        public static final int liveshow_emptyview_btn_bg_default = 2130840164;
        public static final int liveshow_emptyview_btn_bg_default_1 = 2130840165;
        public static final int liveshow_emptyview_btn_bg_pressed = 2130840166;
        public static final int liveshow_emptyview_btn_bg_pressed_1 = 2130840167;
        public static final int liveshow_end_follow_bg_selector = 2130840168;
        public static final int liveshow_end_follow_bg_selector_hk = 2130840169;
        public static final int liveshow_end_follow_one_to_one_bg = 2130840170;
        public static final int liveshow_end_one_to_one_bg_ls = 2130840171;
        public static final int liveshow_end_one_to_one_buy_btn_bg_ls = 2130840172;
        public static final int liveshow_end_one_to_one_buy_card_all_bg = 2130840173;
        public static final int liveshow_end_one_to_one_buy_card_bottom_bg = 2130840174;
        public static final int liveshow_end_one_to_one_buy_card_top_bg = 2130840175;
        public static final int liveshow_end_one_to_one_buy_more_icon = 2130840176;
        public static final int liveshow_exculsive_consult_evaluate_tag_bg = 2130840180;
        public static final int liveshow_exit_guide_follow_pop_bg = 2130840185;
        public static final int liveshow_fans_group_badge_bg = 2130840187;
        public static final int liveshow_fans_group_im_join = 2130840192;
        public static final int liveshow_fans_group_join_bg = 2130840193;
        public static final int liveshow_fans_group_join_gray_bg = 2130840195;
        public static final int liveshow_fans_group_join_level_bg = 2130840196;
        public static final int liveshow_fans_group_join_level_gray_bg = 2130840197;
        public static final int liveshow_fans_group_pop_bg_1 = 2130840202;
        public static final int liveshow_fans_group_pop_bg_hfull_1 = 2130840204;
        public static final int liveshow_fans_group_popups_bg_1 = 2130840206;
        public static final int liveshow_fans_group_popups_bg_h_1 = 2130840208;
        public static final int liveshow_fansgroup_item_btn_bg = 2130840219;
        public static final int liveshow_fansgroup_item_btn_bg_1 = 2130840220;
        public static final int liveshow_fansgroup_join_icon = 2130840221;
        public static final int liveshow_fansgroup_tip_bg = 2130840222;
        public static final int liveshow_favor_more_icon = 2130840223;
        public static final int liveshow_favor_more_icon_selector = 2130840224;
        public static final int liveshow_flash_pop_btn_14dp = 2130840225;
        public static final int liveshow_float_close = 2130840226;
        public static final int liveshow_float_play = 2130840227;
        public static final int liveshow_float_scale_large = 2130840228;
        public static final int liveshow_float_scale_small = 2130840229;
        public static final int liveshow_follow_button_selector = 2130840230;
        public static final int liveshow_follow_guide = 2130840231;
        public static final int liveshow_follow_guide_bg = 2130840232;
        public static final int liveshow_follow_loading = 2130840236;
        public static final int liveshow_follow_normal = 2130840237;
        public static final int liveshow_follow_pressed = 2130840238;
        public static final int liveshow_follow_selector = 2130840241;
        public static final int liveshow_free_gift_badge_bg = 2130840242;
        public static final int liveshow_full_screen_input_bg = 2130840243;
        public static final int liveshow_go_back_arrow = 2130840246;
        public static final int liveshow_go_back_bg = 2130840247;
        /**
         * From here most goods entries step by two or more (2130840250, 2130840252, 2130840255 and
         * so on). The final entry, 2130840297, is the largest value in the class.
         */
        public static final int liveshow_good_list_health_top_bg_1 = 2130840250;
        public static final int liveshow_goods_auction_list_finsh_bg_1 = 2130840252;
        public static final int liveshow_goods_back_to_live_view_bg_1 = 2130840255;
        public static final int liveshow_goods_cart_btn_normal = 2130840256;
        public static final int liveshow_goods_cart_btn_selector = 2130840257;
        public static final int liveshow_goods_list_action_btn_bg_1 = 2130840260;
        public static final int liveshow_goods_list_action_btn_disabled_1 = 2130840262;
        public static final int liveshow_goods_list_action_btn_normal_1 = 2130840264;
        public static final int liveshow_goods_list_action_btn_pressed_1 = 2130840266;
        public static final int liveshow_goods_list_buycout_bg_1 = 2130840271;
        public static final int liveshow_goods_list_buycout_fg_1 = 2130840273;
        public static final int liveshow_goods_list_coupon_bg_1 = 2130840275;
        public static final int liveshow_goods_list_divider_1 = 2130840277;
        public static final int liveshow_goods_list_health_top_img_1 = 2130840280;
        public static final int liveshow_goods_list_index_bg_1 = 2130840284;
        public static final int liveshow_goods_list_introduce_bg_1 = 2130840286;
        public static final int liveshow_goods_list_item_askexplain_btn_bg_1 = 2130840287;
        public static final int liveshow_goods_list_item_askexplain_btn_unfocused_1 = 2130840292;
        public static final int liveshow_goods_playback_bg_1 = 2130840297;
    }
}
