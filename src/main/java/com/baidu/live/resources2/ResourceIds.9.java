package com.baidu.live.resources2;

/**
 * Holds integer ids only, grouped by kind in nested classes. Nothing here loads or checks a
 * resource; a caller passes these ints to whatever resolves them.
 */
public final class ResourceIds {
    /**
     * Each field initialised with an int literal is a compile-time constant, so javac copies its
     * value into every class that reads it. After changing a number, recompile all users, or they
     * keep the old value.
     */
    public static final class Drawable2 {
        /**
         * Entries are sorted by name, not by value. This value (2130838490) is far below the next
         * one (2130841823), so a field's neighbour in the file says nothing about its neighbour in
         * value.
         */
        public static final int dialog_btn_bg_night_all = 2130838490;
        /**
         * The day and night variants that follow run 2130841823 to 2130841826, one apart, but sit
         * beside names whose values start near 2130838500. Treat each value as standing alone, not
         * as part of a run.
         */
        public static final int dialog_btn_bg_pressed_day = 2130841823;
        public static final int dialog_btn_bg_pressed_night = 2130841824;
        public static final int dialog_night_drawable_bg = 2130841825;
        public static final int dialog_night_drawable_bg_pressed = 2130841826;
        public static final int ding_manager_item_single_bg = 2130838500;
        public static final int ding_manager_titlebar_shadow = 2130838501;
        public static final int discovery_feedback_menu_bg = 2130838502;
        public static final int discovery_home_menu_item_selector = 2130838503;
        /**
         * Values are not contiguous. For example, 2130838511 follows 2130838503, a gap of 8. Never
         * derive one id by adding an offset to another.
         */
        public static final int download_edit_cancel = 2130838511;
        public static final int download_edit_cancel_click = 2130838512;
        public static final int download_header_bg = 2130838513;
        public static final int download_item_checkbox_selected = 2130838514;
        public static final int download_item_checkbox_unselected = 2130838515;
        public static final int download_title_checkbox_selector = 2130838517;
        public static final int download_title_select_selector = 2130838518;
        public static final int download_titlebar_txtbtn_bg_selector = 2130838519;
        /**
         * The gap from the previous entry is 2130838532 - 2130838519 = 13. Missing values here are
         * not free slots. A new entry must not take one without checking the ids used elsewhere in
         * the program.
         */
        public static final int edit_text_cursor = 2130838532;
        public static final int emotion_del_btn_bg = 2130838657;
        public static final int emotion_delete = 2130838658;
        public static final int emotion_icon_selector = 2130838659;
        public static final int emotion_inputbox_background = 2130838660;
        public static final int emotion_vertical_long_pressed_bg = 2130838661;
        public static final int empty_icon_app = 2130838662;
        public static final int empty_icon_audio = 2130838663;
        public static final int empty_icon_bookmark = 2130838664;
        public static final int empty_icon_delete = 2130838665;
        public static final int empty_icon_document = 2130838666;
        public static final int empty_icon_download = 2130838667;
        public static final int empty_icon_error = 2130838668;
        public static final int empty_icon_history = 2130838669;
        public static final int empty_icon_network = 2130838670;
        public static final int empty_icon_network_error = 2130838671;
        public static final int empty_icon_noattention = 2130838672;
        public static final int empty_icon_nofans = 2130838673;
        public static final int empty_icon_nofriends = 2130838674;
        public static final int empty_icon_nomsg = 2130838675;
        public static final int empty_icon_nomsg_transparent = 2130838676;
        public static final int empty_icon_noteam = 2130838677;
        public static final int empty_icon_novel = 2130838678;
        public static final int empty_icon_picture = 2130838679;
        public static final int empty_icon_video = 2130838680;
        public static final int emptyview_btn_bg = 2130838681;
        public static final int emptyview_btn_bg_default = 2130838682;
        public static final int emptyview_btn_bg_default_night = 2130838683;
        public static final int emptyview_btn_bg_night = 2130838684;
        public static final int emptyview_btn_bg_pressed = 2130838685;
        public static final int emptyview_btn_bg_pressed_night = 2130838686;
        public static final int emptyview_btn_blue_bg = 2130838687;
        public static final int enter_fullscreen = 2130838688;
        public static final int exit_fullscreen = 2130838690;
        public static final int exploded_comment_icon = 2130838707;
        public static final int face_bottom = 2130838729;
        public static final int face_delete = 2130838730;
        public static final int favor_item_checkbox_selected = 2130838731;
        public static final int favor_item_checkbox_unselected = 2130838732;
        public static final int feed_img_default_icon_cu = 2130838734;
        public static final int feed_loading = 2130838735;
        public static final int follow_item_selector = 2130838743;
        public static final int highlight_toast_image = 2130838753;
        public static final int highlight_toast_view_bg = 2130838755;
        public static final int home_feed_favorite_toast_bg = 2130838757;
        public static final int home_skin_setting_item_bg_selector = 2130838758;
        public static final int ic_consult_arrow_white_up = 2130838778;
        public static final int ic_live_b_task_question = 2130838806;
        public static final int ic_menu_add_bookmark = 2130838818;
        public static final int ic_menu_add_bookmark_pressed = 2130838819;
        public static final int ic_menu_add_bookmarkdir = 2130838820;
        public static final int ic_menu_add_bookmarkdir_pressed = 2130838821;
        public static final int ic_menu_bookmark_trash = 2130838822;
        public static final int ic_menu_bookmark_trash_pressed = 2130838823;
        /**
         * The plain name icon is a constant like any other. Its value, 2130838849, has no special
         * meaning next to the icon_ entries around it.
         */
        public static final int icon = 2130838849;
        public static final int icon_actionbar_bookmark_clear_normal = 2130838850;
        public static final int icon_actionbar_bookmark_clear_pressed = 2130838851;
        public static final int icon_actionbar_bookmark_search_normal = 2130838852;
        public static final int icon_actionbar_bookmark_search_press = 2130838853;
        public static final int icon_actionbar_bookmark_trash_press = 2130838854;
        public static final int icon_actionbar_common_search = 2130838855;
        public static final int icon_actionbar_trash = 2130838856;
        public static final int icon_bookmark_search_sug = 2130838879;
        public static final int icon_double_arrow_down = 2130838910;
        public static final int icon_live_active_web_error;
        public static final int icon_live_operatechoose_n = 2130838985;
        public static final int icon_live_operatechoose_s = 2130838986;
        public static final int icon_live_pendant_close = 2130838989;
        public static final int icon_live_redenvelopes_gift = 2130838991;
        public static final int icon_live_redenvelopes_share = 2130838992;
        public static final int icon_live_redenvelopes_time = 2130838993;
        public static final int icon_live_redenvelopes_visit = 2130838994;
        public static final int icon_live_redenvelopes_watch = 2130838995;
        public static final int icon_live_show_thenew = 2130839007;
        public static final int icon_live_slide_hand = 2130839008;
        public static final int icon_recommend_left = 2130839056;
        public static final int icon_yuanpackage_close = 2130839127;
        public static final int img_delete_circle_black = 2130839172;
        public static final int img_stub = 2130839209;
        public static final int img_stub_tale = 2130839210;
        public static final int img_stub_tale_trans = 2130839211;
        public static final int img_stub_trans = 2130839212;
        public static final int indicator_autocrop = 2130839221;
        public static final int indicator_menu_bg = 2130839222;
        public static final int indicator_menu_divider = 2130839223;
        public static final int introduction_half_screen_close = 2130839227;
        public static final int introduction_half_screen_close_press = 2130839228;
        public static final int introduction_half_screen_close_selector = 2130839229;
        public static final int introduction_logo = 2130839230;
        public static final int invoice_default_select = 2130839234;
        public static final int invoice_edit_img = 2130839235;
        public static final int launcher_title_button_bg = 2130839239;
        public static final int launcher_titlebar_done = 2130839240;
        /**
         * Sorting by name puts litter_black (2130841840) between 2130839240 and 2130839244. It is
         * the largest value in this class, so code that takes min and max over these ids gets a
         * range far wider than most entries.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        public static final int live_b_bg_fans_dialog_input_land = 2130839258;
        public static final int live_b_bg_fans_input_edit = 2130839259;
        public static final int live_b_bg_prepare_config_confirm_item = 2130839271;
        public static final int live_b_consult_fans_bg_func_notify = 2130839278;
        public static final int live_b_consult_fans_bg_medal = 2130839279;
        public static final int live_b_consult_fans_dialog_bg_gradient = 2130839280;
        public static final int live_b_consult_fans_dialog_bg_tv_tab = 2130839281;
        public static final int live_b_et_cursor_drawable_primary = 2130839303;
        public static final int live_b_fans_empty_icon = 2130839306;
        public static final int live_b_ic_consult_fans_entry = 2130839310;
        public static final int live_b_ic_header_back_black = 2130839312;
        public static final int live_broadcast_container_bg = 2130839339;
        public static final int live_date_author_detail_bg = 2130839355;
        public static final int live_date_author_gender_female = 2130839358;
        public static final int live_date_author_gender_male = 2130839359;
        public static final int live_date_b_bar_pop_show_myself_night = 2130839360;
        public static final int live_date_b_bar_self_presentation_white = 2130839361;
        public static final int live_date_b_bar_show_myself_black = 2130839362;
        public static final int live_date_bottom_inputview_bg = 2130839363;
        public static final int live_date_bottombar_item_bg = 2130839364;
        public static final int live_date_chat_item_bg_default = 2130839365;
        public static final int live_date_chat_item_bg_default_8 = 2130839366;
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
        public static final int live_fans_group_chat_arrow = 2130839410;
        public static final int live_fans_group_chat_icon = 2130839411;
        public static final int live_fans_tv_edit_fans_icon = 2130839412;
        public static final int live_master_audience_item_portrait = 2130839444;
        public static final int live_master_consult_author_authentication;
        public static final int live_master_consult_author_right_arrow = 2130839455;
        public static final int live_master_consult_good_at;
        public static final int live_master_consult_header_sign = 2130839458;
        public static final int live_master_information_level_exp_bd = 2130839468;
        public static final int live_master_prepare_live_start_btn = 2130839488;
        public static final int live_master_prepare_vote_list_item_ic_expand = 2130839490;
        public static final int live_master_topbar_online_audience_list_item_divider_bg = 2130839518;
        public static final int live_query_ask_toast_arrow = 2130839527;
        public static final int live_query_ask_toast_arrow_1 = 2130839528;
        public static final int live_redenvelope_empty_icon = 2130839531;
        public static final int live_redenvelope_icon_arrow = 2130839532;
        public static final int live_redenvelope_icon_back = 2130839533;
        public static final int live_redenvelope_icon_ycoin_large = 2130839534;
        public static final int live_redenvelope_icon_ycoin_small = 2130839535;
        public static final int live_redenvelope_input_cursor_tob = 2130839536;
        public static final int live_redenvelope_input_cursor_toc = 2130839537;
        public static final int live_redenvelope_pendant_anim_icon = 2130839538;
        public static final int live_redenvelope_send_condition_item_selected = 2130839539;
        public static final int live_redenvelope_send_condition_item_unselected = 2130839540;
        public static final int live_redenvelope_send_item_ycoin_01 = 2130839541;
        public static final int live_redenvelope_send_item_ycoin_02 = 2130839542;
        public static final int live_redenvelope_send_item_ycoin_03 = 2130839543;
        public static final int live_redenvelope_send_item_ycoin_04 = 2130839544;
        public static final int live_redenvelope_send_select_item_bg = 2130839545;
        public static final int live_scheme_ic_consult_arrow_white_up = 2130839547;
        public static final int live_scheme_ic_header_back_black = 2130839548;
        public static final int live_scheme_web_empty_icon = 2130839549;
        public static final int live_sdk_shopping_popups_bg = 2130839550;
        public static final int live_shape_transparent = 2130839551;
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
        public static final int live_start_recycler_empty_holder_network_icon = 2130839594;
        public static final int live_video_guide_upglide_line = 2130839600;
        public static final int liverecord_chat_item_bg = 2130839632;
        public static final int liveshow_able_publish_bg = 2130839633;
        /**
         * The names ending in _1 that follow mostly step by two (2130839635, 2130839637,
         * 2130839639, ...). The odd value in between is not in this class, so adding 1 to one of
         * these ids gives a number with no field here.
         */
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 2130839635;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 2130839637;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 2130839639;
        public static final int liveshow_accelerate_audio_pay_button_1 = 2130839641;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 2130839643;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 2130839645;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 2130839647;
        /**
         * From here the values return to steps of one (2130839648, 2130839649, 2130839650). A rule
         * of "every other id" holds only for a short stretch of the _1 names.
         */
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
        /**
         * Gaps widen again: 2130839710, then 2130839715, then 2130839725. Code that walks ids in
         * order must skip numbers that no field names.
         */
        public static final int liveshow_auction_bg_14dp = 2130839710;
        public static final int liveshow_auction_send_edit_bg = 2130839715;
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
        /**
         * The _1 to _5 series here run in name order and value order together, 2130839804 to
         * 2130839808. A level n maps to base + (n - 1): level 3 gives 2130839804 + 2 = 2130839806.
         * That arithmetic holds only while the five stay adjacent and in order.
         */
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_1 = 2130839804;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_2 = 2130839805;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_3 = 2130839806;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_4 = 2130839807;
        public static final int liveshow_author_level_card_pop_help_strategy_left_bg_5 = 2130839808;
        /**
         * The right_bg series continues straight after the left one, 2130839809 to 2130839813.
         * Inserting an entry between the two series would break any base-plus-offset use of
         * either.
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
         * The level_bg, consume_icon, icon and interactive_icon series each cover five consecutive
         * values, 2130839817 to 2130839837 in all, in blocks of five. Each block's first value is
         * 5 above the previous block's.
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
         * The light and night variants here alternate by one (2130839841 light, 2130839842 night).
         * A night id is its light id + 1 only within this definition block.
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
         * The value 2130839855 is skipped between this entry and the one before it, so the pairs
         * here do not keep the strict +1 pattern of the definition entries above.
         */
        public static final int liveshow_b_bar_pop_report_black = 2130839856;
        /**
         * Every literal in this class is positive and below Integer.MAX_VALUE (2147483647). The
         * largest, 2130841840, leaves 16641807 of headroom, so adding a small offset to one cannot
         * overflow. Even so, no offset is guaranteed to land on another field.
         */
        public static final int liveshow_b_bar_pop_report_night = 2130839857;
    }
}
