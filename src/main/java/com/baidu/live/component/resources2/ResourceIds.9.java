package com.baidu.live.component.resources2;

/**
 * Every field below is static final with a literal int initializer, which makes it a compile-time
 * constant. javac copies the value into each class that reads it instead of loading it at run
 * time. So a changed value here reaches its callers only once they are recompiled as well.
 */
public final class ResourceIds {

    /**
     * Drawable resource identifiers for the live show components.
     */
    public static final class Drawable2 {
        /**
         * The values in this block rise strictly from top to bottom, and no two fields share a
         * value. Each name therefore maps to exactly one id, and each id back to exactly one name.
         * New fields need to keep both properties. A duplicate would make two names
         * indistinguishable wherever the id is compared, and javac rejects a switch whose case
         * labels hold the same constant value twice.
         */
        public static final int liveshow_collection_item_tag_back_bg = 2130839996;
        /**
         * This _1 field happens to be its base field plus one (2130839996 + 1 = 2130839997). That
         * holds only for some pairs, so each id should be referred to by its own name and never
         * derived from another by arithmetic.
         */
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
        /**
         * The step from 2130840017 to 2130840024 skips six values, so the sequence has holes. Code
         * that walks ids by counting up from one field would reach values that no field in this
         * class defines.
         */
        public static final int liveshow_consult_comment_star_selected = 2130840024;
        public static final int liveshow_consult_comment_star_udselected = 2130840025;
        public static final int liveshow_consult_list_bottom_bar_exemption_bg = 2130840051;
        /**
         * This _1 field has no unsuffixed counterpart in this class, so a suffixed name cannot be
         * assumed to pair with a base name.
         */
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
        public static final int liveshow_coupon_no_network_1 = 2130840122;
        public static final int liveshow_coupon_not_available_seal_1 = 2130840124;
        public static final int liveshow_coupon_received_seal_icon_1 = 2130840129;
        public static final int liveshow_cover_placeholder = 2130840132;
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
        public static final int liveshow_goods_auction_list_finsh_bg_1 = 2130840252;
        public static final int liveshow_goods_back_to_live_view_bg_1 = 2130840255;
        public static final int liveshow_goods_cart_btn_normal = 2130840256;
        public static final int liveshow_goods_cart_btn_selector = 2130840257;
        public static final int liveshow_goods_list_action_btn_bg_1 = 2130840260;
        public static final int liveshow_goods_list_action_btn_disabled_1 = 2130840262;
        public static final int liveshow_goods_list_action_btn_normal_1 = 2130840264;
        public static final int liveshow_goods_list_action_btn_pressed_1 = 2130840266;
        public static final int liveshow_goods_list_ask_1 = 2130840268;
        public static final int liveshow_goods_list_buycout_bg_1 = 2130840271;
        public static final int liveshow_goods_list_buycout_fg_1 = 2130840273;
        public static final int liveshow_goods_list_coupon_bg_1 = 2130840275;
        public static final int liveshow_goods_list_divider_1 = 2130840277;
        public static final int liveshow_goods_list_health_top_img_1 = 2130840280;
        public static final int liveshow_goods_list_index_bg_1 = 2130840284;
        public static final int liveshow_goods_list_introduce_bg_1 = 2130840286;
        public static final int liveshow_goods_list_item_askexplain_btn_bg_1 = 2130840287;
        public static final int liveshow_goods_list_item_askexplain_btn_icon_1 = 2130840289;
        public static final int liveshow_goods_list_item_askexplain_btn_icon_unfocused_1 = 2130840291;
        public static final int liveshow_goods_list_item_askexplain_btn_unfocused_1 = 2130840292;
        public static final int liveshow_goods_list_item_replay_btn_icon_1 = 2130840295;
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
        /**
         * The numbered fields run consecutively, 2130840340 to 2130840342, directly after
         * liveshow_item_voice_playing at 2130840339. That adjacency comes only from the values
         * written here, so each one should still be referenced by name rather than by offset from
         * the first.
         */
        public static final int liveshow_item_voice_playing_1 = 2130840340;
        public static final int liveshow_item_voice_playing_2 = 2130840341;
        public static final int liveshow_item_voice_playing_3 = 2130840342;
        public static final int liveshow_join_fans_group = 2130840343;
        public static final int liveshow_keyboard_icon = 2130840345;
        public static final int liveshow_keyboard_icon_1 = 2130840346;
        /**
         * This name and liveshow_land_video_resolution_item_selector differ only by the doubled
         * underscore, yet they hold different values (2130840347 and 2130840356). They are
         * separate fields, and one cannot be used in place of the other.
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
         * liveshow_menu_login_portrait_1 is 2130840372 and this field is 2130840374. Even names
         * listed next to each other can be two or more apart, which is another reason not to
         * compute one id from a neighbour.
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
        public static final int liveshow_pay_consult_goods_bg_icon = 2130840401;
        public static final int liveshow_pay_consult_goods_bg_more = 2130840402;
        public static final int liveshow_pay_live_payment_bg_selector = 2130840403;
        public static final int liveshow_pay_live_payment_bg_selector_1 = 2130840404;
        public static final int liveshow_payment_bg_click_replay_1 = 2130840411;
        public static final int liveshow_payment_rule_bg_1 = 2130840415;
        public static final int liveshow_payment_rule_button_blue_bg_1 = 2130840417;
        public static final int liveshow_payment_rule_button_red_bg_1 = 2130840419;
        public static final int liveshow_placeholder_above_gift_panel = 2130840427;
        public static final int liveshow_placeholder_above_graffiti_panel = 2130840428;
        public static final int liveshow_play_status_bg = 2130840429;
        public static final int liveshow_playback_icon = 2130840430;
        public static final int liveshow_playback_playing = 2130840431;
        public static final int liveshow_player_bg = 2130840433;
        public static final int liveshow_player_drag_percent_bg = 2130840434;
        public static final int liveshow_player_net_error_btn_bg = 2130840435;
        public static final int liveshow_player_net_error_btn_bg_default = 2130840436;
        public static final int liveshow_player_net_error_btn_bg_pressed = 2130840437;
        public static final int liveshow_player_percent_bg = 2130840438;
        public static final int liveshow_player_percent_empty_bg = 2130840439;
        public static final int liveshow_player_playbtn_bg = 2130840440;
        public static final int liveshow_player_speed_bg_big = 2130840441;
        public static final int liveshow_player_speed_bg_small = 2130840442;
        public static final int liveshow_player_speed_tip_bg = 2130840443;
        public static final int liveshow_player_switch_exit_full_screen_selector = 2130840444;
        public static final int liveshow_player_switch_full_screen_selector = 2130840445;
        public static final int liveshow_player_tip_bg = 2130840446;
        public static final int liveshow_plus_v_max = 2130840447;
        public static final int liveshow_popups_bg = 2130840448;
        public static final int liveshow_qa_playback_bg = 2130840452;
        public static final int liveshow_qa_playback_bg_1 = 2130840453;
        public static final int liveshow_query_ask_toast_bg = 2130840455;
        public static final int liveshow_quick_share_wechat = 2130840457;
        public static final int liveshow_rank_author_avatar_bg_copper = 2130840458;
        public static final int liveshow_rank_author_avatar_bg_gold = 2130840459;
        /**
         * This name is spelled sliver, while liveshow_rank_list_item_silver further down uses
         * silver. Each reference has to match the spelling of the field it means, or it will not
         * compile.
         */
        public static final int liveshow_rank_author_avatar_bg_sliver = 2130840460;
        public static final int liveshow_rank_list_divider_1 = 2130840464;
        public static final int liveshow_rank_list_item_category_bg_1 = 2130840466;
        public static final int liveshow_rank_list_item_copper = 2130840467;
        public static final int liveshow_rank_list_item_followed_bg_1 = 2130840469;
        public static final int liveshow_rank_list_item_gold = 2130840470;
        public static final int liveshow_rank_list_item_living_tag_bg = 2130840471;
        public static final int liveshow_rank_list_item_living_tag_bg_1 = 2130840472;
        public static final int liveshow_rank_list_item_living_tag_bg_new = 2130840473;
        public static final int liveshow_rank_list_item_silver = 2130840474;
        public static final int liveshow_rank_list_title_bar_bg_1 = 2130840476;
        public static final int liveshow_rank_list_title_bar_bg_hfull_1 = 2130840478;
        public static final int liveshow_rank_list_top1_bg = 2130840479;
        public static final int liveshow_rank_list_top1_bg_1 = 2130840480;
        public static final int liveshow_rank_list_top2_bg = 2130840481;
        public static final int liveshow_rank_list_top2_bg_1 = 2130840482;
        public static final int liveshow_rank_list_top3_bg = 2130840483;
        public static final int liveshow_rank_list_top3_bg_1 = 2130840484;
        public static final int liveshow_rank_user_view_support_bg_1 = 2130840487;
        public static final int liveshow_recommend_item_bg = 2130840500;
        public static final int liveshow_recommend_more_error = 2130840501;
        public static final int liveshow_recommend_more_error_1 = 2130840502;
        public static final int liveshow_recommend_more_error_no_data = 2130840504;
        public static final int liveshow_recommend_more_error_no_data_1 = 2130840505;
        public static final int liveshow_recommend_more_error_no_network = 2130840506;
        public static final int liveshow_recommend_more_error_no_network_1 = 2130840507;
        public static final int liveshow_recommend_more_tag_connect_1 = 2130840511;
        public static final int liveshow_recommend_more_tag_hongbao_1 = 2130840513;
        public static final int liveshow_recommend_more_tag_hot_1 = 2130840515;
        public static final int liveshow_recommend_more_tag_lottery_1 = 2130840517;
        public static final int liveshow_recommend_more_tag_sale_1 = 2130840519;
        public static final int liveshow_recommend_tag = 2130840522;
        public static final int liveshow_recommend_tag_bg_style2_1 = 2130840525;
        public static final int liveshow_record_del = 2130840526;
        public static final int liveshow_refresh_play = 2130840539;
        public static final int liveshow_refresh_play_selector = 2130840540;
        public static final int liveshow_report = 2130840541;
        public static final int liveshow_retry_btn_bg = 2130840542;
        public static final int liveshow_scroll_bar_thumb_vertical = 2130840545;
        public static final int liveshow_sdk_icon_live_close = 2130840546;
        public static final int liveshow_seekbar_thumb = 2130840553;
        public static final int liveshow_seekbar_thumb_new = 2130840554;
        public static final int liveshow_send_msg_edit_bg = 2130840556;
        public static final int liveshow_send_msg_edit_bg_1 = 2130840557;
        public static final int liveshow_send_msg_words_consult_bg = 2130840558;
        public static final int liveshow_send_question_bg = 2130840559;
        public static final int liveshow_send_question_bg_1 = 2130840560;
        public static final int liveshow_send_question_landscape_bg = 2130840561;
        public static final int liveshow_send_question_notice_close = 2130840562;
        public static final int liveshow_send_question_notice_layout_bg = 2130840563;
        public static final int liveshow_send_question_notice_text_bg = 2130840564;
        public static final int liveshow_send_question_tag = 2130840565;
        public static final int liveshow_sendmsg_cursor = 2130840566;
        public static final int liveshow_shop_fans_group_join_level_bg = 2130840567;
        public static final int liveshow_shopping_list_action_btn_bg = 2130840573;
        public static final int liveshow_shopping_list_action_btn_normal = 2130840574;
        public static final int liveshow_shopping_list_action_btn_pressed = 2130840575;
        public static final int liveshow_shopping_tips_bg = 2130840578;
        public static final int liveshow_shopping_tips_bg_new = 2130840579;
        public static final int liveshow_shopping_tips_icon = 2130840581;
        public static final int liveshow_shopping_tips_icon_new = 2130840582;
        public static final int liveshow_shortcut_chat_item_bg = 2130840584;
        public static final int liveshow_show_follow_color = 2130840585;
        public static final int liveshow_show_input = 2130840586;
        public static final int liveshow_show_input_selector = 2130840587;
        public static final int liveshow_show_unfollow_color = 2130840588;
        public static final int liveshow_silence = 2130840589;
        public static final int liveshow_sound_bd1 = 2130840590;
        public static final int liveshow_sound_bd2 = 2130840591;
    }
}
