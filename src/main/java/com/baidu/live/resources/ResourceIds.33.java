package com.baidu.live.resources;

/**
 * Holds integer identifiers grouped by kind in nested classes. A field declared with a constant
 * initializer is a compile-time constant, so Java copies its number into every class that reads
 * it. After changing such a number, every reader must be recompiled or it keeps the old value.
 * Fields assigned in a static block are read at run time instead.
 */
public final class ResourceIds {
    /**
     * In this class every value rises in declaration order, including those set in the static
     * block. For example, accelerate_quad is 2131034124, alpha_in is 2131034136 and
     * anim_1yuan_gift_enter is 2131034138. The steps are uneven (12, then 2), so a missing
     * identifier cannot be found by counting from a neighbour.
     */
    public static final class Anim {
        public static final int abc_fade_in = 2131034112;
        public static final int abc_fade_out = 2131034113;
        public static final int abc_grow_fade_in_from_bottom = 2131034114;
        public static final int abc_popup_enter = 2131034115;
        public static final int abc_popup_exit = 2131034116;
        public static final int abc_shrink_fade_out_from_bottom = 2131034117;
        public static final int abc_slide_in_bottom = 2131034118;
        public static final int abc_slide_in_top = 2131034119;
        public static final int abc_slide_out_bottom = 2131034120;
        public static final int abc_slide_out_top = 2131034121;
        public static final int abc_tooltip_enter = 2131034122;
        public static final int abc_tooltip_exit = 2131034123;
        public static final int accelerate_quad = 2131034124;
        /**
         * This is a blank final, so the static block below must assign it exactly once, or the
         * class fails to compile. Because it is not a constant variable, it cannot be a switch
         * case label or an annotation element value. Reading it triggers initialization of Anim.
         */
        public static final int alpha_in;
        public static final int alpha_out;
        /**
         * 2131034138 follows alpha_out, whose value 2131034137 is assigned in the static block.
         */
        public static final int anim_1yuan_gift_enter = 2131034138;
        public static final int anim_1yuan_gift_exit = 2131034139;
        public static final int big_pic_toast_enter = 2131034147;
        public static final int big_pic_toast_exit = 2131034148;
        public static final int bottom_menu_appear = 2131034149;
        public static final int bottom_menu_disappear = 2131034150;
        public static final int brower_menu_close = 2131034151;
        public static final int brower_menu_open = 2131034152;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2131034153;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2131034154;
        public static final int btn_checkbox_to_checked_icon_null_animation = 2131034155;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2131034156;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2131034157;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2131034158;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2131034159;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2131034160;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2131034161;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2131034162;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2131034163;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2131034164;
        public static final int common_menu_popupwindow_grow_fade_in = 2131034165;
        public static final int common_menu_popupwindow_grow_fade_in_from_bottom = 2131034166;
        public static final int common_menu_popupwindow_shrink_fade_out = 2131034167;
        public static final int common_menu_popupwindow_shrink_fade_out_from_bottom = 2131034168;
        public static final int decelerate_quad = 2131034169;
        public static final int dialog_right_in = 2131034176;
        public static final int dialog_right_out = 2131034177;
        public static final int emotion_long_pressed_entry = 2131034181;
        public static final int emotion_long_pressed_exit = 2131034182;
        public static final int fade_out = 2131034184;
        public static final int feed_update_loading_progressbar_2 = 2131034185;
        public static final int fragment_close_enter = 2131034186;
        public static final int fragment_close_exit = 2131034187;
        public static final int fragment_fade_enter = 2131034188;
        public static final int fragment_fade_exit = 2131034189;
        public static final int fragment_fast_out_extra_slow_in = 2131034190;
        public static final int fragment_open_enter = 2131034191;
        public static final int fragment_open_exit = 2131034192;
        public static final int highlight_toast_show = 2131034196;
        public static final int hold = 2131034198;
        public static final int light_picture_fade_in = 2131034200;
        public static final int light_picture_fade_out = 2131034201;
        public static final int live_consulit_authorview_describe_in = 2131034202;
        public static final int live_consulit_authorview_describe_out = 2131034203;
        public static final int live_dialog_in = 2131034204;
        public static final int live_dialog_out = 2131034205;
        public static final int live_master_list_pop_half_enter_ani = 2131034208;
        public static final int live_master_list_pop_half_exit_ani = 2131034209;
        public static final int live_push_up_in = 2131034210;
        public static final int live_push_up_out = 2131034211;
        public static final int live_task_panel_item_in = 2131034212;
        public static final int liveshow_anim_from_bottom_to_top = 2131034213;
        public static final int liveshow_anim_from_top_to_bottom = 2131034214;
        public static final int liveshow_anim_scale_dialog_in = 2131034215;
        public static final int liveshow_anim_scale_dialog_out = 2131034216;
        public static final int liveshow_anim_scale_shop_pop_in = 2131034217;
        public static final int liveshow_anim_scale_shop_pop_out = 2131034218;
        public static final int liveshow_anim_task_panel_dialog_in = 2131034221;
        public static final int liveshow_author_pop_window_enter_anim = 2131034222;
        public static final int liveshow_author_pop_window_enter_anim_land = 2131034223;
        public static final int liveshow_author_pop_window_exit_anim = 2131034224;
        public static final int liveshow_author_pop_window_exit_anim_land = 2131034225;
        public static final int liveshow_dialog_exit = 2131034226;
        public static final int liveshow_from_left_to_right_anim = 2131034227;
        public static final int liveshow_from_right_to_left_anim = 2131034228;
        public static final int liveshow_layer_from_bottom_to_top_anim = 2131034229;
        public static final int liveshow_layer_from_left_to_right_anim = 2131034230;
        public static final int liveshow_layer_from_right_to_left_anim = 2131034231;
        public static final int liveshow_layer_from_top_to_bottom_anim = 2131034232;
        public static final int liveshow_list_pop_full_enter_ani = 2131034233;
        public static final int liveshow_list_pop_full_exit_ani = 2131034234;
        public static final int liveshow_list_pop_half_enter_ani = 2131034235;
        public static final int liveshow_list_pop_half_exit_ani = 2131034236;
        public static final int liveshow_subscribe_loading_progress = 2131034242;
        public static final int liveshow_white_loading_progress = 2131034243;
        public static final int notice_popupwindow_in = 2131034244;
        public static final int notice_popupwindow_out = 2131034245;
        public static final int novel_loading_progress = 2131034246;
        public static final int pop_window_dismiss_anim = 2131034249;
        public static final int pop_window_show_anim = 2131034250;
        public static final int progress_button_loading_progress = 2131034251;
        public static final int rotate_progressbar = 2131034253;
        /**
         * This and the next field are blank finals set in the static block to 2131034264 and
         * 2131034265. Those values fit between rotate_progressbar (2131034253) and
         * sdk_anim_alpha_0_to_1_duration_300 (2131034266), so the rising order holds.
         */
        public static final int sdk_activity_close_translate_to_right;
        public static final int sdk_activity_open_translate_from_right;
        /**
         * 2131034266 continues directly from sdk_activity_open_translate_from_right, which is
         * assigned 2131034265 in the static block.
         */
        public static final int sdk_anim_alpha_0_to_1_duration_300 = 2131034266;
        public static final int sdk_anim_alpha_1_to_0_duration_300 = 2131034267;
        public static final int sdk_dialog_ani_b2t_enter = 2131034268;
        public static final int sdk_dialog_ani_b2t_exit = 2131034269;
        public static final int sdk_dialog_ani_l2r_enter = 2131034270;
        public static final int sdk_dialog_ani_l2r_exit = 2131034271;
        public static final int sdk_dialog_ani_r2l_enter = 2131034272;
        public static final int sdk_dialog_ani_r2l_exit = 2131034273;
        public static final int sdk_dialog_ani_t2b_enter = 2131034274;
        public static final int sdk_dialog_ani_t2b_exit = 2131034275;
        public static final int sdk_dialog_enter = 2131034276;
        public static final int sdk_dialog_exit = 2131034277;
        public static final int sdk_fade_in = 2131034278;
        public static final int sdk_fade_out = 2131034279;
        public static final int sdk_in_from_bottom = 2131034280;
        public static final int sdk_in_from_right = 2131034281;
        public static final int sdk_out_to_bottom = 2131034282;
        public static final int sdk_out_to_right = 2131034283;
        public static final int sdk_push_right_in = 2131034284;
        public static final int sdk_push_right_out = 2131034285;
        public static final int sdk_push_top_in = 2131034286;
        public static final int sdk_push_top_out = 2131034287;
        /**
         * These two blank finals take 2131034288 and 2131034289 in the static block. That fills
         * the run from sdk_push_top_out (2131034287) to sdk_share_dialog_enter (2131034290)
         * without a gap.
         */
        public static final int sdk_push_up_in;
        public static final int sdk_push_up_out;
        public static final int sdk_share_dialog_enter = 2131034290;
        public static final int sdk_share_dialog_exit = 2131034291;
        public static final int sdk_translate_in_t2b_1500 = 2131034292;
        public static final int sdk_translate_out_b2t_1500 = 2131034293;
        public static final int skin_menu_close = 2131034294;
        public static final int skin_menu_open = 2131034295;
        public static final int slide_bottom_in_from_left = 2131034296;
        public static final int slide_bottom_out_to_left = 2131034297;
        public static final int slide_down = 2131034298;
        public static final int slide_in_from_bottom = 2131034299;
        public static final int slide_in_from_left = 2131034300;
        public static final int slide_in_from_right = 2131034301;
        public static final int slide_in_from_top = 2131034302;
        public static final int slide_in_left = 2131034303;
        public static final int slide_in_right = 2131034304;
        public static final int slide_out_left = 2131034305;
        public static final int slide_out_right = 2131034306;
        public static final int slide_out_to_bottom = 2131034307;
        public static final int slide_out_to_left = 2131034308;
        public static final int slide_out_to_right = 2131034309;
        public static final int slide_out_to_right_zadjustment_top = 2131034310;
        public static final int slide_up = 2131034311;
        public static final int t9_keyboard_layout_anim = 2131034312;
        public static final int t9_keyboard_show_anim = 2131034313;
        public static final int toast_enter = 2131034314;
        public static final int toast_exit = 2131034315;
        public static final int update_loading_progressbar_anim = 2131034339;
        public static final int wallet_base_slide_from_left = 2131034340;
        public static final int wallet_base_slide_from_right = 2131034341;
        public static final int wallet_base_slide_to_left = 2131034342;
        public static final int wallet_base_slide_to_right = 2131034343;

