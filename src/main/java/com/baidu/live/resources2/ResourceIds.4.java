package com.baidu.live.resources2;

/**
 * Resource ID constants, grouped into nested classes for string, layout and view id resources.
 */
public final class ResourceIds {

    //----------------------- String IDs -----------------------
    public static final class StringIds {
        /**
         * None of these fields has an initializer, so none is a compile-time constant. They cannot
         * serve as switch case labels or annotation values. Each read goes to the field at run
         * time, so other classes see a changed value without being recompiled. The first read of
         * any of them triggers initialization of StringIds.
         */
        public static final int ala_get_userinfo_failed;
        public static final int ala_live_no_permission_tip;
        public static final int ala_live_share_no_channel;
        public static final int live_master_sdk_live_fans;
        public static final int sdk_attention_success_toast;
        public static final int sdk_dialog_ok;
        public static final int sdk_neterror;
        public static final int sdk_unfollow_success_toast;

        static {
            // Each blank final must be assigned exactly once in this block; dropping or repeating
            // an assignment is a compile error. Values rise in the same order as the declarations,
            // from 2131362006 to 2131365433.
            ala_get_userinfo_failed = 2131362006;
            ala_live_no_permission_tip = 2131362177;
            ala_live_share_no_channel = 2131362232;
            live_master_sdk_live_fans = 2131363556;
            sdk_attention_success_toast = 2131365203;
            sdk_dialog_ok = 2131365222;
            sdk_neterror = 2131365312;
            sdk_unfollow_success_toast = 2131365433;
        }
    }

