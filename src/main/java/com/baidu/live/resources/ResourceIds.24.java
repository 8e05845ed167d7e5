package com.baidu.live.resources;

// Nested drawable and dimension resource id constants.
public final class ResourceIds {

    /**
     * Drawable declares its ids in two ways. The fields up to sticker_unload are blank finals
     * filled in by the static block below. The fields from sub_tab_bg on have their values in the
     * declaration. Each way behaves differently for callers, so moving a field from one group to
     * the other changes how callers see it.
     */
    public static final class Drawable {
        /**
         * Because this field has no initializer, it is not a compile-time constant. Callers read
         * it from Drawable at run time, and that first read runs Drawable's static initializer. It
         * also cannot be used as a switch case label or an annotation element value, since both of
         * those need a constant expression.
         */
        public static final int account_user_login_img;
        public static final int ala_ec_question_end_bg;
        public static final int ala_ec_question_start_bg;
        public static final int ala_live_anonymous_img;
        public static final int ala_live_consult_mic_countdown_text_bg;
        public static final int ala_live_liveing_popup_normal_bg;
        public static final int ala_live_liveing_popup_normal_land_bg;
        public static final int ala_live_master_audiochat_add_item;
        public static final int ala_live_master_publish_red_packet_btn_bg;
        public static final int ala_live_master_publish_red_packet_btn_unclickable_bg;
        public static final int ala_live_master_publish_red_packet_child_config_select_bg;
        public static final int ala_live_master_publish_red_packet_child_config_unselect_bg;
        public static final int ala_master_more_menu_icon_microphone_off;
        public static final int ala_master_more_menu_icon_microphone_on;
        public static final int ala_master_play_idea_feeling_assess;
        public static final int ala_room_manager_add_btn_bg;
        public static final int ala_room_manager_remove_btn_bg;
        public static final int ala_shoubai_person_white_corner_portrait;
        public static final int ala_shoubai_person_white_corner_scapeland;
        public static final int ar_beauty_bigeye;
        public static final int ar_beauty_blur;
        public static final int ar_beauty_chin;
        public static final int ar_beauty_nose;
        public static final int ar_beauty_reset;
        public static final int ar_beauty_thinface;
        public static final int ar_beauty_white;
        public static final int bg_dialog_left_radius_18;
        public static final int bg_dialog_top_radius_18;
        public static final int btn_back;
        public static final int btn_camera_mirror;
        public static final int btn_camera_mirror_off;
        public static final int btn_enter_msg_off;
        public static final int btn_enter_msg_on;
        public static final int camera_focus;
        public static final int divider_b_person_card_bottom_layout;
        public static final int divider_b_rv_mic_pay_item;
        public static final int filter_beauty_item_bg;
        public static final int ic_live_b_online_user_empty;
        public static final int ic_live_b_task_question_description;
        public static final int ic_record_reverse;
        public static final int icon_live_anchor_block_list;
        public static final int icon_live_anchor_camera_n;
        public static final int icon_live_anchor_interactive;
        public static final int icon_live_anchor_share;
        public static final int icon_live_close_help;
        public static final int icon_live_end_remind_off;
        public static final int icon_live_end_remind_on;
        public static final int icon_no_network;
        public static final int icon_rob_red_envelope_pendant;
        public static final int live_audio_chat_apply_waiting_button_bg;
        public static final int live_audio_chat_connecting_button_bg;
        public static final int live_b_bg_btn_blue_25;
        public static final int live_b_bg_person_card_bottom_layout_divider;
        public static final int live_b_date_bg_gradient_date_live;
        public static final int live_b_ic_shop_shot_camer;
        public static final int live_b_ic_shop_shot_corner;
        public static final int live_b_probar_white;
        public static final int live_master_no_question;
        public static final int live_master_official_reminder_warning_icon;
        public static final int live_master_praised;
        public static final int live_master_praised_grey;
        public static final int live_master_rv_divider_dp_8;
        public static final int live_master_shopping_tips_icon_new;
        public static final int live_master_track_bar_bg;
        public static final int live_master_track_status_pre_view;
        public static final int live_master_unpraise;
        public static final int live_start_consult_waiting_land_bg;
        public static final int live_start_consult_waiting_portrait_bg;
        public static final int live_start_shortcut_icon_fan_base;
        public static final int live_start_shortcut_icon_notice;
        public static final int liveshow_voice_pendant_mute;
        public static final int pic_avatar_moren;
        public static final int sdk_dialog_background;
        public static final int sdk_pic_mycenter_avatar_def;
        public static final int sdk_transparent_bg;
        public static final int sticker_loading;
        public static final int sticker_unload;
        /**
         * From here on each field is a compile-time constant, so javac copies the number into
         * every caller's class file. Changing a value here only reaches callers after they are
         * recompiled. Values do not follow name order: sub_tab_bg = 2130841846 is listed above
         * subscribe_recommend_loading = 2130841391. Code must not assume the ids are sorted or
         * contiguous.
         */
        public static final int sub_tab_bg = 2130841846;
        public static final int subscribe_recommend_loading = 2130841391;
        public static final int switch_thumb_checked = 2130841396;
        public static final int switch_thumb_unchecked = 2130841397;
        public static final int switch_track_checked = 2130841398;
        public static final int switch_track_unchecked = 2130841399;
        public static final int switchbutton = 2130841400;
        public static final int switchbutton_tts = 2130841401;
        public static final int tab_bar_bg = 2130841402;
        public static final int tab_divider = 2130841403;
        /**
         * 2130841847 sits among neighbours in the 2130841403–2130841405 range. This is another
         * case where declaration order and value order differ.
         */
        public static final int tab_sub_item_normal_background = 2130841847;
        public static final int tab_sub_item_selector = 2130841405;
        public static final int timepicker_arrow = 2130841414;
        public static final int title_bg = 2130841415;
        public static final int title_button_new_normal = 2130841416;
        public static final int title_button_new_pressed = 2130841417;
        public static final int title_button_normal = 2130841418;
        public static final int title_button_pressed = 2130841419;
        public static final int title_button_selector = 2130841420;
        public static final int titlebar_normal_click_background = 2130841848;
        public static final int titlebar_zones_bg_selector = 2130841423;
        public static final int to_tencent_wifi = 2130841424;
        public static final int to_tencent_wifi_night = 2130841425;
        public static final int toast_button_view_bg = 2130841427;
        public static final int toast_img_bg = 2130841428;
        public static final int tooltip_frame_dark = 2130841438;
        public static final int tooltip_frame_light = 2130841439;
        /**
         * transparent_drawable = 2130841849 is the largest Drawable value. It stays below the
         * smallest Dimen value, 2131427328, so an id taken from one class never equals an id taken
         * from the other.
         */
        public static final int transparent_drawable = 2130841849;
        /**
         * 2130841779 is lower than the 2130841849 on the line above. Values drop back here, so
         * scanning for "the next id" by position gives wrong results.
         */
        public static final int video_detail_vote_up_clicked = 2130841779;
        public static final int video_detail_vote_up_normal = 2130841780;
        public static final int vote_dialog_background_black_corner = 2130841786;
        public static final int vote_dialog_background_black_corner_land = 2130841787;
        public static final int warm_gray_press = 2130841795;
        public static final int warm_nobutton_selector = 2130841796;
        public static final int warm_normal_blue = 2130841797;
        public static final int warm_press_blue = 2130841798;
        public static final int warm_white_gray = 2130841799;
        public static final int warm_yesbutton_selector = 2130841800;
        public static final int water_mark_bg = 2130841801;
        public static final int wenda_bottom_bar_edit_icon = 2130841804;
        public static final int wenda_bottom_bar_result_icon = 2130841805;
        public static final int xsearch_msg_pull_arrow_down = 2130841816;

