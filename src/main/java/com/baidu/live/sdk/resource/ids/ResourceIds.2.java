package com.baidu.live.sdk.resource.ids;

/**
 * Holder of int constants, grouped into nested classes. Each field is static final and set from a
 * literal, so it is a compile-time constant that javac copies into every class that reads it. A
 * changed value here reaches other classes only when they are recompiled as well.
 */
public final class ResourceIds {

    /**
     * The lower-case nested class name is part of every reference, as in
     * ResourceIds.drawable.icon, so renaming it breaks all call sites. Because the fields are
     * constant expressions, they can serve as switch case labels and annotation values. No two
     * constants here share a value; a duplicate would make two case labels in one switch collide
     * and fail to compile.
     */
    public static final class drawable {
        /**
         * Fields are ordered by name in character order, not by value. For example,
         * bookmar_login_close sorts before bookmarkdir_item_bg_normal because '_' comes before
         * 'k'. Keep new entries in name order so a name can be found by scanning.
         */
        public static final int bba_live_ic_kuaijin = 2130837938;
        public static final int bba_live_ic_kuaitui = 2130837939;
        public static final int bba_live_ic_light = 2130837940;
        public static final int bba_live_ic_light_close = 2130837941;
        public static final int bba_live_ic_loading = 2130837942;
        public static final int bba_live_ic_shuaxin = 2130837943;
        /**
         * Neighbouring values are not consecutive, so no id can be derived from another by adding
         * an offset. Here bba_live_ic_shuaxin is 2130837943 and this one is 2130837946, a step of
         * 3. Always refer to an entry by its name.
         */
        public static final int bba_live_ic_voice = 2130837946;
        public static final int bba_live_ic_voice_close = 2130837947;
        /**
         * The values jump here from 2130837947 to 2130838084, a gap of 137. Code that iterates
         * over a numeric range between two of these ids would visit values that match no constant
         * in this class.
         */
        public static final int bd_wheel_val = 2130838084;
        public static final int bdcomment_detail_like = 2130838085;
        public static final int bdcomment_detail_like_pressed = 2130838086;
        public static final int bdcomment_detail_top_heart_praise_pressed = 2130838087;
        public static final int bdcomment_detail_top_heart_praised = 2130838088;
        public static final int bdcomment_detail_top_heart_unpraise_pressed = 2130838089;
        public static final int bdcomment_detail_top_heart_unpraised = 2130838090;
        public static final int bdcomment_detail_unlike = 2130838091;
        public static final int bdcomment_detail_unlike_pressed = 2130838092;
        public static final int bdcomment_emotion = 2130838093;
        public static final int bdcomment_list_praise_star = 2130838094;
        public static final int bdvideoplayer_back = 2130838095;
        public static final int bdvideoplayer_btn_net_error_retry_selector = 2130838096;
        public static final int bdvideoplayer_mute_off = 2130838097;
        public static final int bdvideoplayer_mute_on = 2130838098;
        public static final int bdvideoplayer_net_error_retry_bg = 2130838099;
        public static final int bdvideoplayer_net_error_retry_bg_pressed = 2130838100;
        public static final int bdvideoplayer_pause = 2130838101;
        public static final int bdvideoplayer_play = 2130838102;
        public static final int bdvideoplayer_quick_share_item = 2130838103;
        public static final int bdvideoplayer_seekbar_thumb = 2130838104;
        public static final int bdvideoplayer_switch_land = 2130838105;
        public static final int bdvideoplayer_zeus_full_refresh_enable = 2130838106;
        public static final int bdvideoplayer_zeus_full_refresh_normal = 2130838107;
        public static final int bdvideoplayer_zeus_full_refresh_selector = 2130838108;
        /**
         * This is another jump in value, from 2130838108 on the line above to 2130838312, which is
         * 204 apart. Sorting by name does not keep values dense.
         */
        public static final int bgm_entry_arrow_indicator = 2130838312;
        public static final int big_pic_toast_btn_bg = 2130838314;
        public static final int big_pic_toast_close = 2130838315;
        public static final int big_pic_toast_close_clicked = 2130838316;
        public static final int big_pic_toast_close_selector = 2130838317;
        public static final int big_pic_toast_left_img = 2130838318;
        public static final int big_pic_toast_right_img = 2130838319;
        public static final int big_pic_toast_root_bg = 2130838320;
        public static final int bookmar_login_close = 2130838325;
        /**
         * This entry and the next belong to a separate high block starting at 2130841820, even
         * though their name neighbours sit near 2130838325. Value order therefore breaks here.
         * Code that assumes these ids rise along the list, for example a binary search over this
         * order, would fail.
         */
        public static final int bookmarkdir_item_bg_normal = 2130841820;
        public static final int bookmarkdir_item_bg_pressed = 2130841821;
        public static final int bottom_button_close = 2130838326;
        public static final int bottom_menu_item_selector = 2130838327;
        public static final int brvah_sample_footer_loading = 2130838329;
        public static final int brvah_sample_footer_loading_progress = 2130838330;
        public static final int btn_checkbox_checked_mtrl = 2130838336;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2130838337;
        public static final int btn_checkbox_unchecked_mtrl = 2130838338;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2130838339;
        public static final int btn_radio_off_mtrl = 2130838344;
        public static final int btn_radio_off_to_on_mtrl_animation = 2130838345;
        public static final int btn_radio_on_mtrl = 2130838346;
        public static final int btn_radio_on_to_off_mtrl_animation = 2130838347;
        public static final int bubble_bg_d20_drawable = 2130838350;
        public static final int bubble_bg_drawable = 2130838351;
        public static final int camera_crop_height = 2130838355;
        public static final int camera_crop_width = 2130838356;
        public static final int card_remind_radio_checked = 2130838358;
        public static final int card_remind_radio_unchecked = 2130838359;
        public static final int card_remind_radiobtn_selector = 2130838360;
        public static final int checkbox_checked = 2130838365;
        public static final int checkbox_checked_disable = 2130838366;
        public static final int checkbox_checked_disable_close = 2130838367;
        public static final int checkbox_checked_disable_open = 2130838368;
        public static final int checkbox_close = 2130838369;
        public static final int checkbox_disable = 2130838370;
        public static final int checkbox_normal = 2130838371;
        public static final int checkbox_normal_disable = 2130838372;
        public static final int checkbox_normaled = 2130838373;
        public static final int checkbox_open = 2130838374;
        public static final int checkbox_private = 2130838375;
        public static final int checkbox_select = 2130838377;
        public static final int clickable_circle_toast_view_bg = 2130838382;
        public static final int clickable_toast_icon = 2130838383;
        public static final int clickable_toast_view_bg = 2130838384;
        public static final int commen_overflow_menu_shape = 2130838387;
        /**
         * This is in the same high block as bookmarkdir_item_bg_normal: 2130841822 sits between
         * 2130838387 and 2130838405. Its position in the list says nothing about its value.
         */
        public static final int comment_detail_content_state_click = 2130841822;
        public static final int comment_item_heart_praised_selector = 2130838405;
        public static final int comment_item_heart_unpraised_selector = 2130838406;
        public static final int comment_item_like_icon_selector = 2130838407;
        public static final int comment_item_unlike_icon_selector = 2130838408;
        public static final int common_badge = 2130838414;
        public static final int common_badge_default_bg = 2130838415;
        public static final int common_empty_btn_bg = 2130838418;
        public static final int common_empty_btn_bg_black_selector = 2130838419;
        public static final int common_empty_btn_bg_night = 2130838420;
        public static final int common_empty_btn_bg_pressed = 2130838421;
        public static final int common_empty_btn_bg_selector = 2130838422;
        public static final int common_empty_btn_black_bg = 2130838423;
        public static final int common_empty_btn_black_bg_pressed = 2130838424;
        public static final int common_empty_btn_night_bg = 2130838425;
        public static final int common_empty_btn_night_pressed_bg = 2130838426;
        public static final int common_empty_view_hyperlink_arrow = 2130838427;
        public static final int common_icon_closedialog = 2130838428;
        public static final int common_icon_no_wifi = 2130838429;
        public static final int common_icon_no_wifi_black = 2130838430;
        public static final int common_icon_no_wifi_night = 2130838431;
        public static final int common_item_delete_selector = 2130838432;
        public static final int common_login_head_login = 2130838433;
        public static final int common_menu_item_day_mode_toast_icon = 2130838434;
        public static final int common_menu_item_night_mode_toast_icon = 2130838435;
        public static final int common_menu_slide_indicator_normal = 2130838436;
        public static final int common_menu_slide_indicator_selected = 2130838437;
        public static final int common_right_arrow = 2130838438;
        public static final int common_scrollbar_horizontal = 2130838439;
        public static final int common_scrollbar_vertical = 2130838440;
        public static final int content_placeholder = 2130838443;
        public static final int context_menu_bg = 2130838444;
        public static final int context_menu_bottom_corner_selector = 2130838445;
        public static final int context_menu_item_bg = 2130838446;
        public static final int context_menu_no_corner_selector = 2130838447;
        public static final int context_menu_round_corner_selector = 2130838448;
        public static final int context_menu_top_corner_selector = 2130838449;
        public static final int custom_blue_btn_corner_bg = 2130838455;
        public static final int custom_dialog_btn_corner_bg = 2130838456;
        public static final int custom_dialog_btn_corner_bg_selector = 2130838457;
        public static final int custom_dialog_btn_left_corner_bg = 2130838458;
        public static final int custom_dialog_btn_left_corner_bg_selector = 2130838459;
        public static final int custom_dialog_btn_right_corner_bg = 2130838460;
        public static final int custom_dialog_btn_right_corner_bg_selector = 2130838461;
        public static final int custom_dialog_corner_bg = 2130838462;
        public static final int default_placeholder_image = 2130838474;
        public static final int default_ptr_rotate = 2130838477;
        public static final int dialog_bg_shadow = 2130838485;
        public static final int dialog_bg_white = 2130838486;
        public static final int dialog_btn_bg_day_all = 2130838487;
        public static final int dialog_btn_bg_day_left = 2130838488;
        public static final int dialog_btn_bg_day_right = 2130838489;
        public static final int dialog_btn_bg_night_all = 2130838490;
        /**
         * These four entries continue the high block, 2130841823 to 2130841826, while the entries
         * around them are near 2130838490 and 2130838500.
         */
        public static final int dialog_btn_bg_pressed_day = 2130841823;
        public static final int dialog_btn_bg_pressed_night = 2130841824;
        public static final int dialog_night_drawable_bg = 2130841825;
        public static final int dialog_night_drawable_bg_pressed = 2130841826;
        public static final int ding_manager_item_single_bg = 2130838500;
        public static final int ding_manager_titlebar_shadow = 2130838501;
        public static final int discovery_feedback_menu_bg = 2130838502;
        public static final int discovery_home_menu_item_selector = 2130838503;
        public static final int download_edit_cancel = 2130838511;
        public static final int download_edit_cancel_click = 2130838512;
        public static final int download_header_bg = 2130838513;
        public static final int download_item_checkbox_selected = 2130838514;
        public static final int download_item_checkbox_unselected = 2130838515;
        public static final int download_title_checkbox_selector = 2130838517;
        public static final int download_title_select_selector = 2130838518;
        public static final int download_titlebar_txtbtn_bg_selector = 2130838519;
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
        public static final int ic_menu_add_bookmark = 2130838818;
        public static final int ic_menu_add_bookmark_pressed = 2130838819;
        public static final int ic_menu_add_bookmarkdir = 2130838820;
        public static final int ic_menu_add_bookmarkdir_pressed = 2130838821;
        public static final int ic_menu_bookmark_trash = 2130838822;
        public static final int ic_menu_bookmark_trash_pressed = 2130838823;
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
        public static final int icon_live_operatechoose_n = 2130838985;
        public static final int icon_live_operatechoose_s = 2130838986;
        public static final int icon_live_pendant_close = 2130838989;
        public static final int icon_live_redenvelopes_gift = 2130838991;
        public static final int icon_live_redenvelopes_share = 2130838992;
        public static final int icon_live_redenvelopes_time = 2130838993;
        public static final int icon_live_redenvelopes_visit = 2130838994;
        public static final int icon_live_redenvelopes_watch = 2130838995;
        public static final int icon_recommend_left = 2130839056;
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
         * This is the largest value shown, 2130841840. It is below Integer.MAX_VALUE, which is
         * 2147483647, by 16641807, so every entry fits in a plain int. All values are positive. A
         * stored 0 or negative int can therefore never equal one of these constants, and code may
         * use such a value to mean "none" without colliding with an entry.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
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
        public static final int liverecord_chat_item_bg = 2130839632;
        public static final int liveshow_able_publish_bg = 2130839633;
        /**
         * Most of the entries ending in _1 from here on rise in steps of 2: 2130839635,
         * 2130839637, 2130839639 and so on up to 2130839647. Even so, an entry's value still
         * cannot be predicted from the one before it.
         */
        public static final int liveshow_accelerate_audio_chat_bubble_tip_btn_bg_1 = 2130839635;
        public static final int liveshow_accelerate_audio_chat_pay_bar_bg_1 = 2130839637;
        public static final int liveshow_accelerate_audio_chat_pay_logo_1 = 2130839639;
        public static final int liveshow_accelerate_audio_pay_button_1 = 2130839641;
        public static final int liveshow_accelerateaudio_chat_btn_bg_1 = 2130839643;
        public static final int liveshow_accelerateaudio_chat_btn_normal_1 = 2130839645;
        public static final int liveshow_accelerateaudio_chat_btn_pressed_1 = 2130839647;
        /**
         * The steps change again here. liveshow_accelerateaudio_chat_btn_pressed_1 is 2130839647
         * and this entry is 2130839648, a step of 1. A fixed stride holds only within short runs.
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
        /**
         * This block jumps from 2130839664 on the line above to 2130839671. Within the block the
         * steps vary between 1, 2 and 4, as from 2130839671 to 2130839675.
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
        /**
         * This name does not follow the liveshow_ask_answer_list_item_praise_ prefix of its
         * counterpart above. Name order places it after the list_title_bar entries, and its value,
         * 2130839702, also follows theirs. Look it up by this exact name.
         */
        public static final int liveshow_ask_answerask_answer_list_item_praise_normal_1 = 2130839702;
        public static final int liveshow_auction_bg_14dp = 2130839710;
        public static final int liveshow_auction_send_edit_bg = 2130839715;
        public static final int liveshow_audio_btn_bg = 2130839725;
        public static final int liveshow_audio_btn_pressed_bg = 2130839726;
        public static final int liveshow_audio_chat_accelerrated_privilege_bg_1 = 2130839728;
        public static final int liveshow_audio_chat_accelerrated_privilege_icon_1 = 2130839730;
        public static final int liveshow_audio_chat_anonymity_check_bg_1 = 2130839732;
        public static final int liveshow_audio_chat_anonymity_checked_1 = 2130839734;
        /**
         * The last entry shown is 2130839737, not the largest value in the class. The largest is
         * litter_black at 2130841840, so taking the final field as an upper bound would give the
         * wrong limit.
         */
        public static final int liveshow_audio_chat_anonymity_unchecked_1 = 2130839737;
    }
}
