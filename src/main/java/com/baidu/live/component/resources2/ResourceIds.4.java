package com.baidu.live.component.resources2;

/**
 * Holds integer resource ids grouped by kind. Every field is static final, and those with an
 * initializer are compile-time constants. The compiler copies their values into each class that
 * reads them, so changing a number here takes effect elsewhere only after those classes are
 * recompiled.
 */
public final class ResourceIds {

    /**
     * Entries are sorted by name, not by value, so the numbers jump around. The smallest value
     * here is 2131820551, above every value in LayoutIds (at most 2130969973). An Id and a layout
     * id from this file therefore never share a number.
     */
    public static final class Id {
        public static final int FILL = 2131821021;
        public static final int STROKE = 2131821022;
        public static final int accelerateAudioChatIcon = 2131824995;
        /**
         * The ids from here through accessibility_custom_action_9 are consecutive: 2131820551 for
         * the clickable span, then 2131820552 to 2131820583 for the 32 custom actions.
         */
        public static final int accessibility_action_clickable_span = 2131820551;
        /**
         * The custom actions take values in string order of their names, not numeric order: _0,
         * _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9. A new action therefore cannot
         * simply take the next number without breaking the run.
         */
        public static final int accessibility_custom_action_0 = 2131820552;
        public static final int accessibility_custom_action_1 = 2131820553;
        public static final int accessibility_custom_action_10 = 2131820554;
        public static final int accessibility_custom_action_11 = 2131820555;
        public static final int accessibility_custom_action_12 = 2131820556;
        public static final int accessibility_custom_action_13 = 2131820557;
        public static final int accessibility_custom_action_14 = 2131820558;
        public static final int accessibility_custom_action_15 = 2131820559;
        public static final int accessibility_custom_action_16 = 2131820560;
        public static final int accessibility_custom_action_17 = 2131820561;
        public static final int accessibility_custom_action_18 = 2131820562;
        public static final int accessibility_custom_action_19 = 2131820563;
        /**
         * _2 comes after _19 by string sorting, which is why it has 2131820564 rather than
         * 2131820554.
         */
        public static final int accessibility_custom_action_2 = 2131820564;
        public static final int accessibility_custom_action_20 = 2131820565;
        public static final int accessibility_custom_action_21 = 2131820566;
        public static final int accessibility_custom_action_22 = 2131820567;
        public static final int accessibility_custom_action_23 = 2131820568;
        public static final int accessibility_custom_action_24 = 2131820569;
        public static final int accessibility_custom_action_25 = 2131820570;
        public static final int accessibility_custom_action_26 = 2131820571;
        public static final int accessibility_custom_action_27 = 2131820572;
        public static final int accessibility_custom_action_28 = 2131820573;
        public static final int accessibility_custom_action_29 = 2131820574;
        public static final int accessibility_custom_action_3 = 2131820575;
        public static final int accessibility_custom_action_30 = 2131820576;
        public static final int accessibility_custom_action_31 = 2131820577;
        public static final int accessibility_custom_action_4 = 2131820578;
        public static final int accessibility_custom_action_5 = 2131820579;
        public static final int accessibility_custom_action_6 = 2131820580;
        public static final int accessibility_custom_action_7 = 2131820581;
        public static final int accessibility_custom_action_8 = 2131820582;
        public static final int accessibility_custom_action_9 = 2131820583;
        /**
         * The extra tabs before "=" here and in the collection_item block are layout only. They do
         * not change the value.
         */
        public static final int account_action_zones 			= 2131825056;
        public static final int account_action_zones_mask_1 			= 2131825066;
        public static final int account_action_zones_mask_blank = 2131825055;
        public static final int account_action_zones_mask_homepage = 2131825068;
        public static final int account_action_zones_view = 2131825057;
        public static final int account_chat_view = 2131825059;
        public static final int account_chat_zones = 2131825058;
        public static final int account_follow_progress_bar = 2131825064;
        public static final int account_follow_view = 2131825063;
        public static final int account_follow_zones = 2131825062;
        public static final int account_gender = 2131825037;
        public static final int account_homepage = 2131825060;
        public static final int account_homepage_view = 2131825061;
        public static final int account_mute_text = 2131825075;
        public static final int account_my_homepage = 2131825070;
        public static final int account_my_homepage_view = 2131825071;
        public static final int account_report_text = 2131825078;
        public static final int account_report_zones = 2131825076;
        public static final int account_signature_text = 2131825043;
        public static final int account_user_img = 2131825073;
        public static final int account_user_img_parent = 2131825072;
        public static final int account_user_info_zones = 2131825034;
        public static final int account_user_name = 2131825036;
        public static final int account_user_name_zones = 2131825035;
        public static final int action0 = 2131826467;
        public static final int action_bar = 2131821207;
        public static final int action_bar_activity_content = 2131820584;
        public static final int action_bar_container = 2131821206;
        public static final int action_bar_root = 2131821202;
        public static final int action_bar_spinner = 2131820585;
        public static final int action_bar_subtitle = 2131821173;
        public static final int action_bar_title = 2131821172;
        public static final int action_container = 2131826464;
        public static final int action_context_bar = 2131821208;
        public static final int action_divider = 2131826471;
        public static final int action_image = 2131826465;
        public static final int action_menu_divider = 2131820586;
        public static final int action_menu_presenter = 2131820587;
        public static final int action_mode_bar = 2131821204;
        public static final int action_mode_bar_stub = 2131821203;
        public static final int action_mode_close_button = 2131821174;
        public static final int action_text = 2131826466;
        public static final int actions = 2131826478;
        public static final int activity_chooser_view_content = 2131821175;
        public static final int add = 2131821030;
        public static final int ala_gift_draw_panel_tip_view = 2131823502;
        /**
         * Declared without a value, unlike its neighbours.
         */
        public static final int ala_gift_draw_tip_text;
        public static final int ala_gift_graffiti_info;
        public static final int ala_gift_graffiti_show_container;
        public static final int alertTitle = 2131821194;
        public static final int async = 2131821081;
        public static final int audienceNumberTv = 2131826329;
        public static final int authen_info_pop_tv = 2131826306;
        public static final int authen_info_view = 2131826304;
        public static final int authen_info_view_text = 2131826305;
        public static final int authorview_authentication_layout = 2131825524;
        public static final int authorview_authentication_layout_viewflipper_item = 2131825527;
        public static final int avatar_describe_viewflipper = 2131824069;
        public static final int back = 2131825105;
        public static final int backBtn = 2131826326;
        public static final int badge_view = 2131820617;
        public static final int bdDialog_divider_line = 2131824292;
        public static final int bdvideoplayer_seekbar = 2131820618;
        public static final int blocking = 2131821082;
        public static final int bottom = 2131820972;
        public static final int bt_retry = 2131821860;
        public static final int btn_cancel = 2131821262;
        public static final int btn_panel = 2131822055;
        public static final int btn_send = 2131823554;
        public static final int bubble_arrow_down = 2131821884;
        public static final int bubble_arrow_left = 2131821880;
        public static final int bubble_arrow_right = 2131821885;
        public static final int bubble_arrow_up = 2131821879;
        public static final int bubble_btn = 2131821883;
        public static final int bubble_content = 2131821881;
        public static final int bubble_root = 2131821878;
        public static final int bubble_text = 2131821882;
        public static final int buttonPanel = 2131821181;
        public static final int cancel_action = 2131826468;
        public static final int center = 2131820980;
        public static final int centerCrop = 2131821085;
        public static final int centerInside = 2131821086;
        public static final int checkbox = 2131821200;
        public static final int checked = 2131827137;
        public static final int chronometer = 2131826475;
        public static final int collection_item_avatar 				= 2131825183;
        public static final int collection_item_container 			= 2131825172;
        public static final int collection_item_num 				= 2131825178;
        public static final int collection_item_poster 				= 2131825173;
        public static final int collection_item_space 				= 2131825182;
        public static final int collection_item_status 				= 2131825181;
        public static final int collection_item_tag_img 			= 2131825175;
        public static final int collection_item_tag_img_ani			= 2131825176;
        public static final int collection_item_tag_layout 			= 2131825174;
        public static final int collection_item_tag_text 			= 2131825177;
        public static final int collection_item_title 				= 2131825180;
        public static final int collection_item_username 			= 2131825184;
        public static final int collection_item_view_shadow 		= 2131825179;
        public static final int common = 2131821161;
        public static final int consult_hostNameLy = 2131825517;
        public static final int consult_rating_soc = 2131825227;
        public static final int consult_rating_star = 2131825226;
        public static final int consult_times = 2131825228;
        public static final int content = 2131821042;
        public static final int contentPanel = 2131821184;
        public static final int custom = 2131821191;
        public static final int customPanel = 2131821190;
        /**
         * As with the accessibility actions, these four follow string order of the suffix (0, 180,
         * 270, 90), running 2131821128 to 2131821131.
         */
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int decor_content_parent = 2131821205;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        public static final int dialog_button = 2131822047;
        public static final int dialog_content = 2131824291;
        public static final int dialog_customPanel = 2131822053;
        public static final int dialog_custom_content = 2131822054;
        public static final int dialog_icon = 2131822049;
        public static final int dialog_message = 2131822052;
        public static final int dialog_message_content = 2131821673;
        public static final int dialog_root = 2131822048;
        public static final int dialog_title = 2131822050;
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_yes_no_button = 2131824294;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        public static final int empty = 2131821043;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
    }

