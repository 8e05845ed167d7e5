package com.baidu.live.resources2;

/**
 * Holds int identifiers grouped by kind in nested classes. A field with a literal initializer is a
 * compile-time constant, so the compiler copies its value into every class that reads it. A
 * changed value reaches those classes only after they are recompiled. A field assigned in a static
 * block is instead read at run time.
 */
public final class ResourceIds {

    /**
     * Animation identifiers, listed alphabetically. In this class the values also rise with the
     * listing, from 2131034112 at the top to 2131034343 at the bottom, and no two fields share a
     * value. The run has gaps, so an identifier cannot be derived from a neighbour by adding an
     * offset.
     */
    public static final class AnimRes {
        /**
         * This is a compile-time constant. Reading it from another class does not initialize
         * AnimRes, and it can serve as a switch case label or an annotation value.
         */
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
         * Gap: accelerate_quad is 2131034124 and alpha_in is 2131034136, so the 11 values between
         * them have no field here. A new or moved entry must not reuse a value already taken
         * elsewhere in the class.
         */
        public static final int alpha_in = 2131034136;
        public static final int alpha_out = 2131034137;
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
        public static final int notice_popupwindow_in = 2131034244;
        public static final int notice_popupwindow_out = 2131034245;
        public static final int novel_loading_progress = 2131034246;
        public static final int pop_window_dismiss_anim = 2131034249;
        public static final int pop_window_show_anim = 2131034250;
        public static final int progress_button_loading_progress = 2131034251;
        public static final int rotate_progressbar = 2131034253;
        public static final int sdk_activity_close_translate_to_right = 2131034264;
        public static final int sdk_activity_open_translate_from_right = 2131034265;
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
        /**
         * Blank final, assigned once in the static block at the end of AnimRes. Because it is not
         * a compile-time constant, it cannot be a switch case label or an annotation value, and
         * the first read of it runs the AnimRes static initializer. Removing that assignment, or
         * assigning it twice, fails compilation.
         */
        public static final int sdk_push_top_in;
        /**
         * Same rules as sdk_push_top_in. Its value, 2131034287, sits between sdk_push_top_in at
         * 2131034286 and sdk_push_up_in at 2131034288, matching the order of the listing.
         */
        public static final int sdk_push_top_out;
        public static final int sdk_push_up_in = 2131034288;
        public static final int sdk_push_up_out = 2131034289;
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

        static {
            // Runs once, when AnimRes is initialized. These two values fill the slot between
            // sdk_push_right_out at 2131034285 and sdk_push_up_in at 2131034288, so the values
            // still ascend with the listing.
            sdk_push_top_in = 2131034286;
            sdk_push_top_out = 2131034287;
        }
    }

