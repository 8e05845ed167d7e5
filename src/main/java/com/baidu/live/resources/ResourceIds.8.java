package com.baidu.live.resources;

/*
 * Android resource ids: string ids and layout ids.
 */
public final class ResourceIds {

    /**
     * Ids of string resources, for calls such as getString. Each number must equal the id the
     * app's resource table assigns to that name. A wrong but in-range number silently yields
     * another string. An id with no entry makes Resources throw NotFoundException. Fields with a
     * literal initializer are constant variables, so Java copies their values into the code that
     * uses them. Changing one here has no effect on callers until they are rebuilt.
     */
    public static final class StringIds {
        /**
         * Worked example of the Android 0xPPTTEEEE id layout: 2131361949 is 0x7F0A009D, so package
         * 0x7F, type 0x0A, entry 0x009D (157). Every id in StringIds lies between 0x7F0A0000
         * (2131361792) and 0x7F0AFFFF. A value outside that range is not a string id of this
         * package.
         */
        public static final int ala_audio_live_prepare_please_select_category = 2131361949;
        /**
         * Ids rise in the same order as the names sort. Gaps, such as 2131361949 to 2131361954,
         * are string entries that have no field here. Those ids belong to other strings, so a gap
         * value cannot be reused for a new name without changing the table.
         */
        public static final int ala_ban_by_admin = 2131361954;
        public static final int ala_ban_forever = 2131361955;
        public static final int ala_ban_one_week = 2131361957;
        public static final int ala_ban_revoke_user_confirm_message = 2131361958;
        public static final int ala_ban_revoke_user_confirm_title = 2131361959;
        public static final int ala_ban_session = 2131361960;
        public static final int ala_banned_by_admin_remind = 2131361961;
        public static final int ala_banned_by_admin_remind_unsupported_un_ban = 2131361962;
        public static final int ala_bottom_connect_waiting_tickdown = 2131361967;
        public static final int ala_bottom_connect_waiting_username = 2131361968;
        public static final int ala_bottom_track_consult_count = 2131361969;
        public static final int ala_bottom_track_consult_pre = 2131361970;
        public static final int ala_bottom_track_consult_space = 2131361971;
        public static final int ala_bottom_track_link_mic = 2131361972;
        public static final int ala_cannot_follow_tourist = 2131361975;
        public static final int ala_create_no_network = 2131361986;
        public static final int ala_create_not_wifi = 2131361987;
        public static final int ala_create_permission_audio = 2131361988;
        public static final int ala_create_permission_camera = 2131361989;
        public static final int ala_create_to_retry = 2131361990;
        public static final int ala_entry_live_failed = 2131361993;
        public static final int ala_forbid_send_msg_txt = 2131361996;
        public static final int ala_go_feedback_txt = 2131362034;
        public static final int ala_link_mic_apply_footer_load_error = 2131362057;
        public static final int ala_link_mic_apply_footer_loading = 2131362058;
        public static final int ala_link_mic_apply_queue_title_num_txt = 2131362060;
        public static final int ala_link_mic_apply_status_cancel = 2131362062;
        public static final int ala_link_mic_apply_status_fail = 2131362063;
        public static final int ala_link_mic_apply_status_know_it = 2131362064;
        public static final int ala_link_mic_apply_status_request_sending = 2131362065;
        public static final int ala_link_mic_apply_status_success = 2131362066;
        public static final int ala_link_mic_apply_status_title_fail = 2131362067;
        public static final int ala_link_mic_apply_status_title_refuse = 2131362068;
        public static final int ala_link_mic_apply_status_title_waiting = 2131362069;
        public static final int ala_link_mic_apply_status_waiting = 2131362070;
        public static final int ala_link_mic_apply_status_waiting_num = 2131362071;
        public static final int ala_link_mic_apply_user_default = 2131362072;
        public static final int ala_link_mic_apply_user_to_accept = 2131362073;
        public static final int ala_link_mic_apply_user_to_finish = 2131362074;
        public static final int ala_link_mic_connecting_another_apply_toast = 2131362075;
        public static final int ala_link_mic_consult_quit_alert_msg = 2131362076;
        public static final int ala_link_mic_error_try_toast = 2131362077;
        public static final int ala_link_mic_finished = 2131362078;
        public static final int ala_link_mic_invite_error_code_toast = 2131362079;
        public static final int ala_link_mic_menu_mute_close = 2131362084;
        public static final int ala_link_mic_menu_mute_open = 2131362085;
        public static final int ala_link_mic_mute_off_toast = 2131362087;
        public static final int ala_link_mic_mute_on_toast = 2131362088;
        public static final int ala_link_mic_quit_alert_cancel = 2131362091;
        public static final int ala_link_mic_quit_alert_msg = 2131362092;
        public static final int ala_link_mic_quit_alert_ok = 2131362093;
        public static final int ala_live_background_close_tip = 2131362103;
        public static final int ala_live_cancel = 2131362108;
        public static final int ala_live_chatroom_please_select_time = 2131362113;
        public static final int ala_live_chatroom_title_alert = 2131362114;
        public static final int ala_live_confirm = 2131362116;
        public static final int ala_live_end_authen_msg = 2131362118;
        public static final int ala_live_goods_add = 2131362131;
        public static final int ala_live_goods_already_add_d_goods = 2131362132;
        public static final int ala_live_goods_profit_per_order_s = 2131362133;
        public static final int ala_live_host_screen_record_start = 2131362143;
        public static final int ala_live_master_red_envelope_min_sec_time_format = 2131362148;
        public static final int ala_live_master_red_packet_total_count = 2131362149;
        public static final int ala_live_modify_info_title = 2131362151;
        public static final int ala_live_more_info_title = 2131362157;
        public static final int ala_live_new_beauty_sw_close = 2131362170;
        public static final int ala_live_new_beauty_sw_open = 2131362171;
        public static final int ala_live_new_beauty_sw_tips = 2131362173;
        public static final int ala_live_not_agree_licence_toast = 2131362179;
        public static final int ala_live_prepare_at_least_6_word = 2131362181;
        public static final int ala_live_prepare_at_least_8_word = 2131362182;
        public static final int ala_live_prepare_locate_fail = 2131362206;
        public static final int ala_live_prepare_locate_opened_title = 2131362207;
        public static final int ala_live_prepare_locating = 2131362208;
        public static final int ala_live_prepare_please_select_begin_time = 2131362214;
        public static final int ala_live_prepare_please_select_category = 2131362215;
        public static final int ala_live_prepare_please_select_end_time = 2131362216;
        public static final int ala_live_prepare_short_of_d_words_yet = 2131362219;
        public static final int ala_live_prepare_title_alert = 2131362222;
        public static final int ala_live_prepare_title_alert_audio = 2131362223;
        public static final int ala_live_prepare_title_length_d_d = 2131362225;
        /**
         * Four variants follow, with and without _audio and _test. Each has its own id, so picking
         * the wrong field shows the wrong label with no error.
         */
        public static final int ala_live_start = 2131362233;
        public static final int ala_live_start_audio = 2131362234;
        public static final int ala_live_start_audio_test = 2131362235;
        public static final int ala_live_start_test = 2131362236;
        public static final int ala_live_tag_edit_cancel = 2131362253;
        public static final int ala_live_tag_edit_confirm = 2131362254;
        public static final int ala_live_vote_add_title = 2131362256;
        public static final int ala_live_vote_add_vote = 2131362257;
        public static final int ala_live_vote_create_vote = 2131362258;
        public static final int ala_live_vote_del = 2131362259;
        public static final int ala_live_vote_join_num_d = 2131362261;
        public static final int ala_live_vote_modify_vote = 2131362263;
        /**
         * The remaining option hints, 2 through 4, are assigned in the static block. Their ids
         * continue this one: 2131362264, then 2131362265 to 2131362267.
         */
        public static final int ala_live_vote_option_hint_1 = 2131362264;
        /**
         * This is 0x7F0A1090, entry 4240, well past the others listed, but still in the same
         * 0x7F0A string type. Its gap from the previous id is not a separate range.
         */
        public static final int zeus_uninstall = 2131366032;