        // Assigned at class init, so these are not inlined as compile-time constants
        static {
            // Each line here pairs with a blank final declared above. None reads another field, so
            // the order of assignments does not matter. Removing a line, or assigning the same
            // field twice, is a compile error.
            alpha_in = 2131034136;
            alpha_out = 2131034137;
            sdk_activity_close_translate_to_right = 2131034264;
            sdk_activity_open_translate_from_right = 2131034265;
            sdk_push_up_in = 2131034288;
            sdk_push_up_out = 2131034289;
        }
    }

    /**
     * Each number is an identifier, not a colour value. color_333333 holds 2131558728, not the RGB
     * value 333333, and color_FFFF3333 holds 2131558793. Unlike in Anim, values here do not always
     * rise in declaration order, so a field's number cannot be inferred from its neighbours.
     */
    public static final class Color {
        /**
         * The fields without initializers, from here through sdk_cp_cont_g and a few further down,
         * are blank finals assigned in the static block at the end of this class.
         */
        public static final int ala_alc_51;
        public static final int ala_alc_53;
        public static final int ala_alc_70;
        public static final int ala_live_black_text;
        public static final int ala_live_black_text_50;
        public static final int ala_live_light_gray_text_color;
        public static final int color_000000_30;
        public static final int color_333333;
        public static final int color_3855D5;
        public static final int color_3A60FC;
        public static final int color_666666;
        public static final int color_FFFF3333;
        public static final int live_goods_coupon_bg;
        public static final int live_master_consult_tv_rejection;
        public static final int live_master_goods_auction_text_yellow;
        public static final int live_master_v12_content_black;
        public static final int live_master_v12_split_line_eee;
        public static final int live_master_v12_title_black;
        public static final int live_price_red_textcolor;
        public static final int live_user_list_item_top_three;
        public static final int liveshow_mic_pannel_avatar_boder;
        public static final int scan_text_divider;
        public static final int sdk_bjh_primary;
        public static final int sdk_black_alpha0;
        public static final int sdk_common_color_10106;
        public static final int sdk_common_color_10266;
        public static final int sdk_cp_cont_b;
        public static final int sdk_cp_cont_d;
        public static final int sdk_cp_cont_g;
        /**
         * This is the first field in this class with a constant initializer. Callers compiled
         * against it carry 2131560642 themselves.
         */
        public static final int sdk_enter_forum_search_text_color_1 = 2131560642;
        public static final int sdk_f2f2f2 = 2131560643;
        public static final int sdk_follow_color_n = 2131560644;
        public static final int sdk_follow_color_s = 2131560645;
        public static final int sdk_frs_miss_sign_color_1 = 2131560646;
        public static final int sdk_graffiti_mask_color_1 = 2131560647;
        public static final int sdk_gray = 2131560648;
        public static final int sdk_hk_gradient_color_end = 2131560649;
        /**
         * This blank final is assigned 2131560650, which fills the single gap between
         * sdk_hk_gradient_color_end (2131560649) and sdk_im_attention_color (2131560651).
         */
        public static final int sdk_hk_gradient_color_start;
        public static final int sdk_im_attention_color = 2131560651;
        /**
         * 2131561088 breaks the rising order. It sits between 2131560651 and 2131560652, and
         * sdk_navi_del_text, sdk_navi_done_text and sdk_navi_op_text continue from it with
         * 2131561089 to 2131561091.
         */
        public static final int sdk_im_barrage_switch_text_color = 2131561088;
        public static final int sdk_im_official_color = 2131560652;
        public static final int sdk_input_color_n = 2131560653;
        public static final int sdk_input_color_s = 2131560654;
        public static final int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
        public static final int sdk_live_buy_color_f6f7f8 = 2131560656;
        public static final int sdk_mem_center_vip_blue_1 = 2131560657;
        public static final int sdk_mem_center_vip_orange_n_1 = 2131560658;
        public static final int sdk_mem_center_vip_orange_s_1 = 2131560659;
        public static final int sdk_navi_del_text = 2131561089;
        public static final int sdk_navi_done_text = 2131561090;
        public static final int sdk_navi_op_text = 2131561091;
        public static final int sdk_noble_gift_entry_tip = 2131560660;
        /**
         * 2131561092 belongs to the higher run that also holds the sdk_navi fields. The next field
         * drops back to 2131560661.
         */
        public static final int sdk_ph_btn_next_step_color = 2131561092;
        public static final int sdk_ph_common_color_10226 = 2131560661;
        public static final int sdk_ph_common_color_10252 = 2131560662;
        public static final int sdk_ph_cp_link_tip_a_alpha30 = 2131560663;
        public static final int sdk_qm_main_color = 2131560664;
        public static final int sdk_qm_main_color_alpha20 = 2131560665;
        public static final int sdk_qm_main_color_alpha80 = 2131560666;
        public static final int sdk_s_actionbar_text_line_color_n_1 = 2131560667;
        public static final int sdk_s_actionbar_text_line_color_s_1 = 2131560668;
        public static final int sdk_s_navbar_search_btn_color_1 = 2131560669;
        public static final int sdk_s_navbar_title_color = 2131560670;
        public static final int sdk_s_navbar_title_color_1 = 2131560671;
        public static final int sdk_s_tabbar_text_color_n_1 = 2131560672;
        public static final int sdk_s_tabbar_text_color_s_1 = 2131560673;
        public static final int sdk_sub_pb_selected_1 = 2131560674;
        public static final int sdk_sub_url_separate_1 = 2131560675;
        public static final int sdk_swipe_layout_night_bg = 2131560676;
        public static final int sdk_swipe_layout_normal_bg = 2131560677;
        /**
         * This blank final is assigned 2131560678, between sdk_swipe_layout_normal_bg (2131560677)
         * and sdk_user_like_button_text_color_s (2131560679).
         */
        public static final int sdk_transparent;
        public static final int sdk_user_like_button_text_color_s = 2131560679;
        public static final int sdk_user_like_button_text_color_s_1 = 2131560680;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha10 = 2131560682;
        /**
         * The sdk_white_alpha values follow the text order of the names, not the numeric alpha.
         * alpha100 is 2131560683, which falls between alpha10 (2131560682) and alpha15
         * (2131560684).
         */
        public static final int sdk_white_alpha100;
        public static final int sdk_white_alpha15 = 2131560684;
        public static final int sdk_white_alpha20 = 2131560685;
        public static final int sdk_white_alpha25 = 2131560686;
        public static final int sdk_white_alpha30 = 2131560687;
        public static final int sdk_white_alpha40 = 2131560688;
        /**
         * By the same text order, alpha5 is 2131560689 and comes after alpha40 (2131560688), not
         * before alpha10.
         */
        public static final int sdk_white_alpha5 = 2131560689;
        /**
         * alpha50, alpha60 and alpha70 are assigned 2131560690 to 2131560692 in the static block.
         * alpha70_1 then continues with 2131560693.
         */
        public static final int sdk_white_alpha50;
        public static final int sdk_white_alpha60;
        public static final int sdk_white_alpha70;
        public static final int sdk_white_alpha70_1 = 2131560693;
        public static final int sdk_white_alpha80 = 2131560694;
        /**
         * This blank final is assigned 2131560695, between sdk_white_alpha80 (2131560694) and
         * sdk_white_alpha95 (2131560696).
         */
        public static final int sdk_white_alpha90;
        public static final int sdk_white_alpha95 = 2131560696;
        public static final int search_error_webview_night_bg = 2131560697;
        public static final int secondary_text_default_material_dark = 2131560698;
        public static final int secondary_text_default_material_light = 2131560699;
        public static final int secondary_text_disabled_material_dark = 2131560700;
        public static final int secondary_text_disabled_material_light = 2131560701;
        /**
         * Like the sdk_navi fields, this value and the next come from the higher run (2131561093
         * and 2131561096), while their neighbours stay near 2131560700.
         */
        public static final int selector_b_price_input_hint_color = 2131561093;
        public static final int selector_live_b_goods_tv_color_introducing = 2131561096;
        public static final int setting_item_divider_color = 2131560703;
        public static final int setting_item_normal = 2131560705;
        public static final int setting_item_pressed = 2131560706;
        public static final int setting_new_tip_text_color = 2131560707;
        public static final int skin_menu_title = 2131560710;
        public static final int skin_tabhost_tab = 2131560711;
        public static final int storage_situation_bg = 2131560715;
        public static final int storage_situation_data_text = 2131560716;
        public static final int storage_situation_image_bg = 2131560717;
        public static final int storage_situation_text = 2131560718;
        public static final int story_read = 2131560719;
        public static final int story_unread = 2131560720;
        public static final int surrounding_area = 2131560723;
        public static final int switch_thumb_disabled_material_dark = 2131560727;
        public static final int switch_thumb_disabled_material_light = 2131560728;
        /**
         * The two switch_thumb_material fields hold 2131561099 and 2131561100, whereas the
         * switch_thumb fields around them hold 2131560727 to 2131560730.
         */
        public static final int switch_thumb_material_dark = 2131561099;
        public static final int switch_thumb_material_light = 2131561100;
        public static final int switch_thumb_normal_material_dark = 2131560729;
        public static final int switch_thumb_normal_material_light = 2131560730;
        public static final int tab_bar_divider = 2131560731;
        public static final int tab_bar_divider_night = 2131560732;
        public static final int tab_content_manage_select_color = 2131560733;
        public static final int tab_indicator_color = 2131560734;
        public static final int tab_item_color = 2131561101;
        public static final int tab_main_more_article_text_color = 2131560735;
        public static final int tab_sub_item_color = 2131561102;
        public static final int tab_text_selected = 2131560736;
        public static final int tab_text_unselected = 2131560737;
        public static final int text_color_normal = 2131560740;
        public static final int title_text_color = 2131560742;
        public static final int titlebar_press_text = 2131561104;
        public static final int toast_bg_color = 2131560743;
        public static final int toast_bg_stroke_color = 2131560744;
        public static final int toast_button_bg_enable_color = 2131560745;
        public static final int toast_button_bg_stroke_color = 2131560746;
        public static final int toast_button_bg_unable_color = 2131560747;
        public static final int toast_text_color = 2131560749;
        public static final int tooltip_background_dark = 2131560750;
        public static final int tooltip_background_light = 2131560751;
        public static final int total_comment_num_color = 2131560752;
        public static final int traffic_mode_settings_background_color = 2131560753;
        public static final int traffic_mode_settings_item_background_color = 2131560754;
        public static final int traffic_mode_settings_line_background_color = 2131560755;
        public static final int traffic_mode_settings_menu_line_background_color = 2131560756;
        public static final int traffic_mode_settings_subtitle_color = 2131560757;
        public static final int traffic_mode_settings_title_color = 2131560758;
        public static final int transparent = 2131560760;
        public static final int ui_cover_layer_color = 2131560900;
        public static final int user_tab_dividercolor = 2131560902;
        public static final int video_assort_black_textcolor = 2131560904;
        public static final int video_assort_blue_textcolor = 2131560905;
        public static final int video_detail_bg = 2131560906;
        public static final int video_detail_jump_text_color = 2131560907;
        public static final int video_detail_like_color = 2131560908;
        public static final int video_detail_like_color_enable = 2131560909;
        public static final int video_detail_tag_stroke = 2131560910;
        public static final int video_detail_tag_stroke_press = 2131560911;
        public static final int video_download_detail_titlebar_bg = 2131560912;
        public static final int video_download_item_title_text_color = 2131560913;
        public static final int video_favorite_added_text_color = 2131560914;
        public static final int video_favorite_unadded_text_color = 2131560915;
        public static final int video_frame_pop_banner_bg = 2131560916;
        public static final int video_shadow_color = 2131560917;
        public static final int video_shadow_dark_color = 2131560918;
        public static final int video_tag_bg_color = 2131560919;
        public static final int video_tag_frame_color = 2131560920;
        public static final int view_line_bg_color = 2131560921;
        public static final int vote_item_button_background = 2131560924;
        public static final int vote_item_color_gray = 2131560925;
        public static final int vote_item_color_living = 2131560926;
        public static final int wake_up_write_bg_color = 2131560931;
        public static final int webview_parent_container_bg_color = 2131560932;
        public static final int wheel_selected_divider = 2131560933;
        /**
         * This blank final is assigned 2131560934. It lies below white_100 (2131560936), which is
         * declared after it.
         */
        public static final int white;
        public static final int white_100 = 2131560936;
        public static final int white_20 = 2131560938;
        public static final int white_70 = 2131560944;
        public static final int white_background = 2131560950;
        public static final int white_pressed = 2131560951;
        public static final int white_solid = 2131560952;
        public static final int white_text = 2131560953;
        public static final int white_textcolor = 2131560954;
        public static final int white_translucent = 2131560955;