    /**
     * Color identifiers. Here alphabetical order does not imply ascending values. Most lie between
     * 2131560265 and 2131560953, but some fields carry values from 2131561088 up, out of step with
     * their neighbours. Look up the field by name rather than computing its value from its
     * position.
     */
    public static final class Color2 {
        /**
         * The four blank finals on these lines are assigned in the static block at the end of
         * Color2, and the same switch-label and class-initialization rules apply to them as to the
         * blank finals in AnimRes. Their values, 2131560265 to 2131560547, are all below
         * 2131560561, the lowest literal in the class.
         */
        public static final int sdk_black_alpha25;
        public static final int sdk_black_alpha50;
        public static final int sdk_black_alpha85;
        public static final int sdk_cp_bg_line_k_alpha10_1;
        public static final int sdk_cp_cont_d_alpha50_1 = 2131560561;
        public static final int sdk_cp_cont_e = 2131560562;
        public static final int sdk_cp_cont_e_1 = 2131560563;
        /**
         * Blank final. Its value, 2131560564, fills the slot between sdk_cp_cont_e_1 at 2131560563
         * and sdk_cp_cont_f_1 at 2131560565.
         */
        public static final int sdk_cp_cont_f;
        public static final int sdk_cp_cont_f_1 = 2131560565;
        public static final int sdk_cp_cont_f_alpha50 = 2131560566;
        public static final int sdk_cp_cont_f_alpha60 = 2131560567;
        public static final int sdk_cp_cont_f_alpha60_1 = 2131560568;
        public static final int sdk_cp_cont_g = 2131560569;
        public static final int sdk_cp_cont_g_1 = 2131560570;
        public static final int sdk_cp_cont_g_alpha15_1 = 2131560571;
        public static final int sdk_cp_cont_g_alpha70 = 2131560572;
        public static final int sdk_cp_cont_h = 2131560573;
        public static final int sdk_cp_cont_h_1 = 2131560574;
        public static final int sdk_cp_cont_h_alpha50_1 = 2131560575;
        public static final int sdk_cp_cont_h_alpha85_1 = 2131560576;
        public static final int sdk_cp_cont_i = 2131560577;
        public static final int sdk_cp_cont_i_1 = 2131560578;
        public static final int sdk_cp_cont_i_alpha15 = 2131560579;
        public static final int sdk_cp_cont_i_alpha30 = 2131560580;
        public static final int sdk_cp_cont_i_alpha40 = 2131560581;
        public static final int sdk_cp_cont_i_alpha50 = 2131560582;
        public static final int sdk_cp_cont_i_alpha60 = 2131560583;
        public static final int sdk_cp_cont_i_alpha70 = 2131560584;
        public static final int sdk_cp_cont_i_alpha80 = 2131560585;
        public static final int sdk_cp_cont_j = 2131560586;
        public static final int sdk_cp_cont_j_1 = 2131560587;
        public static final int sdk_cp_cont_j_alpha20_1 = 2131560588;
        public static final int sdk_cp_cont_j_alpha50 = 2131560589;
        public static final int sdk_cp_cont_j_alpha50_1 = 2131560590;
        public static final int sdk_cp_cont_m_1 = 2131560591;
        public static final int sdk_cp_cont_n_1 = 2131560592;
        public static final int sdk_cp_cont_p = 2131560593;
        public static final int sdk_cp_cont_p_1 = 2131560594;
        public static final int sdk_cp_cont_q = 2131560595;
        public static final int sdk_cp_cont_r_1 = 2131560596;
        public static final int sdk_cp_frame_dark_gray_1 = 2131560597;
        public static final int sdk_cp_link_tip_a = 2131560598;
        public static final int sdk_cp_link_tip_a_1 = 2131560599;
        public static final int sdk_cp_link_tip_a_alpha20_1 = 2131560600;
        public static final int sdk_cp_link_tip_a_alpha50_1 = 2131560601;
        public static final int sdk_cp_link_tip_a_alpha80 = 2131560602;
        public static final int sdk_cp_link_tip_a_alpha80_1 = 2131560603;
        public static final int sdk_cp_link_tip_a_alpha90 = 2131560604;
        public static final int sdk_cp_link_tip_a_alpha90_1 = 2131560605;
        public static final int sdk_cp_link_tip_a_alpha95 = 2131560606;
        public static final int sdk_cp_link_tip_b_1 = 2131560607;
        public static final int sdk_cp_link_tip_c = 2131560608;
        public static final int sdk_cp_link_tip_c_1 = 2131560609;
        public static final int sdk_cp_link_tip_d = 2131560610;
        public static final int sdk_cp_link_tip_d_1 = 2131560611;
        public static final int sdk_cp_link_tip_e = 2131560612;
        public static final int sdk_cp_link_tip_e_1 = 2131560613;
        public static final int sdk_cp_link_tip_f_1 = 2131560614;
        public static final int sdk_cp_link_tip_g_1 = 2131560615;
        public static final int sdk_cp_other_a_1 = 2131560616;
        public static final int sdk_cp_other_b = 2131560617;
        public static final int sdk_cp_other_b_1 = 2131560618;
        public static final int sdk_cp_other_b_alpha20 = 2131560619;
        public static final int sdk_cp_other_b_alpha50 = 2131560620;
        public static final int sdk_cp_other_b_alpha70 = 2131560621;
        public static final int sdk_cp_other_b_alpha80 = 2131560622;
        public static final int sdk_cp_other_c = 2131560623;
        public static final int sdk_cp_other_c_1 = 2131560624;
        public static final int sdk_cp_other_d = 2131560625;
        public static final int sdk_cp_other_d_1 = 2131560626;
        public static final int sdk_cp_other_e = 2131560627;
        public static final int sdk_cp_other_e_1 = 2131560628;
        public static final int sdk_cp_other_f_1 = 2131560629;
        public static final int sdk_cp_other_g = 2131560630;
        public static final int sdk_cp_other_g_1 = 2131560631;
        public static final int sdk_cp_other_h = 2131560632;
        public static final int sdk_cp_other_h_1 = 2131560633;
        public static final int sdk_cp_other_h_alpha50 = 2131560634;
        public static final int sdk_cp_other_h_alpha70 = 2131560635;
        public static final int sdk_cp_other_k_1 = 2131560636;
        public static final int sdk_cp_other_k_alpha50_1 = 2131560637;
        public static final int sdk_dialog_positive_btn_color = 2131560638;
        public static final int sdk_dialog_positive_btn_color_s = 2131560639;
        public static final int sdk_dialog_positive_btn_new_color_s = 2131560640;
        public static final int sdk_dialog_positive_new_btn_color = 2131560641;
        public static final int sdk_enter_forum_search_text_color_1 = 2131560642;
        public static final int sdk_f2f2f2 = 2131560643;
        public static final int sdk_follow_color_n = 2131560644;
        public static final int sdk_follow_color_s = 2131560645;
        public static final int sdk_frs_miss_sign_color_1 = 2131560646;
        public static final int sdk_graffiti_mask_color_1 = 2131560647;
        public static final int sdk_gray = 2131560648;
        public static final int sdk_hk_gradient_color_end = 2131560649;
        public static final int sdk_hk_gradient_color_start = 2131560650;
        public static final int sdk_im_attention_color = 2131560651;
        /**
         * Out of sequence: 2131561088, while its neighbours sdk_im_attention_color and
         * sdk_im_official_color hold 2131560651 and 2131560652. Adding one to a neighbour's value
         * to place a new field here would land on a value already in use.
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
        /**
         * The three sdk_navi_ fields continue the out-of-sequence run, 2131561089 to 2131561091,
         * directly after sdk_im_barrage_switch_text_color.
         */
        public static final int sdk_navi_del_text = 2131561089;
        public static final int sdk_navi_done_text = 2131561090;
        public static final int sdk_navi_op_text = 2131561091;
        public static final int sdk_noble_gift_entry_tip = 2131560660;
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
         * Blank final. Its value, 2131560678, sits between sdk_swipe_layout_normal_bg at
         * 2131560677 and sdk_user_like_button_text_color_s at 2131560679.
         */
        public static final int sdk_transparent;
        public static final int sdk_user_like_button_text_color_s = 2131560679;
        public static final int sdk_user_like_button_text_color_s_1 = 2131560680;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha10 = 2131560682;
        public static final int sdk_white_alpha100 = 2131560683;
        public static final int sdk_white_alpha15 = 2131560684;
        public static final int sdk_white_alpha20 = 2131560685;
        /**
         * Blank final with the value 2131560686, between sdk_white_alpha20 and sdk_white_alpha30.
         * These names sort as text, so sdk_white_alpha100 (2131560683) comes before
         * sdk_white_alpha15 (2131560684), and sdk_white_alpha5 comes after sdk_white_alpha40. The
         * values follow that text order, not the number in the name.
         */
        public static final int sdk_white_alpha25;
        public static final int sdk_white_alpha30 = 2131560687;
        public static final int sdk_white_alpha40 = 2131560688;
        public static final int sdk_white_alpha5 = 2131560689;
        public static final int sdk_white_alpha50 = 2131560690;
        public static final int sdk_white_alpha60 = 2131560691;
        public static final int sdk_white_alpha70 = 2131560692;
        public static final int sdk_white_alpha70_1 = 2131560693;
        public static final int sdk_white_alpha80 = 2131560694;
        public static final int sdk_white_alpha90 = 2131560695;
        /**
         * Blank final. Its value, 2131560696, sits between sdk_white_alpha90 at 2131560695 and
         * search_error_webview_night_bg at 2131560697.
         */
        public static final int sdk_white_alpha95;
        public static final int search_error_webview_night_bg = 2131560697;
        public static final int secondary_text_default_material_dark = 2131560698;
        public static final int secondary_text_default_material_light = 2131560699;
        public static final int secondary_text_disabled_material_dark = 2131560700;
        public static final int secondary_text_disabled_material_light = 2131560701;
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
        public static final int switch_thumb_disabled_material_dark = 2131560727;
        public static final int switch_thumb_disabled_material_light = 2131560728;
        /**
         * These two switch_thumb fields hold 2131561099 and 2131561100, far above the neighbouring
         * switch_thumb fields, which are near 2131560730.
         */
        public static final int switch_thumb_material_dark = 2131561099;
        public static final int switch_thumb_material_light = 2131561100;
        public static final int switch_thumb_normal_material_dark = 2131560729;
        public static final int switch_thumb_normal_material_light = 2131560730;
        public static final int tab_bar_divider = 2131560731;
        public static final int tab_bar_divider_night = 2131560732;
        public static final int tab_indicator_color = 2131560734;
        /**
         * Also out of sequence: tab_item_color and tab_sub_item_color hold 2131561101 and
         * 2131561102, while the next field, tab_text_selected, is 2131560736.
         */
        public static final int tab_item_color = 2131561101;
        public static final int tab_sub_item_color = 2131561102;
        public static final int tab_text_selected = 2131560736;
        public static final int tab_text_unselected = 2131560737;
        public static final int title_text_color = 2131560742;
        public static final int toast_bg_color = 2131560743;
        public static final int toast_bg_stroke_color = 2131560744;
        public static final int toast_button_bg_enable_color = 2131560745;
        public static final int toast_button_bg_stroke_color = 2131560746;
        public static final int toast_button_bg_unable_color = 2131560747;
        public static final int toast_text_color = 2131560749;
        public static final int tooltip_background_dark = 2131560750;
        public static final int tooltip_background_light = 2131560751;
        public static final int traffic_mode_settings_background_color = 2131560753;
        public static final int traffic_mode_settings_item_background_color = 2131560754;
        public static final int traffic_mode_settings_line_background_color = 2131560755;
        public static final int traffic_mode_settings_menu_line_background_color = 2131560756;
        public static final int traffic_mode_settings_subtitle_color = 2131560757;
        public static final int traffic_mode_settings_title_color = 2131560758;
        public static final int transparent = 2131560760;
        public static final int ui_cover_layer_color = 2131560900;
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
        public static final int webview_parent_container_bg_color = 2131560932;
        public static final int white = 2131560934;
        public static final int white_100 = 2131560936;
        public static final int white_20 = 2131560938;
        public static final int white_70 = 2131560944;
        public static final int white_background = 2131560950;
        public static final int white_pressed = 2131560951;
        public static final int white_solid = 2131560952;
        public static final int white_text = 2131560953;

        static {
            // Each blank final declared above must be assigned exactly once here, or compilation
            // fails. The block runs once, on the first active use of Color2. Reading a
            // literal-initialized field does not trigger it.
            sdk_black_alpha25 = 2131560265;
            sdk_black_alpha50 = 2131560271;
            sdk_black_alpha85 = 2131560276;
            sdk_cp_bg_line_k_alpha10_1 = 2131560547;
            sdk_cp_cont_f = 2131560564;
            sdk_transparent = 2131560678;
            sdk_white_alpha25 = 2131560686;
            sdk_white_alpha95 = 2131560696;
        }
    }
}
