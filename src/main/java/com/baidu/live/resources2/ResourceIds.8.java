package com.baidu.live.resources2;

/**
 * Holder of int resource ids, grouped by kind in nested classes. Everything shown is static, so no
 * instance is ever needed. A caller that stores one of these ids keeps only the number. That
 * number matches a name here only while this file keeps the same value.
 */
public final class ResourceIds {

    // View ids.
    public static final class Id {
        /**
         * Every field in Id is a blank final, assigned once in the static block below. Because the
         * value is not in the declaration, these are not constant expressions. Callers read the
         * field from this class at run time instead of copying the number into their own code, so
         * a changed value here reaches them without recompiling. The cost is that an Id field
         * cannot serve as a switch case label or an annotation element. Adding a field means
         * adding exactly one assignment below: with none, or with two, the class will not compile.
         */
        public static final int active_view_pager;
        public static final int ala_active_view_data;
        public static final int ala_active_view_position;
        public static final int ala_live_active_view_img;
        public static final int ala_live_room_audience_charm_count;
        public static final int ala_live_room_audience_header_img;
        public static final int ala_live_room_audience_pendant;
        public static final int ala_liveroom_active_view;
        public static final int ala_liveroom_audience;
        public static final int ala_liveroom_fans_entry;
        public static final int ala_liveroom_guard_image_hand;
        public static final int ala_liveroom_hostheader;
        public static final int ala_liveroom_hostheader_address;
        public static final int ala_liveroom_hostheader_attention;
        public static final int ala_liveroom_hostheader_guest;
        public static final int ala_liveroom_hostheader_image;
        public static final int ala_liveroom_watermark_starttime;
        public static final int ala_liveroom_watermark_uname;
        public static final int ala_sdk_qq_container;
        public static final int ala_sdk_sina_container;
        public static final int ala_sdk_timeline_container;
        public static final int ala_sdk_weixin_container;
        public static final int avatar_describe_all;
        public static final int avatar_describe_viewflipper;
        public static final int divider_data;
        public static final int divider_timer;
        public static final int dot_container;
        public static final int guardClubEnter_imageView;
        public static final int iv_bg;
        public static final int layout_data;
        public static final int layout_timer;
        public static final int live_b_consult_header_anchor_iv_auth;
        public static final int live_b_consult_header_anchor_iv_avatar;
        public static final int live_b_consult_header_anchor_iv_fans_entry;
        public static final int live_b_consult_header_anchor_pb_level;
        public static final int live_b_consult_header_anchor_tv_level;
        public static final int live_b_consult_header_anchor_tv_name;
        public static final int live_b_consult_header_root_user_basic_info;
        public static final int live_master_online_audience_iv_avatar;
        public static final int live_master_topbar_online_audience_view_list;
        public static final int new_icon;
        public static final int pb_timer;
        public static final int progress_author_level_exp;
        public static final int tv_data_a;
        public static final int tv_data_b;
        public static final int tv_data_point;
        public static final int tv_data_title;
        public static final int tv_timer_num;
        public static final int tv_timer_tip;
        public static final int tv_timer_title;