        // Ids of string resources declared elsewhere in this class.
        static {
            // Values set in this static block are not compile-time constants, unlike the ones with
            // initializers above. Callers read them when StringIds is initialized rather than
            // having them copied in, and they cannot be used as case labels in a switch. They
            // still share the 0x7F0A prefix of the other string ids. For example, 2131362265 is
            // 0x7F0A01D9.
            ala_live_vote_option_hint_2 = 2131362265;
            ala_live_vote_option_hint_3 = 2131362266;
            ala_live_vote_option_hint_4 = 2131362267;
            ala_live_vote_status_audit_reject = 2131362270;
            ala_live_vote_status_auditing = 2131362271;
            ala_live_vote_status_end_already = 2131362272;
            ala_live_vote_status_published = 2131362273;
            ala_live_vote_status_recall = 2131362274;
            ala_live_vote_status_stop = 2131362275;
            ala_live_vote_status_voting = 2131362276;
            ala_live_vote_status_wait_audit = 2131362277;
            ala_live_vote_status_wait_publish = 2131362278;
            ala_live_vote_title_list_d_num = 2131362279;
            ala_master_live_mute_close_tip = 2131362286;
            ala_master_live_mute_open_tip = 2131362287;
            ala_master_live_net_tip_1 = 2131362288;
            ala_master_live_net_tip_2 = 2131362289;
            ala_master_live_net_tip_3 = 2131362290;
            ala_mirror_close = 2131362294;
            ala_mirror_open = 2131362295;
            ala_operation_panel_text_ask_answer_off = 2131362298;
            ala_operation_panel_text_ask_answer_on = 2131362299;
            ala_operation_panel_text_camera = 2131362303;
            ala_operation_panel_text_end_live_remind = 2131362304;
            ala_operation_panel_text_enter = 2131362305;
            ala_operation_panel_text_fan_base = 2131362307;
            ala_operation_panel_text_interactive = 2131362310;
            ala_operation_panel_text_link_mic_off = 2131362312;
            ala_operation_panel_text_link_mic_on = 2131362313;
            ala_operation_panel_text_microphone = 2131362314;
            ala_operation_panel_text_mirror_off = 2131362315;
            ala_operation_panel_text_mirror_on = 2131362316;
            ala_operation_panel_text_notice = 2131362318;
            ala_operation_panel_text_room_manage = 2131362320;
            ala_operation_panel_text_setting = 2131362321;
            ala_operation_panel_text_share = 2131362322;
            ala_person_desc_default_text = 2131362334;
            ala_person_report_online_success = 2131362364;
            ala_remove_manager = 2131362374;
            ala_room_manager_add = 2131362376;
            ala_room_manager_remove = 2131362380;
            ala_set_manager = 2131362387;
            ala_silent_ban = 2131362394;
            ala_silent_info = 2131362397;
            ala_silent_revoke = 2131362398;
            ala_silent_user_forever_confirm_message = 2131362400;
            ala_silent_user_one_week_confirm_message = 2131362401;
            ala_silent_user_session_confirm_message = 2131362402;
            ala_silent_user_title = 2131362403;
            ala_yy_plugin_not_loaded = 2131362423;
            // This name breaks from the ala_ prefix but stays in name order. Its id, 0x7F0A0710,
            // still follows the one before it.
            ar_beauty_is_reset = 2131362448;
            audio_open_failed_dialog_msg = 2131362462;
            beauty_yuantu = 2131362658;
            bjh_answer_btn_finish_tip = 2131362666;
            bjh_answer_btn_start_tip = 2131362667;
            bjh_answer_dialog_content_1 = 2131362668;
            bjh_answer_dialog_content_2 = 2131362669;
            bjh_answer_dialog_content_3 = 2131362670;
            bjh_answer_no_question_tip = 2131362672;
            bjh_answer_praise_logan = 2131362673;
            bjh_answer_tip_txt = 2131362674;
            bjh_answer_title_desc = 2131362675;
            bjh_answered_tip = 2131362677;
            bjh_answering_tip = 2131362678;
            bjh_ec_answer_btn_complete_tip = 2131362679;
            bjh_ec_answer_btn_finish_tip = 2131362680;
            bjh_ec_answer_btn_start_tip = 2131362681;
            bjh_link_mic_fail_alert_msg = 2131362682;
            bjh_link_mic_fail_alert_msg_consult_live = 2131362683;
            bjh_link_mic_tip_txt = 2131362684;
            bjh_new_un_answer_tips = 2131362685;
            bjh_user_gift_count_desc = 2131362687;
            bjh_user_question_count_desc = 2131362688;
            bjh_vote_num_suffix = 2131362689;
            bjh_waiting_answer_tip = 2131362691;
            camera_open_failed_dialog_msg = 2131362710;
            close_pay_live_ok_btn = 2131362734;
            close_pay_live_tip_content = 2131362735;
            device_not_support_beauty_toast_msg = 2131362860;
            du_point_prompt_message = 2131362973;
            du_point_prompt_positive = 2131362974;
            du_point_prompt_title = 2131362975;
            enter_msg_off_tip = 2131363004;
            enter_msg_on_tip = 2131363005;
            forbid_msg_tip = 2131363067;
            hint_title = 2131363102;
            hk_audio_live_upload_cover = 2131363112;
            hk_live_input_tag = 2131363114;
            hk_live_upload_cover = 2131363116;
            hk_live_upload_vertical_cover = 2131363117;
            live_age_16_check_hint = 2131363203;
            live_age_16_done = 2131363204;
            live_age_18_check_hint = 2131363205;
            live_age_18_done = 2131363206;
            live_audio_chat_apply_connect_count_down = 2131363214;
            live_audio_chat_config_cancel = 2131363215;
            live_audio_chat_config_del_image_cancel = 2131363216;
            live_audio_chat_config_del_image_confirm = 2131363217;
            live_audio_chat_config_del_image_remind = 2131363218;
            live_audio_chat_config_delete_item = 2131363219;
            live_audio_chat_config_fee_limit = 2131363220;
            live_audio_chat_config_save = 2131363223;
            live_audio_chat_config_save_remind = 2131363224;
            live_audio_chat_connecting = 2131363226;
            live_audio_chat_fee_count_title = 2131363227;
            live_audio_chat_fee_unselected_title = 2131363228;
            live_audio_chat_free_title = 2131363230;
            live_audio_chat_free_title_format = 2131363231;
            live_audio_chat_pay_connecting = 2131363233;
            live_audio_chat_pay_money = 2131363235;
            live_audio_chat_prompt_have_image_title = 2131363237;
            live_audio_chat_prompt_no_image_title = 2131363238;
            // The double underscore is part of the resource name. The field must keep it exactly
            // or it will not match the table entry.
            live_b__assess_nosupport_land = 2131363266;
            live_b_fan_base_bind_save = 2131363277;
            live_b_fan_base_bound = 2131363279;
            live_b_fan_base_count = 2131363280;
            live_b_fan_base_no_bind = 2131363281;
            live_b_fans_group_edit_open_txt = 2131363288;
            live_b_feeling_assess = 2131363296;
            live_b_i_know = 2131363298;
            live_b_max_input_d_words = 2131363300;
            live_b_open_live_test_intro = 2131363323;
            live_b_open_test_live = 2131363324;
            live_b_tv_gaokao_mic_tips_text = 2131363348;
            live_b_tv_gaokao_qa_tips_text = 2131363349;
            live_cancel = 2131363373;
            live_close_chatroom_no_action = 2131363378;
            live_close_confirm = 2131363379;
            live_close_confirm_coming = 2131363380;
            live_close_no_action = 2131363383;
            live_close_unhandle_order_confirm = 2131363384;
            live_closed = 2131363385;
            live_good_opera_failed = 2131363493;
            live_master_auction_bid_price_txt = 2131363515;
            live_master_auction_goods_outprice_tips = 2131363516;
            live_master_auction_goods_success_tips = 2131363517;
            live_master_auction_goods_success_txt = 2131363518;
            live_master_audiochat_config_additem = 2131363519;
            live_master_audiochat_price_hint = 2131363520;
            live_master_fee_del = 2131363523;
            live_master_fee_save = 2131363525;
            live_master_offer_price_txt = 2131363534;
            live_master_offer_time_txt = 2131363535;
            live_master_open_permission_gps_content = 2131363536;
            live_mic_appley_cancel_title = 2131363558;
            live_not_action_approve_failed = 2131363565;
            live_not_action_approving = 2131363566;
            live_not_action_not_approve = 2131363567;
            live_not_support_msg = 2131363569;
            live_order_cancel_failed = 2131363572;
            live_order_cancel_hint = 2131363573;
            live_order_cancel_success = 2131363574;
            live_order_chatroom_cancel_hint = 2131363577;
            live_order_live_confict_hint = 2131363579;
            live_order_pay_cancel_hint = 2131363580;
            live_other_devices_living_hint = 2131363585;
            live_over_name = 2131363586;
            live_prepare_please_input_good_at = 2131363593;
            live_prepare_please_input_intro = 2131363594;
            live_question_hint = 2131363603;
            live_question_title = 2131363604;
            live_room_share_fan_base_failed = 2131363657;
            live_room_share_fan_base_success = 2131363658;
            live_search_question_hint = 2131363665;
            live_start_consult_panel_item_income = 2131363679;
            live_start_consult_panel_item_state_started = 2131363685;
            live_start_time_judge_too_early = 2131363703;
            live_start_time_judge_too_early_chatroom = 2131363704;
            live_sure = 2131363711;
            live_welcomback_hint = 2131363776;
            name_audio_room_test_hint = 2131364827;
            operation_fail_tip = 2131364895;
            order_live_from_pc = 2131364897;
            order_live_pre_live_bjh_title = 2131364899;
            order_live_pre_live_title = 2131364903;
            polymerize_question_tip = 2131364980;
            preview_init_failed_dialog_msg = 2131364985;
            question_auto_close = 2131365048;
            question_i_see = 2131365050;
            reservation_order_limit_time = 2131365085;
            reservation_order_live_over = 2131365086;
            reservation_order_not_arrive_time = 2131365087;
            reservation_order_not_support_change_type = 2131365088;
            reservation_order_pre_time = 2131365089;
            reservation_order_time_over = 2131365090;
            sdk_attention_success_toast = 2131365203;
            sdk_cancel = 2131365207;
            sdk_confirm = 2131365214;
            sdk_crash_reopen_tips = 2131365218;
            sdk_dialog_cancel = 2131365221;
            sdk_dialog_ok = 2131365222;
            sdk_filter_beauty_no_arsource_tip = 2131365239;
            sdk_filter_beauty_no_data = 2131365240;
            sdk_isopen = 2131365261;
            sdk_know = 2131365262;
            sdk_live_iknow = 2131365277;
            sdk_net_fail_tip = 2131365307;
            sdk_network_not_available = 2131365313;
            sdk_no_network = 2131365315;
            sdk_open_permission_content = 2131365330;
            sdk_open_permission_title = 2131365331;
            sdk_prompt = 2131365362;
            sdk_reconnect = 2131365365;
            sdk_redpacket_snatch_host_alert = 2131365368;
            sdk_unfollow_success_toast = 2131365433;
            stream_upload_exception = 2131365553;
            switch_ask_answer_off_confirm_positive = 2131365567;
            switch_ask_answer_off_confirm_title = 2131365568;
            switch_ask_answer_off_confirm_title_answering = 2131365569;
            switch_ask_answer_off_failure = 2131365570;
            switch_ask_answer_off_success = 2131365571;
            switch_ask_answer_on_confirm_positive = 2131365572;
            switch_ask_answer_on_confirm_title = 2131365573;
            switch_ask_answer_on_failure = 2131365574;
            switch_ask_answer_on_success = 2131365575;
            switch_link_mic_not_allow = 2131365576;
            switch_link_mic_off_confirm_positive = 2131365577;
            switch_link_mic_off_confirm_title = 2131365578;
            switch_link_mic_off_confirm_title_linking = 2131365579;
            switch_link_mic_off_failure = 2131365580;
            switch_link_mic_off_success = 2131365581;
            switch_link_mic_on_confirm_positive = 2131365582;
            switch_link_mic_on_confirm_title = 2131365583;
            switch_link_mic_on_failure = 2131365584;
            switch_link_mic_on_success = 2131365585;
            // Highest string id shown in the static block: 2131365841 is 0x7F0A0FD1, entry 4049.
            // It is still below zeus_uninstall's entry 4240.
            unforbid_msg_tip = 2131365841;
        }
    }

    /**
     * Ids of layout resources, all in the 0x7F04 type range. 2130968576 is 0x7F040000 (entry 0)
     * and 2130968590 is 0x7F04000E (entry 14). The fifteen entries shown are consecutive with no
     * gaps. Like the string ids, these are constant variables and are copied into callers.
     */
    public static final class Layout2 {
        /**
         * First entry of the layout type: 2130968576 minus 0x7F040000 is 0, so entry index 0.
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
        /**
         * Last listed entry, index 14. The next layout, if any, would be 2130968591 (0x7F04000F).
         */
        public static final int abc_list_menu_item_checkbox = 2130968590;
    }
}
