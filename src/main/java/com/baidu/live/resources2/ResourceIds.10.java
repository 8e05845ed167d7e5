package com.baidu.live.resources2;

/**
 * Each field is a compile-time constant int, so javac copies its value into every class that reads
 * it. Changing a value here does not reach classes already compiled against the old one until they
 * are rebuilt too. The fields can also serve as switch case labels, and editing a value silently
 * changes which case matches.
 */
public final class ResourceIds {
    
    /**
     * <p>Drawable resource ids used by LiveShow.</p>
     *
     */
    public static final class Drawable2 {
        /**
         * Values rise strictly from one entry to the next, so no two constants here share a value.
         * A switch or map keyed by these ids relies on that: javac rejects a switch whose case
         * labels repeat a value.
         */
        public static final int liveshow_b_bar_pop_report_white = 2130839858;

        /**
         * The ids are not contiguous, so an id must not be derived from a neighbour by adding an
         * offset. This pair differs by one (2130839858 and 2130839859), but others do not. For
         * example, liveshow_b_bar_pop_vote_night is 2130839868 and the next entry is 2130839870.
         */
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;

        public static final int liveshow_b_bar_pop_send_message = 2130839860;

        /**
         * Each identifier is referenced as spelled, "setttings" included. Renaming any constant
         * breaks every source file that names it, even though the value stays the same.
         */
        public static final int liveshow_b_bar_pop_setttings_black = 2130839861;

        /**
         * A night variant is its own constant. Nothing in this class maps a day id to its night
         * id, so callers have to pick the matching field themselves.
         */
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

        public static final int liveshow_bg_btn_room_chat_send = 2130839878;

        public static final int liveshow_bg_btn_room_chat_send_p = 2130839879;

        public static final int liveshow_bg_btn_room_send = 2130839880;

        public static final int liveshow_bg_collection_join_num = 2130839881;

        public static final int liveshow_bg_drawable_transparent = 2130839882;

        public static final int liveshow_bg_editttext_room_chat = 2130839883;

        public static final int liveshow_bg_white_left_corners = 2130839884;

        public static final int liveshow_bg_white_top_corners = 2130839885;

        /**
         * A numeric suffix such as _1 names a separate entry with its own value (2130839886
         * against 2130839885 for the unsuffixed name). It is not an index that can be added to the
         * base id.
         */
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

        /**
         * A _new entry and its base entry are both kept, and either can be referenced
         * independently. Here they are 2130839927 and 2130839928.
         */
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
         * This name differs from the next one only by the trailing _new. The values are 2130839967
         * and 2130839968, so picking the wrong field still compiles.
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

        public static final int liveshow_consult_comment_star_selected = 2130840024;

        /**
         * The name is used as spelled ("udselected"). Its value sits directly after the selected
         * star (2130840024, then 2130840025), but the next entry jumps to 2130840051.
         */
        public static final int liveshow_consult_comment_star_udselected = 2130840025;

        /**
         * The 25 values from 2130840026 to 2130840050 are not assigned to any constant in this
         * class.
         */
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

        /**
         * Suffixed entries are spaced unevenly: 2130840111, then 2130840122, then 2130840124.
         * Position in this list says nothing about the size of the step to the next value.
         */
        public static final int liveshow_coupon_no_network_1 = 2130840122;

        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;

        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;

        public static final int liveshow_custom_dialog_btn_corner_bg = 2130840133;

        public static final int liveshow_custom_dialog_btn_corner_bg_selector = 2130840134;

        public static final int liveshow_custom_dialog_btn_left_corner_bg = 2130840135;

        public static final int liveshow_custom_dialog_btn_left_corner_bg_selector = 2130840136;

        public static final int liveshow_custom_dialog_btn_right_corner_bg = 2130840137;

        public static final int liveshow_custom_dialog_btn_right_corner_bg_selector = 2130840138;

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
         * The _hk entry is its own id, 2130840169, one above the selector without the suffix.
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

        public static final int liveshow_good_list_health_top_bg_1 = 2130840250;

        /**
         * The name is used as spelled ("finsh"). Callers must match it exactly.
         */
        public static final int liveshow_goods_auction_list_finsh_bg_1 = 2130840252;

        public static final int liveshow_goods_back_to_live_view_bg_1 = 2130840255;

        public static final int liveshow_goods_cart_btn_normal = 2130840256;

        public static final int liveshow_goods_cart_btn_selector = 2130840257;

        public static final int liveshow_goods_list_action_btn_bg_1 = 2130840260;

        public static final int liveshow_goods_list_action_btn_disabled_1 = 2130840262;

        public static final int liveshow_goods_list_action_btn_normal_1 = 2130840264;

        public static final int liveshow_goods_list_action_btn_pressed_1 = 2130840266;

        /**
         * The name is used as spelled ("buycout"), like its _fg_ counterpart two entries below
         * (2130840271 and 2130840273).
         */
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

        public static final int liveshow_goods_playback_entrance_fold_icon = 2130840298;

        public static final int liveshow_goods_pop_bg_new = 2130840305;

        public static final int liveshow_goods_pop_bg_new_1 = 2130840306;