        static {
            // The JVM runs this block once, the first time Id is used. No assignment reads another
            // field, so the order of these lines has no effect. They follow the declaration order,
            // which makes a missing one easy to spot. The values shown are all distinct, so
            // comparing a view id against these fields matches at most one name. A new value equal
            // to an existing one would make two names match the same id.
            active_view_pager = 2131823471;
            // ala_active_view_data, ala_active_view_position, ala_liveroom_active_view,
            // ala_liveroom_audience and ala_liveroom_hostheader sit in a low run from 2131820588
            // to 2131820603. The rest fall between 2131823471 and 2131824420. The values are not
            // contiguous, so nothing should step from one field's value to the next by adding 1.
            ala_active_view_data = 2131820588;
            ala_active_view_position = 2131820589;
            ala_live_active_view_img = 2131823487;
            ala_live_room_audience_charm_count = 2131823630;
            ala_live_room_audience_header_img = 2131823628;
            ala_live_room_audience_pendant = 2131823629;
            ala_liveroom_active_view = 2131820596;
            ala_liveroom_audience = 2131820597;
            ala_liveroom_fans_entry = 2131824075;
            ala_liveroom_guard_image_hand = 2131823871;
            ala_liveroom_hostheader = 2131820603;
            ala_liveroom_hostheader_address = 2131824073;
            ala_liveroom_hostheader_attention = 2131824076;
            ala_liveroom_hostheader_guest = 2131824072;
            ala_liveroom_hostheader_image = 2131824070;
            ala_liveroom_watermark_starttime = 2131823880;
            ala_liveroom_watermark_uname = 2131823879;
            ala_sdk_qq_container = 2131823828;
            ala_sdk_sina_container = 2131823831;
            ala_sdk_timeline_container = 2131823825;
            ala_sdk_weixin_container = 2131823822;
            avatar_describe_all = 2131824068;
            avatar_describe_viewflipper = 2131824069;
            divider_data = 2131823475;
            divider_timer = 2131823481;
            dot_container = 2131823472;
            guardClubEnter_imageView = 2131824077;
            iv_bg = 2131823473;
            layout_data = 2131823474;
            layout_timer = 2131823480;
            live_b_consult_header_anchor_iv_auth = 2131824063;
            live_b_consult_header_anchor_iv_avatar = 2131824062;
            live_b_consult_header_anchor_iv_fans_entry = 2131824066;
            live_b_consult_header_anchor_pb_level = 2131824067;
            live_b_consult_header_anchor_tv_level = 2131824065;
            live_b_consult_header_anchor_tv_name = 2131824064;
            live_b_consult_header_root_user_basic_info = 2131824061;
            // 2131824420 is the largest value in Id. It is 15659227 below Integer.MAX_VALUE
            // (2147483647), so every literal here is a positive int and needs no L suffix or cast.
            live_master_online_audience_iv_avatar = 2131824418;
            live_master_topbar_online_audience_view_list = 2131824420;
            new_icon = 2131823488;
            pb_timer = 2131823486;
            progress_author_level_exp = 2131824074;
            tv_data_a = 2131823478;
            tv_data_b = 2131823479;
            tv_data_point = 2131823477;
            tv_data_title = 2131823476;
            tv_timer_num = 2131823485;
            // Gaps occur even inside a run. For example, 2131823483 lies between tv_timer_title
            // (2131823482) and tv_timer_tip (2131823484) but belongs to no field here.
            tv_timer_tip = 2131823484;
            tv_timer_title = 2131823482;
        }
    }