        // Assigned at class init, so these are not inlined as compile-time constants
        static {
            ala_alc_51 = 2131558527;
            ala_alc_53 = 2131558528;
            ala_alc_70 = 2131558531;
            ala_live_black_text = 2131558544;
            ala_live_black_text_50 = 2131558545;
            ala_live_light_gray_text_color = 2131558547;
            color_000000_30 = 2131558711;
            color_333333 = 2131558728;
            color_3855D5 = 2131558732;
            color_3A60FC = 2131558736;
            // 2131558402 is lower than every other value assigned in this block, including
            // color_000000_30 (2131558711) just before it. Declaration order here says nothing
            // about numeric order.
            color_666666 = 2131558402;
            color_FFFF3333 = 2131558793;
            live_goods_coupon_bg = 2131559106;
            live_master_consult_tv_rejection = 2131559131;
            live_master_goods_auction_text_yellow = 2131559133;
            live_master_v12_content_black = 2131559136;
            live_master_v12_split_line_eee = 2131559143;
            live_master_v12_title_black = 2131559144;
            live_price_red_textcolor = 2131559149;
            live_user_list_item_top_three = 2131559222;
            liveshow_mic_pannel_avatar_boder = 2131559889;
            scan_text_divider = 2131560243;
            // The sdk_ fields assigned in this block (2131560257 to 2131560569) all fall below the
            // first constant-initialized sdk_ field, sdk_enter_forum_search_text_color_1
            // (2131560642).
            sdk_bjh_primary = 2131560257;
            sdk_black_alpha0 = 2131560259;
            sdk_common_color_10106 = 2131560371;
            sdk_common_color_10266 = 2131560464;
            sdk_cp_cont_b = 2131560553;
            sdk_cp_cont_d = 2131560558;
            sdk_cp_cont_g = 2131560569;
            sdk_hk_gradient_color_start = 2131560650;
            sdk_transparent = 2131560678;
            sdk_white_alpha100 = 2131560683;
            sdk_white_alpha50 = 2131560690;
            sdk_white_alpha60 = 2131560691;
            sdk_white_alpha70 = 2131560692;
            sdk_white_alpha90 = 2131560695;
            white = 2131560934;
        }
    }
}