        static {
            // Java's definite-assignment rule requires each blank final above to be assigned
            // exactly once before this block finishes. A new field added to the upper group
            // without a matching line here does not compile, and a second assignment to the same
            // field does not compile either. No assignment reads another field, so the lines in
            // this block can be reordered freely.
            account_user_login_img = 2130837592;
            ala_ec_question_end_bg = 2130837638;
            ala_ec_question_start_bg = 2130837639;
            ala_live_anonymous_img = 2130837685;
            ala_live_consult_mic_countdown_text_bg = 2130837719;
            ala_live_liveing_popup_normal_bg = 2130837754;
            ala_live_liveing_popup_normal_land_bg = 2130837755;
            ala_live_master_audiochat_add_item = 2130837757;
            ala_live_master_publish_red_packet_btn_bg = 2130837766;
            ala_live_master_publish_red_packet_btn_unclickable_bg = 2130837767;
            ala_live_master_publish_red_packet_child_config_select_bg = 2130837768;
            ala_live_master_publish_red_packet_child_config_unselect_bg = 2130837769;
            ala_master_more_menu_icon_microphone_off = 2130837839;
            ala_master_more_menu_icon_microphone_on = 2130837840;
            ala_master_play_idea_feeling_assess = 2130837841;
            ala_room_manager_add_btn_bg = 2130837850;
            ala_room_manager_remove_btn_bg = 2130837851;
            ala_shoubai_person_white_corner_portrait = 2130837854;
            ala_shoubai_person_white_corner_scapeland = 2130837855;
            ar_beauty_bigeye = 2130837887;
            ar_beauty_blur = 2130837888;
            ar_beauty_chin = 2130837889;
            ar_beauty_nose = 2130837891;
            ar_beauty_reset = 2130837892;
            ar_beauty_thinface = 2130837893;
            ar_beauty_white = 2130837894;
            bg_dialog_left_radius_18 = 2130838196;
            bg_dialog_top_radius_18 = 2130838201;
            btn_back = 2130838331;
            btn_camera_mirror = 2130838334;
            btn_camera_mirror_off = 2130838335;
            btn_enter_msg_off = 2130838342;
            btn_enter_msg_on = 2130838343;
            camera_focus = 2130838357;
            divider_b_person_card_bottom_layout = 2130838505;
            divider_b_rv_mic_pay_item = 2130838506;
            filter_beauty_item_bg = 2130838738;
            ic_live_b_online_user_empty = 2130838804;
            ic_live_b_task_question_description = 2130838807;
            ic_record_reverse = 2130838836;
            icon_live_anchor_block_list = 2130838964;
            icon_live_anchor_camera_n = 2130838965;
            icon_live_anchor_interactive = 2130838969;
            icon_live_anchor_share = 2130838973;
            icon_live_close_help = 2130838977;
            icon_live_end_remind_off = 2130838978;
            icon_live_end_remind_on = 2130838979;
            icon_no_network = 2130839052;
            icon_rob_red_envelope_pendant = 2130839063;
            live_audio_chat_apply_waiting_button_bg = 2130839248;
            live_audio_chat_connecting_button_bg = 2130839249;
            live_b_bg_btn_blue_25 = 2130839253;
            live_b_bg_person_card_bottom_layout_divider = 2130839262;
            live_b_date_bg_gradient_date_live = 2130839287;
            live_b_ic_shop_shot_camer = 2130839321;
            live_b_ic_shop_shot_corner = 2130839322;
            live_b_probar_white = 2130839334;
            live_master_no_question = 2130839477;
            live_master_official_reminder_warning_icon = 2130839478;
            live_master_praised = 2130839481;
            live_master_praised_grey = 2130839482;
            live_master_rv_divider_dp_8 = 2130839513;
            live_master_shopping_tips_icon_new = 2130839516;
            live_master_track_bar_bg = 2130839519;
            live_master_track_status_pre_view = 2130839520;
            live_master_unpraise = 2130839521;
            live_start_consult_waiting_land_bg = 2130839584;
            live_start_consult_waiting_portrait_bg = 2130839585;
            live_start_shortcut_icon_fan_base = 2130839597;
            live_start_shortcut_icon_notice = 2130839598;
            liveshow_voice_pendant_mute = 2130840730;
            pic_avatar_moren = 2130840908;
            sdk_dialog_background = 2130841130;
            sdk_pic_mycenter_avatar_def = 2130841297;
            sdk_transparent_bg = 2130841328;
            // sticker_loading = 2130841389 and sticker_unload = 2130841390 are the highest values
            // set in this block. They stay below subscribe_recommend_loading = 2130841391, which
            // is the lowest of the initialized fields, so the two groups do not share a value.
            sticker_loading = 2130841389;
            sticker_unload = 2130841390;
        }
    }