    // Drawable ids.
    public static final class Drawable2 {
        /**
         * Unlike Id, every assigned field in Drawable2 gets its value in its declaration, which
         * makes it a compile-time constant. javac copies such a constant's number into each class
         * that reads it. After a value here changes, every reader must be recompiled, or it keeps
         * using the old number. In exchange these fields work as switch case labels and annotation
         * elements. Names are in ASCII order, which is why SettingsActivityBackGround, starting
         * with a capital letter, comes before all the lowercase names. Its value still belongs to
         * the high run described at action_bar_bg, not to the low run that starts on the next
         * line.
         */
        public static final int SettingsActivityBackGround = 2130841817;
        /**
         * The abc_ names hold 86 consecutive values, 2130837504 through 2130837589 (2130837589 −
         * 2130837504 = 85, plus one). The run carries on without a break through the account_ and
         * action_bar_ names to action_bar_white at 2130837610. The one exception is action_bar_bg.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_action_bar_item_background_material = 2130837505;
        public static final int abc_btn_borderless_material = 2130837506;
        public static final int abc_btn_check_material = 2130837507;
        public static final int abc_btn_check_material_anim = 2130837508;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
        public static final int abc_btn_colored_material = 2130837511;
        public static final int abc_btn_default_mtrl_shape = 2130837512;
        public static final int abc_btn_radio_material = 2130837513;
        public static final int abc_btn_radio_material_anim = 2130837514;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837517;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837518;
        public static final int abc_cab_background_internal_bg = 2130837519;
        public static final int abc_cab_background_top_material = 2130837520;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837521;
        public static final int abc_control_background_material = 2130837522;
        public static final int abc_dialog_material_background = 2130837523;
        public static final int abc_edit_text_material = 2130837524;
        public static final int abc_ic_ab_back_material = 2130837525;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2130837526;
        public static final int abc_ic_clear_material = 2130837527;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837528;
        public static final int abc_ic_go_search_api_material = 2130837529;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_overflow_material = 2130837532;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837533;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837534;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837535;
        public static final int abc_ic_search_api_material = 2130837536;
        public static final int abc_ic_star_black_16dp = 2130837537;
        public static final int abc_ic_star_black_36dp = 2130837538;
        public static final int abc_ic_star_black_48dp = 2130837539;
        public static final int abc_ic_star_half_black_16dp = 2130837540;
        public static final int abc_ic_star_half_black_36dp = 2130837541;
        public static final int abc_ic_star_half_black_48dp = 2130837542;
        public static final int abc_ic_voice_search_api_material = 2130837543;
        public static final int abc_item_background_holo_dark = 2130837544;
        public static final int abc_item_background_holo_light = 2130837545;
        public static final int abc_list_divider_material = 2130837546;
        public static final int abc_list_divider_mtrl_alpha = 2130837547;
        public static final int abc_list_focused_holo = 2130837548;
        public static final int abc_list_longpressed_holo = 2130837549;
        public static final int abc_list_pressed_holo_dark = 2130837550;
        public static final int abc_list_pressed_holo_light = 2130837551;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837552;
        public static final int abc_list_selector_background_transition_holo_light = 2130837553;
        public static final int abc_list_selector_disabled_holo_dark = 2130837554;
        public static final int abc_list_selector_disabled_holo_light = 2130837555;
        public static final int abc_list_selector_holo_dark = 2130837556;
        public static final int abc_list_selector_holo_light = 2130837557;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837558;
        public static final int abc_popup_background_mtrl_mult = 2130837559;
        public static final int abc_ratingbar_indicator_material = 2130837560;
        public static final int abc_ratingbar_material = 2130837561;
        public static final int abc_ratingbar_small_material = 2130837562;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837563;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837564;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837565;
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837566;
        public static final int abc_scrubber_track_mtrl_alpha = 2130837567;
        public static final int abc_seekbar_thumb_material = 2130837568;
        public static final int abc_seekbar_tick_mark_material = 2130837569;
        public static final int abc_seekbar_track_material = 2130837570;
        public static final int abc_spinner_mtrl_am_alpha = 2130837571;
        public static final int abc_spinner_textfield_background_material = 2130837572;
        public static final int abc_switch_thumb_material = 2130837573;
        public static final int abc_switch_track_mtrl_alpha = 2130837574;
        public static final int abc_tab_indicator_material = 2130837575;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837576;
        public static final int abc_text_cursor_material = 2130837577;
        public static final int abc_text_select_handle_left_mtrl_dark = 2130837578;
        public static final int abc_text_select_handle_left_mtrl_light = 2130837579;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2130837580;
        public static final int abc_text_select_handle_middle_mtrl_light = 2130837581;
        public static final int abc_text_select_handle_right_mtrl_dark = 2130837582;
        public static final int abc_text_select_handle_right_mtrl_light = 2130837583;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837584;
        public static final int abc_textfield_default_mtrl_alpha = 2130837585;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837586;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837587;
        public static final int abc_textfield_search_material = 2130837588;
        public static final int abc_vector_test = 2130837589;
        public static final int account_bar_more = 2130837590;
        public static final int account_bar_talk = 2130837591;
        public static final int account_user_login_img = 2130837592;
        public static final int action_bar_add_bookmark_selector = 2130837593;
        public static final int action_bar_add_bookmarkdir_selector = 2130837594;
        public static final int action_bar_back_normal = 2130837595;
        public static final int action_bar_back_pressed = 2130837596;
        public static final int action_bar_back_selector = 2130837597;
        public static final int action_bar_back_white_selector = 2130837598;
        /**
         * action_bar_bg is one of six names in a separate run from 2130841817 to 2130841822. The
         * others are SettingsActivityBackGround, actionbar_xsearch_click_background,
         * bookmarkdir_item_bg_normal, bookmarkdir_item_bg_pressed and
         * comment_detail_content_state_click. Within that run, values rise in name order. Across
         * the whole class, name order and value order differ, so neither can be used to find a
         * neighbouring drawable.
         */
        public static final int action_bar_bg = 2130841818;
        public static final int action_bar_black_menu_normal = 2130837599;
        public static final int action_bar_black_menu_normal_pressed = 2130837600;
        public static final int action_bar_black_menu_normal_selector = 2130837601;
        public static final int action_bar_bookmark_trash = 2130837602;
        public static final int action_bar_editor_pressed = 2130837603;
        public static final int action_bar_eidtor_background = 2130837604;
        public static final int action_bar_menu_normal = 2130837605;
        public static final int action_bar_menu_normal_pressed = 2130837606;
        public static final int action_bar_menu_normal_selector = 2130837607;
        public static final int action_bar_menu_white_normal = 2130837608;
        public static final int action_bar_menu_white_selector = 2130837609;
        public static final int action_bar_white = 2130837610;
        public static final int actionbar_xsearch_click_background = 2130841819;
        public static final int active_view_dot_selected;
        public static final int active_view_dot_unselected;
        /**
         * After 2130837610 the next assigned value is 2130837614.
         * ai_apps_home_fragment_button_pressed then jumps again to 2130837618. Numbers in such
         * gaps belong to no field in this class, so a value computed by offset from a known field
         * may name nothing.
         */
        public static final int ad_block_item_checkbox_selected = 2130837614;
        public static final int ai_apps_home_fragment_button_pressed = 2130837618;
        public static final int ai_apps_home_fragment_button_radius = 2130837619;
        public static final int ai_apps_home_fragment_button_selector = 2130837620;
        public static final int ai_apps_open_app_buttion_selector = 2130837621;
        public static final int ai_apps_open_app_button_normal = 2130837622;
        public static final int ai_apps_open_app_button_pressed = 2130837623;
        /**
         * The ala_ values start at 2130837681, well past the ai_apps_ names that end at
         * 2130837623. Within ala_ the values still climb in name order, but with gaps; for example
         * ala_live_anonymous_img is 2130837685 and the next is 2130837701.
         */
        public static final int ala_live_active_timer_progressbar = 2130837681;
        public static final int ala_live_active_timer_progressbar_progress = 2130837682;
        public static final int ala_live_anonymous_img = 2130837685;
        public static final int ala_live_bg_bottom_popup_cancel_dark = 2130837701;
        public static final int ala_live_follow_btn_radius_20_selector_hk = 2130837729;
        public static final int ala_live_follow_btn_radius_20_selector_qm;
        public static final int ala_live_liveing_fans_edit_name_popup_bg = 2130837752;
        public static final int ala_live_liveing_fans_edit_name_popup_land_bg = 2130837753;
        public static final int ala_live_room_im_bg_shape = 2130837815;
        public static final int ala_live_share_imeline_icon = 2130837818;
        public static final int ala_live_share_qq_icon = 2130837819;
        public static final int ala_live_share_weibo_icon = 2130837820;
        public static final int ala_live_share_weixin_icon = 2130837821;
        public static final int ala_live_video_landscape_share_bg = 2130837824;
        public static final int ala_master_dialog_light_bg = 2130837834;
        public static final int ala_pop_bg_landscape = 2130837845;
        public static final int ala_pop_bg_portrait = 2130837846;
        public static final int alertdialog_button_day_bg_all_selector = 2130837872;
        public static final int alertdialog_button_day_bg_left_selector = 2130837873;
        public static final int alertdialog_button_day_bg_right_selector = 2130837874;
        public static final int alertdialog_button_day_bg_selector = 2130837875;
        public static final int alertdialog_button_night_bg_all_selector = 2130837876;
        public static final int arrow_indicator = 2130837897;
        public static final int avatar_view_place_image = 2130837918;
        public static final int back_black = 2130837921;
        public static final int back_white = 2130837922;
        public static final int background_progress_bar = 2130837924;
        public static final int bba_live_ic_back = 2130837933;
        public static final int bba_live_ic_bar_exitfullscreen = 2130837934;
        public static final int bba_live_ic_bar_fullscreen = 2130837935;
        public static final int bba_live_ic_chongshi = 2130837936;
        public static final int bba_live_ic_close = 2130837937;
        public static final int bba_live_ic_kuaijin = 2130837938;
        public static final int bba_live_ic_kuaitui = 2130837939;
        public static final int bba_live_ic_light = 2130837940;
        public static final int bba_live_ic_light_close = 2130837941;
        public static final int bba_live_ic_loading = 2130837942;
        public static final int bba_live_ic_shuaxin = 2130837943;
        public static final int bba_live_ic_voice = 2130837946;
        public static final int bba_live_ic_voice_close = 2130837947;
        /**
         * bd_wheel_val at 2130838084 follows bba_live_ic_voice_close at 2130837947, a gap of 137.
         * Sorting by name here does not bring numerically close ids together.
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
        public static final int bg_default_arrow = 2130838191;
        public static final int bg_dialog_top_radius_18 = 2130838201;
        public static final int bg_line_progressbar = 2130838245;
        public static final int bgm_entry_arrow_indicator = 2130838312;
        public static final int big_pic_toast_btn_bg = 2130838314;
        public static final int big_pic_toast_close = 2130838315;
        public static final int big_pic_toast_close_clicked = 2130838316;
        public static final int big_pic_toast_close_selector = 2130838317;
        public static final int big_pic_toast_left_img = 2130838318;
        public static final int big_pic_toast_right_img = 2130838319;
        public static final int big_pic_toast_root_bg = 2130838320;
        public static final int bookmar_login_close = 2130838325;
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
        public static final int btn_close = 2130838340;
        public static final int btn_radio_off_mtrl = 2130838344;
        public static final int btn_radio_off_to_on_mtrl_animation = 2130838345;
        public static final int btn_radio_on_mtrl = 2130838346;
        public static final int btn_radio_on_to_off_mtrl_animation = 2130838347;
        public static final int bubble_bg_d20_drawable = 2130838350;
        public static final int bubble_bg_drawable = 2130838351;
        /**
         * camera_crop_height and camera_crop_width hold drawable ids like every other field here,
         * not a size. Passed where a pixel count is expected, either would be read as a number
         * above two billion.
         */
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
        /**
         * Placeholder drawables appear more than once: avatar_view_place_image,
         * content_placeholder and default_placeholder_image all hold different values. Choosing
         * one by name picks a distinct drawable, not a shared fallback.
         */
        public static final int default_placeholder_image = 2130838474;
        public static final int default_ptr_rotate = 2130838477;
        /**
         * The dialog_ entries are in a consecutive run from 2130838485 to 2130838489. Like every
         * Drawable2 field, each is a compile-time constant, so renumbering one means recompiling
         * every class that refers to it.
         */
        public static final int dialog_bg_shadow = 2130838485;
        public static final int dialog_bg_white = 2130838486;
        public static final int dialog_btn_bg_day_all = 2130838487;
        public static final int dialog_btn_bg_day_left = 2130838488;
        public static final int dialog_btn_bg_day_right = 2130838489;
    }
}
