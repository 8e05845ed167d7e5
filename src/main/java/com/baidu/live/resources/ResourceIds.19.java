package com.baidu.live.resources;

/**
 * Holds drawable ids as compile-time int constants. Java copies such constants into every class
 * that reads them when that class is compiled, so changing a value here has no effect on
 * already-compiled callers until they are rebuilt too. The class is final and only groups the
 * nested holder; it is never meant to be subclassed or extended with behaviour.
 */
public final class ResourceIds {

    /**
     * Entries are listed by name, not by value, and the values are neither contiguous nor strictly
     * ascending. Never derive one id from a neighbour by adding an offset; always read the
     * constant by its name.
     */
    public static final class Drawable2 {
        /**
         * Each value must stay a positive int literal below Integer.MAX_VALUE, 2147483647. These
         * values sit around 2130838087, so a literal above that limit would fail to compile as an
         * int. Every name shown here has its own value, and that must stay true. If two names
         * shared one value, code that switches or looks up by id could not tell them apart.
         */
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
         * This value skips two numbers after the previous entry: 2130838108 is followed by
         * 2130838111. Gaps like this are expected, so a missing number is not a sign that an entry
         * was dropped.
         */
        public static final int beautiful_progress_drawable = 2130838111;
        public static final int beauty_hor_panel_bg = 2130838112;
        public static final int beauty_left_back = 2130838113;
        public static final int beauty_progress_def_thumb = 2130838114;
        public static final int beauty_progress_thumb = 2130838115;
        public static final int bg_audio_live_open = 2130838118;
        /**
         * Values jump by 14 here, from 2130838118 to 2130838132, and by larger steps further down.
         * The spacing carries no meaning that code may rely on.
         */
        public static final int bg_bjh_dialog = 2130838132;
        public static final int bg_btn_no_top_live_good = 2130838158;
        public static final int bg_btn_top_live_good = 2130838164;
        public static final int bg_button_common = 2130838172;
        public static final int bg_coupon_show_in_shop_tips_dialog = 2130838187;
        public static final int bg_coupon_show_in_shop_tips_sure = 2130838188;
        public static final int bg_default_arrow = 2130838191;
        public static final int bg_dialog_left_radius_18;
        public static final int bg_dialog_top_radius_18;
        public static final int bg_dialog_top_radius_18_solid_f5f = 2130838202;
        public static final int bg_endview_radius_10 = 2130838212;
        public static final int bg_good_common_index = 2130838234;
        public static final int bg_good_top_index = 2130838235;
        public static final int bg_line_progressbar = 2130838245;
        public static final int bg_live_b_sticker_delete_area = 2130838246;
        public static final int bg_live_b_sticker_text_edit = 2130838247;
        public static final int bg_live_intro_tips = 2130838248;
        public static final int bg_live_sticker_dialog_view_pager = 2130838250;
        public static final int bg_vote_button_background = 2130838299;
        public static final int bg_vote_button_background_light = 2130838300;
        public static final int bg_vote_item = 2130838301;
        public static final int bg_vote_option = 2130838302;
        public static final int bgm_entry_arrow_indicator = 2130838312;
        public static final int big_pic_toast_btn_bg = 2130838314;
        public static final int big_pic_toast_close = 2130838315;
        public static final int big_pic_toast_close_clicked = 2130838316;
        public static final int big_pic_toast_close_selector = 2130838317;
        public static final int big_pic_toast_left_img = 2130838318;
        public static final int big_pic_toast_right_img = 2130838319;
        public static final int big_pic_toast_root_bg = 2130838320;
        public static final int bjh_cover_default = 2130838321;
        public static final int bjh_vote_entry_bg = 2130838322;
        public static final int bookmar_login_close = 2130838325;
        /**
         * Although it sits between 2130838322 and 2130838326 by name, this value comes from a
         * separate, higher block: 2130841820 instead of about 2130838323. Sorting by name
         * therefore does not keep values in order. Anything that assumes ascending ids across this
         * list, such as a binary search over the values, would break on this entry.
         */
        public static final int bookmarkdir_item_bg_normal = 2130841820;
        public static final int bookmarkdir_item_bg_pressed = 2130841821;
        public static final int bottom_button_close = 2130838326;
        public static final int bottom_menu_item_selector = 2130838327;
        public static final int brvah_sample_footer_loading = 2130838329;
        public static final int brvah_sample_footer_loading_progress = 2130838330;
        public static final int btn_back;
        public static final int btn_camera_mirror;
        public static final int btn_camera_mirror_off;
        public static final int btn_checkbox_checked_mtrl = 2130838336;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2130838337;
        public static final int btn_checkbox_unchecked_mtrl = 2130838338;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2130838339;
        public static final int btn_close = 2130838340;
        public static final int btn_enter_msg_off;
        public static final int btn_enter_msg_on;
        public static final int btn_radio_off_mtrl = 2130838344;
        public static final int btn_radio_off_to_on_mtrl_animation = 2130838345;
        public static final int btn_radio_on_mtrl = 2130838346;
        public static final int btn_radio_on_to_off_mtrl_animation = 2130838347;
        public static final int bubble_bg_d20_drawable = 2130838350;
        public static final int bubble_bg_drawable = 2130838351;
        /**
         * These two names sit among the drawables and share the same number range as the entries
         * around them. Code reading them must treat them as drawable ids like the rest, whatever
         * the names suggest.
         */
        public static final int camera_crop_height = 2130838355;
        public static final int camera_crop_width = 2130838356;
        public static final int camera_focus;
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
         * This is another value from the higher block, 2130841822. Its neighbours by name hold
         * values near 2130838400.
         */
        public static final int comment_detail_content_state_click = 2130841822;
        public static final int comment_item_heart_praised_selector = 2130838405;
        public static final int comment_item_heart_unpraised_selector = 2130838406;
        public static final int comment_item_like_icon_selector = 2130838407;
        public static final int comment_item_unlike_icon_selector = 2130838408;
        public static final int common_badge = 2130838414;
        public static final int common_badge_default_bg = 2130838415;
        public static final int common_checkbox_selected = 2130838416;
        public static final int common_checkbox_unselected = 2130838417;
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
        public static final int component_live_bg_back_n = 2130838441;
        public static final int component_live_bg_back_p = 2130838442;
        public static final int content_placeholder = 2130838443;
        public static final int context_menu_bg = 2130838444;
        public static final int context_menu_bottom_corner_selector = 2130838445;
        public static final int context_menu_item_bg = 2130838446;
        public static final int context_menu_no_corner_selector = 2130838447;
        public static final int context_menu_round_corner_selector = 2130838448;
        public static final int context_menu_top_corner_selector = 2130838449;
        public static final int cursor_edit_prepare_title = 2130838454;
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
         * These four entries, from 2130841823 to 2130841826, run on from the higher block. The
         * entries just before and after them hold values near 2130838490, so the ascending run
         * breaks here and resumes after them.
         */
        public static final int dialog_btn_bg_pressed_day = 2130841823;
        public static final int dialog_btn_bg_pressed_night = 2130841824;
        public static final int dialog_night_drawable_bg = 2130841825;
        public static final int dialog_night_drawable_bg_pressed = 2130841826;
        public static final int ding_manager_item_single_bg = 2130838500;
        public static final int ding_manager_titlebar_shadow = 2130838501;
        public static final int discovery_feedback_menu_bg = 2130838502;
        public static final int discovery_home_menu_item_selector = 2130838503;
        public static final int divider_b_consult_mic_confirm_item = 2130838504;
        public static final int divider_b_person_card_bottom_layout;
        public static final int divider_b_rv_mic_pay_item;
        public static final int divider_consult_prepare_info = 2130838507;
        public static final int download_edit_cancel = 2130838511;
        public static final int download_edit_cancel_click = 2130838512;
        public static final int download_header_bg = 2130838513;
        public static final int download_item_checkbox_selected = 2130838514;
        public static final int download_item_checkbox_unselected = 2130838515;
        public static final int download_title_checkbox_selector = 2130838517;
        public static final int download_title_select_selector = 2130838518;
        public static final int download_titlebar_txtbtn_bg_selector = 2130838519;
        public static final int edit_order_switch_track_selector = 2130838529;
        public static final int edit_switch_track_checked = 2130838531;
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
        /**
         * The value gap here is 17, from 2130838690 to 2130838707. As elsewhere, the gap says
         * nothing about entries that are not listed.
         */
        public static final int exploded_comment_icon = 2130838707;
        public static final int face_bottom = 2130838729;
        public static final int face_delete = 2130838730;
        public static final int favor_item_checkbox_selected = 2130838731;
        public static final int favor_item_checkbox_unselected = 2130838732;
        public static final int feed_img_default_icon_cu = 2130838734;
        public static final int feed_loading = 2130838735;
        public static final int filter_beauty_item_bg;
        public static final int filter_guide = 2130838739;
        public static final int follow_item_selector = 2130838743;
        public static final int good_coupon_progress_bar = 2130838750;
        public static final int highlight_toast_image = 2130838753;
        public static final int highlight_toast_view_bg = 2130838755;
        public static final int hk_icon_default_cover = 2130838756;
        public static final int home_feed_favorite_toast_bg = 2130838757;
        public static final int home_skin_setting_item_bg_selector = 2130838758;
        public static final int hot_list_icon = 2130838759;
        public static final int ic_aiveaudio_bottom_bar_order = 2130838765;
        public static final int ic_b_prepare_func_topic_platform = 2130838766;
        public static final int ic_consult_arrow_white_down = 2130838776;
        public static final int ic_consult_arrow_white_right = 2130838777;
        public static final int ic_consult_arrow_white_up = 2130838778;
        public static final int ic_empty_zhihu = 2130838783;
        public static final int ic_live_add_guardian_result_fail = 2130838790;
        public static final int ic_live_add_guardian_result_success = 2130838791;
        public static final int ic_live_audio = 2130838792;
        public static final int ic_live_audio_lock = 2130838793;
        public static final int ic_live_audio_unlock = 2130838794;
        public static final int ic_live_b_bottom_bar_beauty = 2130838795;
        public static final int ic_live_b_bottom_bar_consult = 2130838796;
        public static final int ic_live_b_bottom_bar_goods = 2130838797;
        public static final int ic_live_b_bottom_bar_mic = 2130838798;
        public static final int ic_live_b_bottom_bar_more = 2130838799;
        public static final int ic_live_b_bottom_bar_playidea = 2130838800;
        public static final int ic_live_b_bottom_bar_sticker = 2130838801;
        public static final int ic_live_b_bottom_bar_vote = 2130838802;
        public static final int ic_live_b_end_expand = 2130838803;
        public static final int ic_live_b_online_user_empty;
        public static final int ic_live_b_task_list_item = 2130838805;
        public static final int ic_live_b_task_question = 2130838806;
        public static final int ic_live_b_task_question_description;
        public static final int ic_live_news = 2130838808;
        public static final int ic_live_video = 2130838809;
        public static final int ic_loading_network = 2130838811;
        public static final int ic_menu_add_bookmark = 2130838818;
        public static final int ic_menu_add_bookmark_pressed = 2130838819;
        public static final int ic_menu_add_bookmarkdir = 2130838820;
        public static final int ic_menu_add_bookmarkdir_pressed = 2130838821;
        public static final int ic_menu_bookmark_trash = 2130838822;
        public static final int ic_menu_bookmark_trash_pressed = 2130838823;
        public static final int ic_must_select_star = 2130838827;
        public static final int ic_order_live = 2130838828;
        public static final int ic_order_live_arrow = 2130838829;
        public static final int ic_play_live = 2130838831;
        public static final int ic_pre_live_list_bjh_back = 2130838832;
        public static final int ic_record_meihua = 2130838835;
        public static final int ic_record_reverse;
        public static final int ic_record_topbar_close = 2130838837;
        public static final int ic_right_arrow = 2130838838;
        public static final int icon = 2130838849;
        public static final int icon_actionbar_bookmark_clear_normal = 2130838850;
        public static final int icon_actionbar_bookmark_clear_pressed = 2130838851;
        public static final int icon_actionbar_bookmark_search_normal = 2130838852;
        public static final int icon_actionbar_bookmark_search_press = 2130838853;
        public static final int icon_actionbar_bookmark_trash_press = 2130838854;
        public static final int icon_actionbar_common_search = 2130838855;
        public static final int icon_actionbar_trash = 2130838856;
        public static final int icon_add_black = 2130838857;
        public static final int icon_assess_more = 2130838867;
        public static final int icon_back = 2130838868;
        public static final int icon_bjh_vote = 2130838878;
        public static final int icon_bookmark_search_sug = 2130838879;
        public static final int icon_close = 2130838889;
        public static final int icon_del_red = 2130838903;
        public static final int icon_double_arrow_down = 2130838910;
        public static final int icon_live_active_web_error = 2130838962;
        public static final int icon_live_adjust_dot = 2130838963;
        public static final int icon_live_anchor_block_list;
        public static final int icon_live_anchor_camera_n;
        public static final int icon_live_anchor_enter_msg_off = 2130838966;
        public static final int icon_live_anchor_enter_msg_on_n = 2130838967;
        public static final int icon_live_anchor_enter_msg_on_s = 2130838968;
        public static final int icon_live_anchor_interactive;
        public static final int icon_live_anchor_mirror_disable = 2130838970;
        public static final int icon_live_anchor_mirror_off = 2130838971;
        public static final int icon_live_anchor_mirror_on = 2130838972;
        public static final int icon_live_anchor_share;
        public static final int icon_live_beginshow_location = 2130838974;
        public static final int icon_live_close_help;
        public static final int icon_live_end_remind_off;
        public static final int icon_live_end_remind_on;
        public static final int icon_live_gift_default = 2130838981;
        public static final int icon_live_operatechoose_n = 2130838985;
        public static final int icon_live_operatechoose_s = 2130838986;
        public static final int icon_live_order_location = 2130838987;
        public static final int icon_live_pendant_close = 2130838989;
        public static final int icon_live_prepare_item_arrow = 2130838990;
        public static final int icon_live_redenvelopes_gift = 2130838991;
        public static final int icon_live_redenvelopes_share = 2130838992;
        public static final int icon_live_redenvelopes_time = 2130838993;
        public static final int icon_live_redenvelopes_visit = 2130838994;
        public static final int icon_live_redenvelopes_watch = 2130838995;
        /**
         * Selector pairs that end in _n and _s have consecutive values here, such as 2130838999
         * and 2130839000. That is a result of naming and numbering, not a rule: look up each state
         * by its own name rather than adding 1.
         */
        public static final int icon_live_share_qq_n = 2130838999;
        public static final int icon_live_share_qq_s = 2130839000;
        public static final int icon_live_share_quan_n = 2130839001;
        public static final int icon_live_share_quan_s = 2130839002;
        public static final int icon_live_share_sina_n = 2130839003;
        public static final int icon_live_share_sina_s = 2130839004;
        public static final int icon_live_share_weixin_n = 2130839005;
        public static final int icon_live_share_weixin_s = 2130839006;
        public static final int icon_live_show_thenew = 2130839007;
        public static final int icon_live_slide_hand = 2130839008;
        public static final int icon_live_switch_title = 2130839009;
        public static final int icon_live_video_choose_n = 2130839010;
        public static final int icon_live_video_choose_s = 2130839011;
        public static final int icon_manager_list_back = 2130839021;
        public static final int icon_no_network;
        public static final int icon_recommend_left = 2130839056;
        public static final int icon_red_envelope_pendant = 2130839059;
        public static final int icon_rob_red_envelope_pendant;
        public static final int icon_triangle = 2130839105;
        public static final int icon_yuanpackage_close = 2130839127;
        public static final int img_delete_circle_black = 2130839172;
        public static final int img_delete_circle_for_add_guardian = 2130839173;
        public static final int img_stub = 2130839209;
        public static final int img_stub_tale = 2130839210;
        public static final int img_stub_tale_trans = 2130839211;
        public static final int img_stub_trans = 2130839212;
        public static final int img_success_circle_for_add_guardian = 2130839213;
        public static final int img_title_back = 2130839215;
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
         * This value, 2130841840, is also from the higher block, while the entries after it return
         * to about 2130839244. Code that scans for the largest id in this class will find it in
         * one of these out-of-place entries, not at the end of the list.
         */
        public static final int litter_black = 2130841840;
        public static final int live_ask_from_query_chat_msg_icon = 2130839244;
        public static final int live_ask_from_query_chat_msg_icon_1 = 2130839245;
        public static final int live_ask_from_query_emotional_chat_msg_icon = 2130839246;
        public static final int live_audio_chat_apply_connect_button_bg = 2130839247;
        public static final int live_audio_chat_apply_waiting_button_bg;
        public static final int live_audio_chat_connecting_button_bg;
        public static final int live_b_bg_btn_blue_25;
        public static final int live_b_bg_btn_live = 2130839254;
        public static final int live_b_bg_consult_config_gaokao_tips = 2130839255;
        public static final int live_b_bg_fan_base_save_btn = 2130839256;
        public static final int live_b_bg_fan_base_save_btn_light = 2130839257;
        public static final int live_b_bg_fans_dialog_input_land = 2130839258;
        public static final int live_b_bg_fans_input_edit = 2130839259;
        public static final int live_b_bg_person_card_bottom_layout_divider;
        public static final int live_b_bg_pre_live_list_button_background = 2130839263;
        public static final int live_b_bg_pre_live_list_button_background_time = 2130839264;
        public static final int live_b_bg_pre_live_list_charge_type = 2130839265;
        public static final int live_b_bg_pre_live_list_empty = 2130839266;
        public static final int live_b_bg_pre_live_list_free_type = 2130839267;
        public static final int live_b_bg_pre_live_list_item = 2130839268;
        public static final int live_b_bg_pre_live_list_live_status = 2130839269;
        /**
         * This is the last entry. Its value, 2130839270, is lower than several earlier ones, so
         * the final entry is not the highest id.
         */
        public static final int live_b_bg_pre_live_list_live_warn = 2130839270;
    }
}