    //----------------------- Layout Resources -----------------------
    public static final class LayoutRes2 {
        /**
         * Fields with an initializer here are compile-time constants that javac copies into every
         * class that reads them. Changing one of those values only reaches callers after they are
         * recompiled. The twelve blank finals, assigned in the static block below, are read at run
         * time instead and cannot be used as switch case labels.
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
        /**
         * Values are not contiguous: this one jumps from 2130968603 to 2130968691, so no id here
         * may be computed by adding an offset to another.
         */
        public static final int bd_emotion_panel = 2130968691;
        public static final int bdvideoplayer_layout_kernel_error = 2130968755;
        public static final int bdvideoplayer_layout_net_error = 2130968756;
        public static final int bdvideoplayer_seek_bar_view = 2130968757;
        public static final int brvah_quick_view_load_more = 2130968760;
        public static final int custom_dialog = 2130968793;
        public static final int emotion_grid_item = 2130968862;
        public static final int emotion_only_include_panel_linearlayout = 2130968863;
        public static final int emotion_vertical_grid_item = 2130968864;
        public static final int emotion_vertical_long_pressed_layout = 2130968865;
        public static final int emotion_vertical_panel_icon = 2130968866;
        public static final int emotion_vertical_panel_page1_root = 2130968867;
        public static final int emotion_vertical_panel_root = 2130968868;
        public static final int emotion_vertical_panel_title = 2130968869;
        public static final int im_plugin_emotion_root_layout = 2130968908;
        public static final int live_b_consult_custom_fans_member = 2130969072;
        public static final int live_b_consult_fans_custom_name_edit_view = 2130969074;
        public static final int live_b_consult_fans_dialog = 2130969075;
        public static final int live_b_consult_fans_dialog_rank_item_pager = 2130969076;
        public static final int live_b_consult_fans_dialog_task_item_pager = 2130969077;
        public static final int live_b_consult_item_fans_member = 2130969079;
        public static final int live_b_consult_item_fans_task = 2130969080;
        public static final int live_b_dialog_fans_name_input = 2130969092;
        public static final int live_b_fans_group_rank_footer = 2130969094;
        public static final int live_b_fans_group_rank_head = 2130969095;
        public static final int live_b_fans_name_edit_popup = 2130969096;
        public static final int live_b_include_common_header_bar = 2130969098;
        public static final int live_b_widget_fans_medal = 2130969126;
        public static final int live_broadcast_container = 2130969127;
        public static final int live_broadcast_container_image = 2130969128;
        public static final int live_broadcast_container_text = 2130969129;
        /**
         * Declared without a value, so this is not a constant expression; the static block below
         * gives it 2130969160. That still fits the ascending order of this list, between
         * 2130969129 above and 2130969197 further down.
         */
        public static final int live_master_ala_active_banner;
        public static final int live_master_ala_active_dynamic;
        public static final int live_master_ala_active_view_item;
        public static final int live_master_ala_live_audience_header_image;
        /**
         * This field is a compile-time constant, while its neighbour declared just above gets
         * 2130969196 at run time. Adjacent values do not imply the same kind of field; only the
         * first can appear in a switch case label.
         */
        public static final int live_master_ala_live_audience_list_layout = 2130969197;
        public static final int live_master_ala_live_header_tv_cancel = 2130969207;
        public static final int live_master_ala_live_header_tv_save = 2130969208;
        public static final int live_master_ala_live_include_header_nav = 2130969209;
        public static final int live_master_ala_live_share_view_landscape = 2130969229;
        /**
         * Blank final, assigned 2130969243 in the static block; the next one gets 2130969245.
         */
        public static final int live_master_ala_liveroom_guard_upglide_layout;
        public static final int live_master_ala_liveroom_watermark_layout;
        public static final int live_master_author_level_upgeade_dialog = 2130969281;
        public static final int live_master_b_common_web_popup = 2130969282;
        /**
         * Blank final, assigned 2130969288 in the static block.
         */
        public static final int live_master_consult_sign_item_tv;
        public static final int live_master_cp_live_view_loading = 2130969294;
        /**
         * Both hostheader fields are blank finals, assigned 2130969305 and 2130969306 in the
         * static block.
         */
        public static final int live_master_hk_liveroom_consult_hostheader_layout;
        public static final int live_master_hk_liveroom_hostheader_layout;
        public static final int live_master_live_commerce_web_goods_progress = 2130969315;
        public static final int live_master_live_dialog_task_result = 2130969320;
        /**
         * Blank final, assigned 2130969331 in the static block.
         */
        public static final int live_master_live_web_pop_progress;
        public static final int live_master_sdk_attention_tip_layout = 2130969346;
        public static final int live_master_sdk_bdalert_one_message_view = 2130969347;
        public static final int live_master_sdk_bdalert_two_message_view = 2130969348;
        public static final int live_master_sdk_common_empty_view = 2130969349;
        public static final int live_master_sdk_custom_act_dialog = 2130969350;
        public static final int live_master_sdk_custom_dailog_view = 2130969351;
        public static final int live_master_sdk_custom_loading_toast = 2130969352;
        public static final int live_master_sdk_dialog_bdalert = 2130969353;
        public static final int live_master_sdk_dialog_bdlist = 2130969354;
        public static final int live_master_sdk_dialog_bdlist_item = 2130969355;
        public static final int live_master_sdk_dialog_bdtoast = 2130969356;
        public static final int live_master_sdk_dialog_common_alert = 2130969357;
        public static final int live_master_sdk_floating_view_from_kuang = 2130969358;
        public static final int live_master_sdk_fragment_tabhost = 2130969359;
        public static final int live_master_sdk_image_toast_view = 2130969360;
        public static final int live_master_sdk_list_empty_view_layout = 2130969361;
        public static final int live_master_sdk_live_input_edit_view = 2130969362;
        public static final int live_master_sdk_loading_view_layout = 2130969363;
        public static final int live_master_sdk_message_red_dot_view = 2130969364;
        public static final int live_master_sdk_navigation_right_button_layout = 2130969365;
        public static final int live_master_sdk_net_refresh_view_layout = 2130969366;
        public static final int live_master_sdk_new_pb_list_more = 2130969367;
        public static final int live_master_sdk_no_network_more_view = 2130969368;
        public static final int live_master_sdk_no_network_view = 2130969369;
        public static final int live_master_sdk_noble_widget_entry_bar = 2130969370;
        public static final int live_master_sdk_pull_view = 2130969380;
        public static final int live_master_sdk_scroll_horizatal_item = 2130969381;
        public static final int live_master_sdk_simple_load_more_footer = 2130969382;
        public static final int live_master_sdk_tb_pull_view = 2130969383;
        public static final int live_master_sdk_web_progress = 2130969384;
        public static final int live_master_sdk_webview_layout = 2130969385;
        public static final int live_master_sdk_widget_navigation_bar = 2130969386;
        public static final int live_master_sdk_widget_navigation_bar_unlogin = 2130969387;
        public static final int live_master_sdk_widget_nb_item_back = 2130969388;
        public static final int live_master_sdk_widget_nb_item_create_group = 2130969389;
        public static final int live_master_sdk_widget_nb_item_stepbtn = 2130969390;
        public static final int live_master_sdk_widget_nb_item_title = 2130969391;
        /**
         * Both topbar audience fields are blank finals, assigned 2130969394 and 2130969395 below.
         * The similarly named liveshow_ fields further down are separate constants with different
         * values, 2130969857 and 2130969858.
         */
        public static final int live_master_topbar_online_audience_item;
        public static final int live_master_topbar_online_audience_view_layout;
        public static final int live_redenvelope_empty = 2130969398;
        public static final int live_redenvelope_pendant_anim = 2130969399;
        public static final int live_redenvelope_send_cash_amount_count = 2130969400;
        public static final int live_redenvelope_send_cash_list_item_select = 2130969401;
        public static final int live_redenvelope_send_condition_footer = 2130969402;
        public static final int live_redenvelope_send_condition_item = 2130969403;
        public static final int live_redenvelope_send_item_gift = 2130969404;
        public static final int live_redenvelope_send_item_ycoin = 2130969405;
        public static final int live_redenvelope_send_pager_cash = 2130969406;
        public static final int live_redenvelope_send_pager_value = 2130969407;
        public static final int live_redenvelope_send_panel = 2130969408;
        public static final int live_redenvelope_send_selection_input = 2130969409;
        public static final int live_redenvelope_send_selection_panel = 2130969410;
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;
        public static final int live_show_widget_checkbox_private = 2130969428;
        public static final int liveshow_active_banner = 2130969478;
        public static final int liveshow_audio_bottom_bar_more_item = 2130969510;
        public static final int liveshow_audio_layout = 2130969523;
        public static final int liveshow_author_level_card_pop = 2130969525;
        public static final int liveshow_base_dialog = 2130969527;
        public static final int liveshow_bottom_bar = 2130969534;
        public static final int liveshow_bottom_bar_audio_more = 2130969535;
        public static final int liveshow_bottom_bar_cloudicon_item_layout = 2130969536;
        public static final int liveshow_bottom_bar_consult = 2130969537;
        public static final int liveshow_bottom_bar_consult_back_to_live = 2130969538;
        public static final int liveshow_bottom_bar_date = 2130969540;
        public static final int liveshow_bottom_bar_date_small = 2130969541;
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
            // Every blank final declared above must be assigned exactly once here, or compilation
            // fails. Assignments follow declaration order and keep the list ascending. A read that
            // reaches one of these fields before this block has finished, for example through
            // circular class initialization, sees 0.
            live_master_ala_active_banner = 2130969160;
            live_master_ala_active_dynamic = 2130969161;
            live_master_ala_active_view_item = 2130969162;
            // The value is 2130969196, one less than the constant
            // live_master_ala_live_audience_list_layout at 2130969197. Keep the two distinct if
            // either one changes.
            live_master_ala_live_audience_header_image = 2130969196;
            live_master_ala_liveroom_guard_upglide_layout = 2130969243;
            live_master_ala_liveroom_watermark_layout = 2130969245;
            live_master_consult_sign_item_tv = 2130969288;
            live_master_hk_liveroom_consult_hostheader_layout = 2130969305;
            live_master_hk_liveroom_hostheader_layout = 2130969306;
            live_master_live_web_pop_progress = 2130969331;
            live_master_topbar_online_audience_item = 2130969394;
            live_master_topbar_online_audience_view_layout = 2130969395;
        }
    }

    //----------------------- ID Resources -----------------------
    public static final class Id {
        /**
         * Entries are listed by name in ASCII order, with upper-case names before lower-case.
         * Source position does not follow value order here, so neither the position nor a
         * neighbouring value says anything about an entry's number. Every field has an
         * initializer, so all of them are compile-time constants that are inlined into callers.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131820544;
        public static final int BaseQuickAdapter_dragging_support = 2131820545;
        public static final int BaseQuickAdapter_swiping_support = 2131820546;
        public static final int BaseQuickAdapter_viewholder_support = 2131820547;
        /**
         * FILL and STROKE (2131821021, 2131821022) sit well above the accessibility entries that
         * follow them in the listing.
         */
        public static final int FILL = 2131821021;
        public static final int STROKE = 2131821022;
        /**
         * Listed before the accessibility entries but valued 2131824995, higher than any of them.
         * Position in this class is not a guide to the number.
         */
        public static final int accelerateAudioChatIcon = 2131824995;
        public static final int accessibility_action_clickable_span = 2131820551;
        /**
         * Names sort as text, so 10 through 19 come between 1 and 2. Values follow that textual
         * order, not the numeric suffix. For example, action_0 is 2131820552, action_1 is
         * 2131820553, action_10 is 2131820554 and action_2 is 2131820564. An id for index n
         * therefore cannot be computed as action_0 plus n; pick the named field.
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
         * action_2 is 2131820564, twelve above action_0, because the ten two-digit names from 10
         * to 19 come between 1 and 2.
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
        /**
         * action_3 is 2131820575 for the same reason: the names 20 through 29 sort before it.
         */
        public static final int accessibility_custom_action_3 = 2131820575;
        public static final int accessibility_custom_action_30 = 2131820576;
        public static final int accessibility_custom_action_31 = 2131820577;
        /**
         * action_4 to action_8 run consecutively from 2131820578 to 2131820582, since no two-digit
         * name falls between them.
         */
        public static final int accessibility_custom_action_4 = 2131820578;
        public static final int accessibility_custom_action_5 = 2131820579;
        public static final int accessibility_custom_action_6 = 2131820580;
        public static final int accessibility_custom_action_7 = 2131820581;
        public static final int accessibility_custom_action_8 = 2131820582;
    }
}
