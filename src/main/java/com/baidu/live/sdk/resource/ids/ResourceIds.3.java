package com.baidu.live.sdk.resource.ids;

/**
 * Holds int constants grouped by nested class. Every field is public static final with a constant
 * initializer, so javac copies the number into each class that reads it. A changed value only
 * reaches callers once they are recompiled; until then they keep the old number.
 */
public final class ResourceIds {

    /**
     * Each name here maps to exactly one int, and no two names share a value. Callers see only the
     * name, so renaming or removing a field breaks every reference at compile time. Changing a
     * number breaks nothing at compile time.
     */
    public static final class drawable {
        public static final int liveshow_audio_chat_cancel_btn_bg_1 = 2130839739;
        public static final int liveshow_audio_chat_cancel_btn_normal_1 = 2130839741;
        public static final int liveshow_audio_chat_cancel_btn_pressed_1 = 2130839743;
        public static final int liveshow_audio_chat_circle_bg_1 = 2130839745;
        public static final int liveshow_audio_chat_connect_type_bg = 2130839747;
        public static final int liveshow_audio_chat_connect_type_checked = 2130839748;
        public static final int liveshow_audio_chat_connect_type_unchecked = 2130839749;
        public static final int liveshow_audio_chat_list_btn_bg_1 = 2130839751;
        public static final int liveshow_audio_chat_list_btn_normal_1 = 2130839753;
        public static final int liveshow_audio_chat_list_btn_pressed_1 = 2130839755;
        public static final int liveshow_audio_chat_list_cur_user_mute_1 = 2130839757;
        public static final int liveshow_audio_chat_list_cur_user_no_mute_1 = 2130839759;
        public static final int liveshow_audio_chat_list_divider_1 = 2130839761;
        public static final int liveshow_audio_chat_list_empty_1 = 2130839763;
        public static final int liveshow_audio_chat_list_item_normal_1 = 2130839765;
        public static final int liveshow_audio_chat_list_item_pressed_1 = 2130839767;
        public static final int liveshow_audio_chat_list_item_selector_1 = 2130839769;
        public static final int liveshow_audio_chat_list_no_power_1 = 2130839771;
        public static final int liveshow_audio_chat_list_reload_btn_bg_1 = 2130839773;
        public static final int liveshow_audio_chat_list_reload_btn_normal_1 = 2130839775;
        public static final int liveshow_audio_chat_list_reload_btn_pressed_1 = 2130839777;
        /**
         * The step here is +5 (2130839777 to 2130839782), not the +2 seen just above. Numbers
         * skipped between neighbours are not reserved by anything in this class.
         */
        public static final int liveshow_audio_chat_reply_all_bg_1 = 2130839782;
        public static final int liveshow_audio_chat_reply_btn_bg_1 = 2130839784;
        public static final int liveshow_audio_chat_shape_bottom_button_n = 2130839785;
        public static final int liveshow_audio_chat_shape_bottom_button_p = 2130839786;
        public static final int liveshow_audio_chat_type_btn_bg = 2130839788;
        public static final int liveshow_audio_icon = 2130839793;
        public static final int liveshow_audio_record = 2130839795;
        public static final int liveshow_author_chat_text_selector = 2130839797;
        public static final int liveshow_author_follow_btn_bg = 2130839798;
        public static final int liveshow_author_follow_text_selector = 2130839799;
        public static final int liveshow_author_followed_btn_bg = 2130839800;
        public static final int liveshow_author_followed_text_selector = 2130839801;
        public static final int liveshow_author_info_card_bottom_shape = 2130839802;
        public static final int liveshow_author_level_card_pop_bg = 2130839803;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_1 = 2130839804;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_2 = 2130839805;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_3 = 2130839806;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_4 = 2130839807;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_5 = 2130839808;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_1 = 2130839809;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_2 = 2130839810;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_3 = 2130839811;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_4 = 2130839812;
        public static final int liveshow_author_level_card_pop_help_strategy_right_bg_5 = 2130839813;
        public static final int liveshow_author_level_card_pop_hfull_bg = 2130839814;
        public static final int liveshow_author_level_card_pop_icon_gift = 2130839815;
        public static final int liveshow_author_level_card_pop_icon_v = 2130839816;
        /**
         * This family and the six that follow each run _1 to _5 with values exactly one apart.
         * Here that is 2130839817 to 2130839821. The next family starts right at the following
         * number. For example, liveshow_author_level_icon_5 is 2130839832 and
         * liveshow_author_level_interactive_icon_1 is 2130839833. Adding to a _1 value therefore
         * only stays inside its family for offsets 0 to 4.
         */
        public static final int liveshow_author_level_card_pop_level_bg_1 = 2130839817;
        public static final int liveshow_author_level_card_pop_level_bg_2 = 2130839818;
        public static final int liveshow_author_level_card_pop_level_bg_3 = 2130839819;
        public static final int liveshow_author_level_card_pop_level_bg_4 = 2130839820;
        public static final int liveshow_author_level_card_pop_level_bg_5 = 2130839821;
        public static final int liveshow_author_level_card_pop_progress = 2130839822;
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
         * The definition entries come in _light/_night pairs on adjacent values, 2130839841
         * through 2130839848. A new level added to only one of the two would leave the pair
         * incomplete. Nothing in this class enforces that both exist.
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
         * Not every item here has a _night partner. liveshow_b_bar_pop_feedback and
         * liveshow_b_bar_pop_send_message have none. liveshow_b_bar_pop_report_* has three
         * partners: _black, _night and _white. Check which variants exist before picking one by
         * suffix.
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
        public static final int liveshow_back_selector = 2130839870;
        public static final int liveshow_badge_default_bg = 2130839871;
        public static final int liveshow_banner_bg = 2130839872;
        public static final int liveshow_bbar_back_to_live = 2130839873;
        /**
         * The step from the previous field is +5 (2130839873 to 2130839878), another uneven gap.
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
        /**
         * liveshow_chat_item_bg_default_8 sorts before liveshow_chat_item_bg_default_8_new, which
         * sorts before liveshow_chat_item_bg_default_new. This is because "8" sorts before "n".
         * Keep that order in mind when inserting a name, or the rising-value pattern will no
         * longer line up with name order.
         */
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
        /**
         * Values cross from 2130839999 to 2130840000 here. They are plain ints, so only the
         * magnitude changes. Any code that formats or parses them by digit count sees one more
         * digit from this field on.
         */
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
         * This is the largest run of skipped numbers in the class. It goes from 2130840017 on the
         * line above to here, and then +26 to the next field (2130840025 to 2130840051). Later
         * consult and coupon entries also step by 2 to 12. Adjacency in this file says nothing
         * about numeric distance.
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
        public static final int liveshow_coupon_back_1 = 2130840085;
        public static final int liveshow_coupon_entrance_icon_1 = 2130840094;
        public static final int liveshow_coupon_land_bg = 2130840097;
        public static final int liveshow_coupon_list_bg = 2130840098;
        public static final int liveshow_coupon_list_item_bg_1 = 2130840100;
        public static final int liveshow_coupon_list_item_btn_bg_1 = 2130840104;
        public static final int liveshow_coupon_list_item_divider_bg_1 = 2130840111;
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
         * These two fields use the drawable-style naming even though their names mention text
         * color. The names stand as declared. Callers reach them only through
         * ResourceIds.drawable, like every other field here.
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
        /**
         * This entry and the one above differ only by the _hk suffix and sit on adjacent values
         * (2130840168, 2130840169). Removing either one does not renumber the other, because every
         * value is written out literally.
         */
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
        /**
         * This is the highest value in the class, 2130840195. The gap from the previous field is
         * +2. The class holds only drawable entries, so a caller must not assume every id in this
         * range is declared here.
         */
        public static final int liveshow_fans_group_join_gray_bg = 2130840195;
    }
}
