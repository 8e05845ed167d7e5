package com.baidu.live.resources;

/**
 * Holds the integer identifiers for layout resources as static constants. The class is final and
 * keeps no state, so callers read the fields directly instead of creating instances.
 */
public final class ResourceIds {

    /**
     * Static nested, so fields are reached as ResourceIds.Layout2.name without an outer instance.
     * A field set to a literal is a compile-time constant, and Java copies its value into every
     * class that reads it. Changing a number here does not reach those classes until they are
     * recompiled too.
     */
    public static final class Layout2 {

        /**
         * Each literal appears once, and the values rise in declaration order. Give any new entry
         * a number that is not already used, so every value maps back to a single name.
         */
        public static final int live_master_sdk_tb_pull_view = 2130969383;

        public static final int live_master_sdk_web_progress = 2130969384;

        public static final int live_master_sdk_webview_layout = 2130969385;

        public static final int live_master_sdk_widget_navigation_bar = 2130969386;

        public static final int live_master_sdk_widget_navigation_bar_unlogin = 2130969387;

        public static final int live_master_sdk_widget_nb_item_back = 2130969388;

        public static final int live_master_sdk_widget_nb_item_create_group = 2130969389;

        public static final int live_master_sdk_widget_nb_item_stepbtn = 2130969390;

        public static final int live_master_sdk_widget_nb_item_title = 2130969391;

        public static final int live_master_shopping_tips_layout_new;

        public static final int live_master_stub_activity_pos_2 = 2130969393;

        public static final int live_master_topbar_online_audience_item = 2130969394;

        public static final int live_master_topbar_online_audience_view_layout = 2130969395;

        /**
         * The sequence is ordered but not continuous: 2130969395 + 1 = 2130969396 belongs to no
         * field here. A value cannot be worked out from its neighbour's position, so read it by
         * name.
         */
        public static final int live_order_consult_info_pay_item_view = 2130969397;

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

        /**
         * Another jump, from 2130969410 straight to 2130969424. Numeric ranges taken between two
         * fields can therefore cover values that match none of them.
         */
        public static final int live_scheme_common_header_bar = 2130969424;

        public static final int live_scheme_common_web_popup = 2130969425;

        public static final int live_scheme_shoubai_footer_bar = 2130969426;

        public static final int live_scheme_web_empty = 2130969427;

        public static final int live_show_widget_checkbox_private = 2130969428;

        public static final int live_start_consult_bubble_tip;

        public static final int live_start_consult_order_situation_assessment_bubble_tip = 2130969430;

        public static final int live_start_consult_panel = 2130969431;

        public static final int live_start_consult_panel_item_evaluate = 2130969432;

        public static final int live_start_consult_panel_item_service = 2130969433;

        public static final int live_start_consult_situation_assessment_bubble_tip = 2130969434;

        public static final int live_start_notice_edit = 2130969435;

        public static final int live_start_notice_edit_item_multi_line = 2130969436;

        public static final int live_start_notice_edit_item_single_line = 2130969437;

        public static final int live_start_notice_external_input = 2130969438;

        public static final int live_start_notice_list = 2130969439;

        public static final int live_start_notice_list_item_template_1 = 2130969440;

        public static final int live_start_notice_list_item_template_2 = 2130969441;

        public static final int live_start_notice_list_item_template_3 = 2130969442;

        public static final int live_start_notice_operate = 2130969443;

        public static final int live_start_notice_pendant = 2130969444;

        public static final int live_start_notice_pendant_layout = 2130969445;

        public static final int live_start_notice_template_1 = 2130969446;

        public static final int live_start_notice_template_2 = 2130969447;

        public static final int live_start_notice_template_3 = 2130969448;

        public static final int live_start_recycler_empty_holder = 2130969449;

        public static final int live_start_shortcut = 2130969450;

        public static final int live_start_shortcut_item = 2130969451;

        public static final int live_start_shortcut_notice = 2130969452;

        public static final int live_start_shortcut_soon = 2130969453;

        public static final int livemaster_bubble_tip = 2130969476;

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

        public static final int merge_b_person_card_bottom_layout;

        public static final int merge_b_render_date_view;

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

        public static final int stub_b_im_swipe_guide = 2130969964;

        public static final int stub_b_pendant_banner = 2130969965;

        public static final int stub_b_pendant_layout = 2130969966;

        public static final int stub_b_swipe_basic_live_view;

        public static final int stub_b_swipe_consult_live_view;

        public static final int stub_b_swipe_consult_live_view_land;

        public static final int stub_b_swipe_date_live_view;

        public static final int stub_b_swipe_shop_live_land_view;

        public static final int stub_b_swipe_shop_live_view;

        public static final int support_simple_spinner_dropdown_item = 2130969973;

        public static final int view_red_envelope_pendant_layout;

        public static final int widget_b_banner_view;

        public static final int widget_b_locate = 2130970068;

        public static final int widget_b_prepare_cover_view = 2130970069;

        public static final int widget_b_price_input_view = 2130970070;

        public static final int widget_live_b_levels = 2130970073;

        public static final int widget_live_b_task_save = 2130970074;
    }

}