    /**
     * Every Dimen field is a compile-time constant, so callers hold copies of these numbers, not
     * references to this class. Values run from 2131427328 (abc_alert_dialog_button_bar_height) to
     * 2131428371 (common_tool_bar_height). No two fields share a value, so a lookup by value maps
     * back to exactly one name. The largest value still fits a Java int literal, since 2131428371
     * < 2147483647. A value above that bound would not compile as an int.
     */
    public static final class Dimen {
        public static final int abc_action_bar_content_inset_material = 2131427598;
        public static final int abc_action_bar_content_inset_with_nav = 2131427599;
        /**
         * 2131427588 is lower than its neighbours 2131427599 and 2131427600. The abc_ ids are
         * spread across several separate ranges and are not numbered in name order.
         */
        public static final int abc_action_bar_default_height_material = 2131427588;
        public static final int abc_action_bar_default_padding_end_material = 2131427600;
        public static final int abc_action_bar_default_padding_start_material = 2131427601;
        public static final int abc_action_bar_elevation_material = 2131428106;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131428107;
        public static final int abc_action_bar_overflow_padding_end_material = 2131428108;
        public static final int abc_action_bar_overflow_padding_start_material = 2131428109;
        public static final int abc_action_bar_stacked_max_height = 2131428110;
        public static final int abc_action_bar_stacked_tab_max_width = 2131428111;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131428112;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131428113;
        public static final int abc_action_button_min_height_material = 2131428114;
        public static final int abc_action_button_min_width_material = 2131428115;
        public static final int abc_action_button_min_width_overflow_material = 2131428116;
        /**
         * This is the lowest Dimen value, listed between ids near 2131428116. Position in the list
         * says nothing about magnitude.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131427328;
        public static final int abc_alert_dialog_button_dimen = 2131428117;
        public static final int abc_button_inset_horizontal_material = 2131428118;
        public static final int abc_button_inset_vertical_material = 2131428119;
        public static final int abc_button_padding_horizontal_material = 2131428120;
        public static final int abc_button_padding_vertical_material = 2131428121;
        public static final int abc_cascading_menus_min_smallest_width = 2131428122;
        /**
         * abc_config_prefDialogWidth belongs to the 2131427588–2131427601 block together with the
         * abc_dialog_fixed_* and abc_dialog_min_width_* ids. The ids around it fall in the
         * 2131428xxx range.
         */
        public static final int abc_config_prefDialogWidth = 2131427591;
        public static final int abc_control_corner_material = 2131428123;
        public static final int abc_control_inset_material = 2131428124;
        public static final int abc_control_padding_material = 2131428125;
        public static final int abc_dialog_corner_radius_material = 2131428126;
        public static final int abc_dialog_fixed_height_major = 2131427592;
        public static final int abc_dialog_fixed_height_minor = 2131427593;
        public static final int abc_dialog_fixed_width_major = 2131427594;
        public static final int abc_dialog_fixed_width_minor = 2131427595;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131428127;
        public static final int abc_dialog_list_padding_top_no_title = 2131428128;
        public static final int abc_dialog_min_width_major = 2131427596;
        public static final int abc_dialog_min_width_minor = 2131427597;
        public static final int abc_dialog_padding_material = 2131428129;
        public static final int abc_dialog_padding_top_material = 2131428130;
        public static final int abc_dialog_title_divider_material = 2131428131;
        public static final int abc_disabled_alpha_material_dark = 2131428132;
        public static final int abc_disabled_alpha_material_light = 2131428133;
        public static final int abc_dropdownitem_icon_width = 2131428134;
        public static final int abc_dropdownitem_text_padding_left = 2131428135;
        public static final int abc_dropdownitem_text_padding_right = 2131428136;
        public static final int abc_edit_text_inset_bottom_material = 2131428137;
        public static final int abc_edit_text_inset_horizontal_material = 2131428138;
        public static final int abc_edit_text_inset_top_material = 2131428139;
        public static final int abc_floating_window_z = 2131428140;
        public static final int abc_list_item_height_large_material = 2131428141;
        public static final int abc_list_item_height_material = 2131428142;
        public static final int abc_list_item_height_small_material = 2131428143;
        public static final int abc_list_item_padding_horizontal_material = 2131428144;
        public static final int abc_panel_menu_list_width = 2131428145;
        public static final int abc_progress_bar_height_material = 2131428146;
        public static final int abc_search_view_preferred_height = 2131428147;
        public static final int abc_search_view_preferred_width = 2131428148;
        public static final int abc_seekbar_track_background_height_material = 2131428149;
        public static final int abc_seekbar_track_progress_height_material = 2131428150;
        public static final int abc_select_dialog_padding_start_material = 2131428151;
        public static final int abc_switch_padding = 2131427612;
        public static final int abc_text_size_body_1_material = 2131428152;
        public static final int abc_text_size_body_2_material = 2131428153;
        public static final int abc_text_size_button_material = 2131428154;
        public static final int abc_text_size_caption_material = 2131428155;
        public static final int abc_text_size_display_1_material = 2131428156;
        public static final int abc_text_size_display_2_material = 2131428157;
        public static final int abc_text_size_display_3_material = 2131428158;
        public static final int abc_text_size_display_4_material = 2131428159;
        public static final int abc_text_size_headline_material = 2131428160;
        public static final int abc_text_size_large_material = 2131428161;
        public static final int abc_text_size_medium_material = 2131428162;
        public static final int abc_text_size_menu_header_material = 2131428163;
        public static final int abc_text_size_menu_material = 2131428164;
        public static final int abc_text_size_small_material = 2131428165;
        public static final int abc_text_size_subhead_material = 2131428166;
        /**
         * The two *_material_toolbar text sizes are 2131427589 and 2131427590. They sit in the low
         * block, apart from the other abc_text_size_* ids, which run from 2131428152 to
         * 2131428167.
         */
        public static final int abc_text_size_subtitle_material_toolbar = 2131427589;
        public static final int abc_text_size_title_material = 2131428167;
        public static final int abc_text_size_title_material_toolbar = 2131427590;
        public static final int account_action_bar_divide_height = 2131428170;
        public static final int account_action_bar_divide_width = 2131428171;
        public static final int account_action_bar_height = 2131428172;
        public static final int account_action_bar_right_img_width = 2131428173;
        public static final int account_action_bar_right_txt_margin = 2131428174;
        public static final int account_action_bar_right_zone_pad = 2131428175;
        public static final int account_action_bar_right_zone_padding = 2131428176;
        public static final int action_bar_left_operation_txt_size = 2131428177;
        public static final int action_bar_operation_image_inner_margin = 2131428178;
        public static final int action_bar_operation_image_padding = 2131428179;
        public static final int action_bar_operation_right_margin = 2131428180;
        public static final int action_bar_operation_txt_margin = 2131428181;
        public static final int action_bar_operation_txt_size = 2131428182;
        public static final int actionbar_menu_right_padding = 2131428183;
        public static final int actionbar_menu_top_padding = 2131428184;
        public static final int ai_radio_enter_margin = 2131428187;
        public static final int ala_live_master_popup_corners_radius = 2131428188;
        public static final int ala_master_dialog_corners = 2131428189;
        /**
         * ala_pop_radius = 2131427852 is the only value between the low abc_ block and 2131428106.
         * The next id above it is 2131428106.
         */
        public static final int ala_pop_radius = 2131427852;
        public static final int bd_action_bar_menu_max_height = 2131428221;
        /**
         * The int here is the id 2131428264, not a size of 0. The number in the name does not
         * describe this field's value, and that holds for every bdvideoplayer_dimens_* field.
         */
        public static final int bdvideoplayer_dimens_0dp = 2131428264;
        public static final int bdvideoplayer_dimens_102dp = 2131428265;
        public static final int bdvideoplayer_dimens_103dp = 2131428266;
        public static final int bdvideoplayer_dimens_11dp = 2131428267;
        public static final int bdvideoplayer_dimens_12dp = 2131428268;
        public static final int bdvideoplayer_dimens_13dp = 2131428269;
        public static final int bdvideoplayer_dimens_14dp = 2131428270;
        public static final int bdvideoplayer_dimens_16dp = 2131428271;
        public static final int bdvideoplayer_dimens_17_5dp = 2131428272;
        public static final int bdvideoplayer_dimens_23dp = 2131428273;
        public static final int bdvideoplayer_dimens_24_33dp = 2131428274;
        public static final int bdvideoplayer_dimens_24dp = 2131428275;
        public static final int bdvideoplayer_dimens_2dp = 2131428276;
        public static final int bdvideoplayer_dimens_31_5dp = 2131428277;
        public static final int bdvideoplayer_dimens_31dp = 2131428278;
        public static final int bdvideoplayer_dimens_32dp = 2131428279;
        public static final int bdvideoplayer_dimens_33dp = 2131428280;
        public static final int bdvideoplayer_dimens_42dp = 2131428281;
        public static final int bdvideoplayer_dimens_47dp = 2131428282;
        public static final int bdvideoplayer_dimens_4dp = 2131428283;
        public static final int bdvideoplayer_dimens_5dp = 2131428284;
        public static final int bdvideoplayer_dimens_66dp = 2131428285;
        public static final int bdvideoplayer_dimens_78dp = 2131428286;
        public static final int bdvideoplayer_dimens_7dp = 2131428287;
        public static final int big_pic_toast_height = 2131428288;
        public static final int big_pic_toast_margin = 2131428289;
        public static final int big_pic_toast_view_margin_bottom = 2131428290;
        public static final int bookmark_actionbar_txt_height = 2131428291;
        public static final int bookmark_actionbar_txt_width = 2131428292;
        public static final int bookmark_page_margin_top = 2131428293;
        public static final int bookmark_tab_indicator_height = 2131428294;
        public static final int bubble_horizontal_arrow_view_height = 2131428300;
        public static final int bubble_horizontal_arrow_view_width = 2131428301;
        public static final int bubble_padding_bottom = 2131428302;
        public static final int bubble_padding_left = 2131428303;
        public static final int bubble_padding_right = 2131428304;
        public static final int bubble_padding_top = 2131428305;
        public static final int bubble_radius = 2131428306;
        public static final int bubble_radius_d20 = 2131428307;
        public static final int bubble_text_line_space = 2131428308;
        public static final int bubble_text_max_width = 2131428309;
        public static final int bubble_text_min_width = 2131428310;
        public static final int bubble_text_size = 2131428311;
        public static final int bubble_vertical_arrow_view_height = 2131428312;
        public static final int bubble_vertical_arrow_view_width = 2131428313;
        public static final int button_toast_bg_stroke_width = 2131428314;
        public static final int button_toast_btn_corner_radius = 2131428315;
        public static final int button_toast_btn_height = 2131428316;
        public static final int button_toast_btn_text_size = 2131428317;
        public static final int button_toast_btn_width = 2131428318;
        public static final int button_toast_text_margin_horizon = 2131428319;
        public static final int button_toast_text_margin_vertical = 2131428320;
        public static final int button_toast_text_size = 2131428321;
        public static final int button_toast_view_corner_radius = 2131428322;
        public static final int button_toast_view_margin_bottom = 2131428323;
        public static final int cardview_compat_inset_shadow = 2131428324;
        public static final int cardview_default_elevation = 2131428325;
        public static final int cardview_default_radius = 2131428326;
        public static final int clickable_2_toast_container_margin_h = 2131428327;
        public static final int clickable_2_toast_diviver_margin_h = 2131428328;
        public static final int clickable_2_toast_lefticon_size = 2131428329;
        public static final int clickable_2_toast_lefttext_margin_left = 2131428330;
        public static final int clickable_2_toast_lefttext_margin_right = 2131428331;
        public static final int clickable_2_toast_righticon_margin_right = 2131428332;
        public static final int clickable_2_toast_righticon_size = 2131428333;
        public static final int clickable_toast_button_margin_left = 2131428334;
        public static final int clickable_toast_button_margin_right = 2131428335;
        public static final int clickable_toast_check_text_margin_left = 2131428336;
        public static final int clickable_toast_icon_height = 2131428337;
        public static final int clickable_toast_icon_margin_left = 2131428338;
        public static final int clickable_toast_icon_width = 2131428339;
        public static final int clickable_toast_line_height = 2131428340;
        public static final int clickable_toast_line_padding = 2131428341;
        public static final int clickable_toast_line_width = 2131428342;
        public static final int clickable_toast_multi_line_padding = 2131428343;
        public static final int clickable_toast_padding_bottom = 2131428344;
        public static final int clickable_toast_padding_top = 2131428345;
        public static final int clickable_toast_single_line_padding = 2131428346;
        public static final int clickable_toast_text_margin_left = 2131428347;
        public static final int clickable_toast_text_padding_right = 2131428348;
        public static final int clickable_toast_view_height = 2131428349;
        public static final int clickable_toast_view_margin_bottom = 2131428350;
        public static final int clickable_toast_view_shift_start_y = 2131428351;
        public static final int comment_list_item_icon_height = 2131428356;
        public static final int comment_list_item_icon_width = 2131428357;
        public static final int common_grid_indicator_height = 2131428358;
        public static final int common_grid_indicator_height2 = 2131428359;
        public static final int common_grid_indicator_margin = 2131428360;
        public static final int common_grid_row_margin = 2131428361;
        public static final int common_grid_tip_new_height = 2131428362;
        public static final int common_grid_tip_text_size = 2131428363;
        public static final int common_menu_gridview_indicator_height = 2131428364;
        public static final int common_menu_gridview_indicator_margin = 2131428365;
        public static final int common_menu_gridview_padding_bottom_1_rows = 2131428366;
        public static final int common_menu_gridview_padding_bottom_2_rows = 2131428367;
        public static final int common_menu_gridview_padding_top = 2131428368;
        public static final int common_menu_gridview_padding_view_height1 = 2131428369;
        public static final int common_menu_gridview_padding_view_height2 = 2131428370;
        /**
         * common_tool_bar_height holds the largest value in the class. Any new id added above
         * 2131428371 widens the range given in the Dimen comment.
         */
        public static final int common_tool_bar_height = 2131428371;
    }
}
