package com.baidu.live.component.resources2;

/**
 * The class is final, so it can't be subclassed. The nested holder is static, so its constants are
 * read as ResourceIds.Drawable.<name> with no enclosing instance.
 */
public final class ResourceIds {

    // Drawable resource IDs.
    public static final class Drawable {
        /**
         * Each field is a static final int with a constant initializer, so the compiler copies the
         * number into every class that reads it. Editing a value here changes nothing in a class
         * compiled earlier until that class is rebuilt too. Because the values are compile-time
         * constants, they can also appear in switch case labels and annotation arguments. Renaming
         * a field breaks every caller that names it.
         */
        public static final int invoice_edit_img = 2130839235;
        public static final int launcher_title_button_bg = 2130839239;
        public static final int launcher_titlebar_done = 2130839240;
        /**
         * This value, 2130841840, sits far above the range the other entries use, which runs from
         * 2130839235 to 2130839995. The list is ordered by name, not by value, so values don't
         * reliably rise down the list. Never work out one ID from the one next to it.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        /**
         * A name with a numeric suffix is a separate constant with its own value: 2130839245 here,
         * against 2130839244 for the unsuffixed name. Choosing one or the other selects a
         * different ID.
         */
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        public static final int live_date_author_detail_bg = 2130839355;
        public static final int live_date_author_detail_selector = 2130839356;
        public static final int live_date_author_detail_unable_bg = 2130839357;
        public static final int live_date_author_gender_female = 2130839358;
        public static final int live_date_author_gender_male = 2130839359;
        public static final int live_date_b_bar_pop_show_myself_night = 2130839360;
        public static final int live_date_b_bar_self_presentation_white = 2130839361;
        public static final int live_date_b_bar_show_myself_black = 2130839362;
        public static final int live_date_bottom_inputview_bg = 2130839363;
        public static final int live_date_bottombar_item_bg = 2130839364;
        public static final int live_date_chat_item_bg_default = 2130839365;
        public static final int live_date_chat_item_bg_default_8 = 2130839366;
        /**
         * The numbers have gaps; here the value jumps from 2130839366 to 2130839379. Arithmetic
         * between two constants, such as adding an offset to reach a "next" drawable, has no
         * meaning. Always refer to each ID by its own field.
         */
        public static final int live_date_dialog_btn_unable_bg = 2130839379;
        public static final int live_date_gift_icon = 2130839384;
        public static final int live_date_improve_info_btn_bg_1 = 2130839386;
        public static final int live_date_improve_info_dialog_bg_1 = 2130839388;
        public static final int live_date_room_bg = 2130839396;
        public static final int live_date_shortcut_chat_item_bg = 2130839397;
        public static final int live_date_topbar_item_bg_12dp_0 = 2130839398;
        public static final int live_date_topbar_item_bg_16dp = 2130839399;
        public static final int live_date_topbar_item_bg_20dp = 2130839400;
        public static final int live_end_one_to_one_buy_bg = 2130839404;
        public static final int live_end_one_to_one_follow_bg = 2130839405;
        public static final int live_end_one_to_one_question_no_answer_bg = 2130839406;
        public static final int live_end_one_to_one_reservation_bg = 2130839407;
        public static final int live_query_ask_toast_arrow = 2130839527;
        public static final int live_query_ask_toast_arrow_1 = 2130839528;
        public static final int live_scheme_ic_consult_arrow_white_up = 2130839547;
        public static final int live_scheme_ic_header_back_black = 2130839548;
        public static final int live_scheme_web_empty_icon = 2130839549;
        public static final int live_show_audio_ban_room = 2130839554;
        public static final int live_show_audio_ban_user = 2130839555;
        public static final int live_show_audio_chat_close_1 = 2130839557;
        public static final int live_show_checkbox_private = 2130839558;
        public static final int live_show_checkbox_select = 2130839559;
        public static final int live_show_checkbox_unselect = 2130839560;
        public static final int live_show_consult_author_authentication = 2130839561;
        public static final int live_show_consult_author_right_arrow = 2130839562;
        public static final int live_show_consult_good_at = 2130839563;
        public static final int live_show_dialog_close = 2130839564;
        public static final int liveaudio_room_bg = 2130839625;
        public static final int liverecord_chat_item_bg = 2130839632;
        public static final int liveshow_able_publish_bg = 2130839633;
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 2130839635;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 2130839637;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 2130839639;
        public static final int liveshow_accelerate_audio_pay_button_1 = 2130839641;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 2130839643;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 2130839645;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 2130839647;
        public static final int liveshow_account_female = 2130839648;
        public static final int liveshow_account_male = 2130839649;
        public static final int liveshow_account_user_layer_bg = 2130839650;
        public static final int liveshow_account_user_layer_bg_land = 2130839651;
        public static final int liveshow_account_user_layer_land_bg = 2130839652;
        public static final int liveshow_account_user_layer_land_bg_1 = 2130839653;
        public static final int liveshow_account_user_layer_vertical_bg = 2130839654;
        public static final int liveshow_account_user_layer_vertical_bg_1 = 2130839655;
        public static final int liveshow_act_page_pre_title_bg = 2130839656;
        public static final int liveshow_act_page_split_line = 2130839657;
        public static final int liveshow_ad_bg = 2130839658;
        public static final int liveshow_ad_close = 2130839659;
        public static final int liveshow_add_feed_tab_arrow_full = 2130839660;
        public static final int liveshow_add_feed_tab_arrow_half = 2130839661;
        public static final int liveshow_add_feed_tab_close_full = 2130839662;
        public static final int liveshow_add_feed_tab_close_half = 2130839663;
        public static final int liveshow_add_feed_tab_tip_full_screen_bg = 2130839664;
        public static final int liveshow_anchor_rank_entrance_view_bg = 2130839665;
        /**
         * Within this run, consecutive entries often step by 2 (2130839676, 2130839678,
         * 2130839680). That pattern is not a rule, since other runs step by 1, so nothing should
         * depend on it.
         */
        public static final int liveshow_ask_answer_ask_icon_1 = 2130839671;
        public static final int liveshow_ask_answer_empty_ask_bg = 2130839675;
        public static final int liveshow_ask_answer_empty_ask_bg_1 = 2130839676;
        public static final int liveshow_ask_answer_empty_icon_1 = 2130839678;
        public static final int liveshow_ask_answer_empty_round_icon_1 = 2130839680;
        public static final int liveshow_ask_answer_list_item_answered_set_bg_1 = 2130839682;
        public static final int liveshow_ask_answer_list_item_answered_set_dropdown_1 = 2130839684;
        public static final int liveshow_ask_answer_list_item_bg_1 = 2130839686;
        public static final int liveshow_ask_answer_list_item_divider_bg_1 = 2130839688;
        public static final int liveshow_ask_answer_list_item_look_answer_1 = 2130839690;
        public static final int liveshow_ask_answer_list_item_look_answer_bg_1 = 2130839692;
        public static final int liveshow_ask_answer_list_item_praise_clicked_1 = 2130839694;
        public static final int liveshow_ask_answer_list_title_bar_bg_1 = 2130839699;
        public static final int liveshow_ask_answer_list_title_bar_bg_hfull_1 = 2130839701;
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 2130839702;
        public static final int liveshow_auction_bg_14dp = 2130839710;
        public static final int liveshow_auction_send_edit_bg = 2130839715;
        public static final int liveshow_auction_time_bg = 2130839717;
        public static final int liveshow_audio_btn_bg = 2130839725;
        public static final int liveshow_audio_btn_pressed_bg = 2130839726;
        public static final int liveshow_audio_chat_accelerrated_privilege_bg_1 = 2130839728;
        public static final int liveshow_audio_chat_accelerrated_privilege_icon_1 = 2130839730;
        public static final int liveshow_audio_chat_anonymity_check_bg_1 = 2130839732;
        public static final int liveshow_audio_chat_anonymity_checked_1 = 2130839734;
        public static final int liveshow_audio_chat_anonymity_unchecked_1 = 2130839737;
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
         * The light and night variants come in adjacent pairs, such as 2130839841 and 2130839842.
         * Code that switches between the two must name both fields rather than add 1 to the light
         * value, because that adjacency isn't guaranteed elsewhere in the list.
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
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
        public static final int liveshow_b_bar_pop_report_white = 2130839858;
        public static final int liveshow_b_bar_pop_report_white_new = 2130839859;
        public static final int liveshow_b_bar_pop_send_message = 2130839860;
        /**
         * These fields are referenced by their exact spelling. Any change to the name has to be
         * made in every class that uses it, or the build fails.
         */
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
    }
}