        public static final int liveshow_goods_pop_close_img_1 = 2130840309;

        public static final int liveshow_goods_pop_image_default = 2130840310;

        public static final int liveshow_goods_pop_introduce_bg_1 = 2130840312;

        public static final int liveshow_guide_feed_tab_bg = 2130840321;

        public static final int liveshow_has_follow_normal = 2130840324;

        public static final int liveshow_head_portrait_default = 2130840325;

        public static final int liveshow_heart_blue = 2130840326;

        public static final int liveshow_heart_red = 2130840327;

        public static final int liveshow_host_bg = 2130840328;

        public static final int liveshow_icon_authen_info = 2130840329;

        public static final int liveshow_icon_live_viewer_gift = 2130840331;

        public static final int liveshow_image_holder = 2130840332;

        public static final int liveshow_item_chat_voice_bg_selector = 2130840333;

        public static final int liveshow_item_voice_loading = 2130840337;

        public static final int liveshow_item_voice_loading_bg = 2130840338;

        public static final int liveshow_item_voice_playing = 2130840339;

        public static final int liveshow_item_voice_playing_1 = 2130840340;

        public static final int liveshow_item_voice_playing_2 = 2130840341;

        public static final int liveshow_item_voice_playing_3 = 2130840342;

        public static final int liveshow_join_fans_group = 2130840343;

        public static final int liveshow_keyboard_icon = 2130840345;

        public static final int liveshow_keyboard_icon_1 = 2130840346;

        /**
         * This name has a double underscore after "land". A separate constant with a single
         * underscore holds 2130840356, while this one holds 2130840347. Both names compile, so
         * choosing the wrong one yields a different drawable rather than an error.
         */
        public static final int liveshow_land__video_resolution_item_selector = 2130840347;

        public static final int liveshow_land_back_selector = 2130840348;

        public static final int liveshow_land_btn_invoke_share = 2130840349;

        public static final int liveshow_land_follow_button_selector = 2130840350;

        public static final int liveshow_land_host_bg = 2130840351;

        public static final int liveshow_land_live_tag_bg = 2130840352;

        public static final int liveshow_land_show_input_selector = 2130840353;

        public static final int liveshow_land_task_btn_normal = 2130840354;

        public static final int liveshow_land_task_btn_selector = 2130840355;

        /**
         * This is the single-underscore counterpart of
         * liveshow_land__video_resolution_item_selector, and the two values are distinct.
         */
        public static final int liveshow_land_video_resolution_item_selector = 2130840356;

        public static final int liveshow_list_title_bar_bg = 2130840357;

        public static final int liveshow_list_title_bar_bg_1 = 2130840358;

        public static final int liveshow_list_title_bar_land_bg = 2130840359;

        public static final int liveshow_list_title_bar_land_bg_1 = 2130840360;

        public static final int liveshow_live_msg_empty = 2130840361;

        public static final int liveshow_live_screen_bg = 2130840362;

        public static final int liveshow_live_tag_bg = 2130840363;

        public static final int liveshow_live_tag_in_author_bg = 2130840364;

        public static final int liveshow_liveroom_bottom_mask_bg = 2130840365;

        public static final int liveshow_liveroom_top_mask_bg = 2130840366;

        public static final int liveshow_lock_body = 2130840367;

        public static final int liveshow_lock_header = 2130840368;

        public static final int liveshow_login_head_login = 2130840369;

        public static final int liveshow_master_level_badge_rank_text_bg = 2130840370;

        public static final int liveshow_menu_login_portrait = 2130840371;

        public static final int liveshow_menu_login_portrait_1 = 2130840372;

        /**
         * Suffixed variants of one base name need not be adjacent. The _1 entry above is
         * 2130840372, while this _pressed entry is 2130840374.
         */
        public static final int liveshow_menu_login_portrait_pressed = 2130840374;

        public static final int liveshow_message_character_bg = 2130840376;

        public static final int liveshow_message_context_menu_left = 2130840377;

        public static final int liveshow_message_context_menu_right = 2130840378;

        public static final int liveshow_message_item_host_bg_normal = 2130840379;

        public static final int liveshow_message_item_host_bg_pressed = 2130840380;

        public static final int liveshow_message_item_host_selector = 2130840381;

        public static final int liveshow_message_stick_tag_bg = 2130840382;

        public static final int liveshow_msg_image_bg = 2130840383;

        public static final int liveshow_net_error_btn_bg = 2130840384;

        public static final int liveshow_net_error_btn_bg_default = 2130840385;

        public static final int liveshow_net_error_btn_bg_pressed = 2130840386;

        public static final int liveshow_new_media_topbar_follow_bd = 2130840387;

        public static final int liveshow_new_media_topbar_follow_bd_1 = 2130840388;

        public static final int liveshow_new_media_topbar_item_bg_playback = 2130840389;

        public static final int liveshow_order_entrance_icon_1 = 2130840398;

        /**
         * This is the highest value in the class, 2130840401. The lowest is 2130839858 at the top.
         * Every value lies in between and fits a signed int with room to spare, below 2147483647.
         */
        public static final int liveshow_pay_consult_goods_bg_icon = 2130840401;

    }
}