    /**
     * Layout ids, sorted by name. All values lie between 2130968576 and 2130969973, apart from the
     * range used by Id.
     */
    public static final class LayoutIds {
        /**
         * The abc_ entries from here to abc_tooltip form an unbroken run. There are 28 names and
         * 28 values, 2130968576 through 2130968603, in the same order as the names.
         */
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_menu_item_layout = 2130968578;
        public static final int abc_action_menu_layout = 2130968579;
        public static final int abc_action_mode_bar = 2130968580;
        public static final int abc_action_mode_close_item_material = 2130968581;
        public static final int abc_activity_chooser_view = 2130968582;
        public static final int abc_activity_chooser_view_list_item = 2130968583;
        public static final int abc_alert_dialog_button_bar_material = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_alert_dialog_title_material = 2130968586;
        public static final int abc_cascading_menu_item_layout = 2130968587;
        public static final int abc_dialog_title_material = 2130968588;
        public static final int abc_expanded_menu_layout = 2130968589;
        public static final int abc_list_menu_item_checkbox = 2130968590;
        public static final int abc_list_menu_item_icon = 2130968591;
        public static final int abc_list_menu_item_layout = 2130968592;
        public static final int abc_list_menu_item_radio = 2130968593;
        public static final int abc_popup_menu_header_item_layout = 2130968594;
        public static final int abc_popup_menu_item_layout = 2130968595;
        public static final int abc_screen_content_include = 2130968596;
        public static final int abc_screen_simple = 2130968597;
        public static final int abc_screen_simple_overlay_action_mode = 2130968598;
        public static final int abc_screen_toolbar = 2130968599;
        public static final int abc_search_dropdown_item_icons_2line = 2130968600;
        public static final int abc_search_view = 2130968601;
        public static final int abc_select_dialog_material = 2130968602;
        public static final int abc_tooltip = 2130968603;
        public static final int bd_emotion_panel = 2130968691;
        public static final int bdvideoplayer_layout_kernel_error = 2130968755;
        public static final int bdvideoplayer_layout_net_error = 2130968756;
        /**
         * The tab after "int" is whitespace only. The field is an ordinary constant like its
         * neighbours.
         */
        public static final int	bdvideoplayer_seek_bar_view = 2130968757;
        public static final int custom_dialog = 2130968793;
        public static final int emotion_grid_item = 2130968862;
        public static final int emotion_only_include_panel_linearlayout = 2130968863;
        public static final int emotion_vertical_grid_item = 2130968864;
        public static final int emotion_vertical_long_pressed_layout = 2130968865;
        public static final int	emotion_vertical_panel_icon = 2130968866;
        public static final int	emotion_vertical_panel_page1_root = 2130968867;
        public static final int	emotion_vertical_panel_root = 2130968868;
        public static final int	emotion_vertical_panel_title = 2130968869;
        public static final int im_plugin_emotion_root_layout = 2130968908;
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;
        public static final int live_show_widget_checkbox_private = 2130969428;
        public static final int liveshow_active_banner = 2130969478;
        /**
         * Blank final, assigned once in the static block at the end of this class. Because it has
         * no initializer it is not a compile-time constant. It cannot be used as a switch case
         * label or an annotation value, and callers read it at run time instead of having it
         * copied in.
         */
        public static final int liveshow_ala_gift_draw_region_layout;
        /**
         * Blank final like the previous line, set in the static block.
         */
        public static final int liveshow_ala_gift_graffiti_show_layout;
        public static final int liveshow_audio_bottom_bar_more_item = 2130969510;
        public static final int liveshow_audio_layout = 2130969523;
        public static final int liveshow_author_level_card_pop = 2130969525;
        public static final int liveshow_base_dialog = 2130969527;
        public static final int liveshow_bottom_bar = 2130969534;
        public static final int liveshow_bottom_bar_audio_more = 2130969535;
        public static final int liveshow_bottom_bar_cloudicon_item_layout = 2130969536;
        public static final int liveshow_bottom_bar_consult = 2130969537;
        public static final int liveshow_bottom_bar_consult_back_to_live = 2130969538;
        public static final int liveshow_bottom_bar_definition = 2130969542;
        public static final int liveshow_bottom_bar_definition_horizontal = 2130969543;
        public static final int liveshow_bottom_bar_definition_item = 2130969544;
        public static final int liveshow_bottom_bar_inputview = 2130969545;
        public static final int liveshow_bottom_bar_item_layout = 2130969546;
        public static final int liveshow_bottom_bar_lottie_shop_gift_layout = 2130969547;
        public static final int liveshow_bottom_bar_lottie_shopping_layout = 2130969548;
        public static final int liveshow_bottom_bar_more = 2130969550;
        public static final int liveshow_bottom_bar_more_item = 2130969551;
        public static final int liveshow_bottom_bar_text_item_layout = 2130969552;
        public static final int liveshow_bottom_bar_voice_item_layout = 2130969553;
        public static final int liveshow_bottom_dialog_item = 2130969554;
        public static final int liveshow_bottom_dialog_layout = 2130969555;
        public static final int liveshow_bottombar_layout = 2130969556;
        public static final int liveshow_brif_no_net = 2130969557;
        public static final int liveshow_bubble_tip = 2130969558;
        public static final int liveshow_chat_item = 2130969559;
        public static final int liveshow_chat_item_avatar_viewstub = 2130969560;
        public static final int liveshow_chat_item_comment_notice = 2130969561;
        public static final int liveshow_chat_item_enter = 2130969562;
        public static final int liveshow_chat_item_multi = 2130969563;
        public static final int liveshow_chat_item_one_to_one = 2130969564;
        public static final int liveshow_chat_item_one_to_one_buy = 2130969565;
        public static final int liveshow_chat_item_query = 2130969566;
        public static final int liveshow_chat_item_query_foot = 2130969567;
        public static final int liveshow_chat_item_single = 2130969568;
        public static final int liveshow_chat_layout = 2130969569;
        public static final int liveshow_cmp_author = 2130969570;
        public static final int liveshow_cmp_author_full_screen = 2130969571;
        public static final int liveshow_cmp_author_pop = 2130969572;
        public static final int liveshow_cmp_author_pop_land = 2130969573;
        public static final int liveshow_cmp_banner = 2130969574;
        public static final int liveshow_cmp_brif_collection = 2130969575;
        public static final int liveshow_cmp_chat = 2130969576;
        public static final int liveshow_cmp_chat_shortcut = 2130969577;
        public static final int liveshow_cmp_collection = 2130969578;
        public static final int liveshow_cmp_collection2 = 2130969579;
        public static final int liveshow_cmp_host = 2130969581;
        public static final int liveshow_cmp_introduction = 2130969582;
        public static final int liveshow_cmp_setting = 2130969597;
        public static final int liveshow_cmp_tab_pager = 2130969598;
        public static final int liveshow_collection_item = 2130969601;
        public static final int liveshow_collection_item2 = 2130969602;
        public static final int liveshow_color_barrage_layout = 2130969603;
        public static final int liveshow_common_empty_view = 2130969604;
        public static final int liveshow_consult_authorview_authentication_layout = 2130969609;
        public static final int liveshow_consult_authorview_good_at_layout = 2130969610;
        public static final int liveshow_consult_authorview_rating_layout = 2130969611;
        public static final int liveshow_consult_topbar_authorview_layout = 2130969653;
        public static final int liveshow_custom_dialog_layout = 2130969663;
        public static final int liveshow_date_chat_cancel_dialog = 2130969664;
        public static final int liveshow_date_chat_reply_dialog = 2130969665;
        public static final int liveshow_dialog_message_layout = 2130969666;
        public static final int liveshow_end_layout = 2130969668;
        public static final int liveshow_end_one_to_one_landscape_layout = 2130969669;
        public static final int liveshow_end_one_to_one_portrait_layout = 2130969670;
        public static final int liveshow_exit_follow_guide = 2130969674;
        public static final int liveshow_fans_group_badge = 2130969677;
        public static final int liveshow_fans_group_entry = 2130969678;
        public static final int liveshow_fansgroup_tips_layout = 2130969690;
        public static final int liveshow_footer_item = 2130969696;
        public static final int liveshow_gaokao_task_root_layout = 2130969698;
        public static final int liveshow_general_settings_pop = 2130969699;
        public static final int liveshow_health_guide_tip = 2130969720;
        public static final int liveshow_im_list = 2130969722;
        public static final int liveshow_image_text = 2130969723;
        public static final int liveshow_layer_full_screen = 2130969724;
        public static final int liveshow_layer_poster = 2130969725;
        public static final int liveshow_live_go_back = 2130969728;
        public static final int liveshow_live_screen_bg_view = 2130969730;
        public static final int liveshow_live_status_tag = 2130969731;
        public static final int liveshow_live_tag_layout = 2130969732;
        public static final int liveshow_message_context_menu_layout = 2130969734;
        public static final int liveshow_new_media_topbar_authorview_layout = 2130969735;
        public static final int liveshow_new_media_topbar_big_title_layout = 2130969736;
        public static final int liveshow_play_status_tag = 2130969751;
        public static final int liveshow_player_multispeed_panel = 2130969753;
        public static final int liveshow_player_multispeed_tip = 2130969754;
        public static final int liveshow_player_net_error = 2130969755;
        public static final int liveshow_player_replay = 2130969756;
        public static final int liveshow_player_replay_title = 2130969757;
        public static final int liveshow_player_tip = 2130969758;
        /**
         * Blank final set in the static block. Its value 2130969762 sits between
         * liveshow_player_tip (2130969758) and liveshow_preset_transparent_activity (2130969764),
         * matching its place in name order.
         */
        public static final int liveshow_popup_graffiti_gift_info_layout;
        public static final int liveshow_preset_transparent_activity = 2130969764;
        public static final int liveshow_psts_tab_item = 2130969765;
        public static final int liveshow_query_ask_toast = 2130969770;
        public static final int liveshow_sdk_bdalert_one_message_view = 2130969802;
        public static final int liveshow_sdk_bdalert_two_message_view = 2130969803;
        public static final int liveshow_sdk_common_empty_view = 2130969804;
        public static final int liveshow_sdk_dialog_bdalert = 2130969805;
        public static final int liveshow_sdk_live_input_edit_view = 2130969806;
        public static final int liveshow_seek_bar = 2130969810;
        public static final int liveshow_send_question_dialog_layout = 2130969812;
        public static final int liveshow_sendmsg_dialog_layout = 2130969814;
        public static final int liveshow_shopping_question_layout = 2130969820;
        public static final int liveshow_shopping_subject_entrance_layout = 2130969822;
        public static final int liveshow_shopping_subject_goods_layout = 2130969823;
        public static final int liveshow_shopping_subject_popup_layout = 2130969824;
        public static final int liveshow_shopping_tips_layout = 2130969825;
        public static final int liveshow_shopping_tips_layout_new = 2130969826;
        public static final int liveshow_shopping_topbar_authorview_layout = 2130969827;
        public static final int liveshow_shortcut_chat_view = 2130969828;
        public static final int liveshow_shortcut_chat_view_item = 2130969829;
        public static final int liveshow_stub_chat_box = 2130969833;
        public static final int liveshow_stub_chat_item = 2130969834;
        public static final int liveshow_tab_pager_empty_layout = 2130969836;
        public static final int liveshow_task_sdk_root_layout = 2130969843;
        public static final int liveshow_template_top_bar_whitelist = 2130969844;
        public static final int liveshow_toast_black = 2130969845;
        public static final int liveshow_topbar_authen_info = 2130969847;
        public static final int liveshow_topbar_authen_info_pop = 2130969848;
        public static final int liveshow_topbar_authorview_layout = 2130969849;
        public static final int liveshow_topbar_authorview_layout_new = 2130969850;
        public static final int liveshow_topbar_layout = 2130969851;
        public static final int liveshow_topbar_liveinfo_item_layout = 2130969852;
        public static final int liveshow_topbar_liveinfo_item_layout_new = 2130969853;
        public static final int liveshow_topbar_liveinfo_playback_view = 2130969854;
        public static final int liveshow_topbar_liveinfo_playback_view_new = 2130969855;
        public static final int liveshow_topbar_more_livetv_item_layout = 2130969856;
        public static final int liveshow_topbar_online_audience_item = 2130969857;
        public static final int liveshow_topbar_online_audience_view_layout = 2130969858;
        public static final int liveshow_topbar_pay_group_tips = 2130969859;
        public static final int liveshow_topbar_title_horizontal_container = 2130969860;
        public static final int liveshow_topbar_title_horizontal_container_new = 2130969861;
        public static final int liveshow_topbar_viewer_number_container = 2130969862;
        public static final int liveshow_topbar_water_mark_item_layout = 2130969863;
        public static final int liveshow_video_state_end_layout = 2130969867;
        public static final int notification_action = 2130969898;
        public static final int notification_action_tombstone = 2130969899;
        public static final int notification_media_action = 2130969901;
        public static final int notification_media_cancel_action = 2130969902;
        public static final int notification_template_big_media = 2130969903;
        public static final int notification_template_big_media_custom = 2130969904;
        public static final int notification_template_big_media_narrow = 2130969905;
        public static final int notification_template_big_media_narrow_custom = 2130969906;
        public static final int notification_template_custom_big = 2130969907;
        public static final int notification_template_icon_group = 2130969908;
        public static final int notification_template_lines_media = 2130969909;
        public static final int notification_template_media = 2130969910;
        public static final int notification_template_media_custom = 2130969911;
        public static final int notification_template_part_chronometer = 2130969912;
        public static final int notification_template_part_time = 2130969913;
        public static final int select_dialog_item_material = 2130969954;
        public static final int select_dialog_multichoice_material = 2130969955;
        public static final int select_dialog_singlechoice_material = 2130969956;
        public static final int support_simple_spinner_dropdown_item = 2130969973;

        static {
            // Java requires each blank final above to be assigned exactly once before class
            // initialization finishes. Dropping one of these lines, or assigning a field twice, is
            // a compile error. The two values 2130969484 and 2130969485 fall between
            // liveshow_active_banner (2130969478) and liveshow_audio_bottom_bar_more_item
            // (2130969510), matching where the names sort.
            liveshow_ala_gift_draw_region_layout = 2130969484;
            liveshow_ala_gift_graffiti_show_layout = 2130969485;
            // This runs when LayoutIds is first initialized. Until then, and for any code that
            // reads the field during that initialization, it holds the default 0.
            liveshow_popup_graffiti_gift_info_layout = 2130969762;
        }
    }
}
