package com.baidu.live.component.resources2;

// Color resource ids.
public final class ResourceIds {
    /**
     * Every field is a public static final int holding one color resource id, and Colors has no
     * instance state. Each field with a literal initializer is a compile-time constant. javac
     * copies its value into every class that reads it, so a changed number reaches a caller only
     * once that caller is recompiled. The three blank finals are the exception. No id here is 0,
     * which Android treats as "no resource". A stored 0 therefore never matches any of these
     * entries. All values are below Integer.MAX_VALUE (2147483647), so each fits in an int
     * literal.
     */
    public static final class Colors {
        /**
         * A blank final: there is no initializer here, and the static block at the end of Colors
         * supplies the value. Because it is not a constant expression, it cannot be used as a
         * switch case label or as an annotation argument. A caller gets 2131559326 by loading the
         * field when it runs, not as a literal baked in at compile time.
         */
        public final static int liveshow_alc54;
	    /**
	     * Follows the same rule as liveshow_alc54: its only assignment is in the static block
	     * below, and it cannot be used as a case label.
	     */
	    public final static int liveshow_alc86;
        /**
         * Example of the inlining rule: a caller that writes
         * Colors.liveshow_user_layer_ate_btn_txt_hk is compiled with 2131561056 in place of the
         * field. If this line is edited and that caller is not rebuilt, it keeps passing the old
         * id.
         */
        public final static int liveshow_user_layer_ate_btn_txt_hk = 2131561056;
	    public final static int liveshow_user_layer_bg = 2131560016;
	    public final static int liveshow_user_layer_follow_btn_txt = 2131561057;
	    public final static int liveshow_user_layer_follow_btn_txt_1 = 2131561058;
	    public final static int liveshow_user_layer_unfollow_btn_txt = 2131561059;
	    public final static int liveshow_user_layer_unfollow_btn_txt_1 = 2131561060;
	    public final static int liveshow_user_name = 2131560017;
	    public final static int liveshow_user_number = 2131560018;
	    public final static int liveshow_user_rank_tab_title_text_color_1 = 2131561062;
	    public final static int liveshow_user_signature_text = 2131560019;
	    /**
	     * The missing space before the number has no effect: the field is still a compile-time
	     * constant with the value 2131560020.
	     */
	    public final static int liveshow_user_silence_text =2131560020;
	    public final static int liveshow_user_silence_text_p = 2131560021;
	    public final static int liveshow_video_foreground = 2131560022;
	    public final static int liveshow_video_layer_bg = 2131560023;
	    public final static int liveshow_video_resolution_bg = 2131560024;
	    public final static int liveshow_video_resolution_item_text = 2131561063;
	    public final static int liveshow_white = 2131560032;
	    public final static int liveshow_white_transparent20 = 2131560033;
	    public final static int liveshow_white_transparent30 = 2131560034;
	    public final static int liveshow_white_transparent70 = 2131560035;
	    public final static int liveshow_white_transparent80 = 2131560036;
	    public final static int loading_text_color = 2131560037;
	    public final static int material_blue_grey_800 = 2131560042;
		public final static int material_blue_grey_900 = 2131560043;
		public final static int material_blue_grey_950 = 2131560044;
		public final static int material_deep_teal_200 = 2131560045;
		public final static int material_deep_teal_500 = 2131560046;
		public final static int material_grey_100 = 2131560047;
		public final static int material_grey_300 = 2131560048;
		public final static int material_grey_50 = 2131560049;
		public final static int material_grey_600 = 2131560050;
		public final static int material_grey_800 = 2131560051;
		public final static int material_grey_850 = 2131560052;
		public final static int material_grey_900 = 2131560053;
		public final static int menu_edit_title_selector = 2131561066;
		public final static int menu_edit_title_selector_white = 2131560054;
		public final static int menu_edit_title_selector_white_pressed = 2131560055;
		public final static int msg_tab_item_textcolor_color = 2131560062;
		public final static int msg_tab_item_textcolor_state_selected = 2131560063;
		public final static int navigator_category_dash_line = 2131560073;
		public final static int network_error_link_text_color = 2131560074;
		public final static int network_error_link_text_color_night = 2131560075;
	    /**
	     * notification_action_color_filter has a value (2131558510) far below its neighbours. Like
	     * every other field, it is used exactly as written, and the ids are not checked to rise in
	     * step with the names.
	     */
	    public final static int notification_action_color_filter = 2131558510;
		public final static int notification_icon_bg_color = 2131560083;
		public final static int notification_material_background_media_default_color = 2131560084;
		public final static int novel_color_e6e6e6 = 2131560085;
		public final static int novel_comment_empty_color = 2131560086;
		public final static int novel_setting_item_bg = 2131560087;
		public final static int novel_tabhost_divider = 2131560088;
		public final static int null_color = 2131560089;
		public final static int person_header_today_sign_bg = 2131560125;
		public final static int picture_loading_text_color = 2131560128;
		public final static int picture_pullrefresh_last_update_time_color = 2131560129;
		public final static int picture_relate_ad_flag_background_color = 2131560130;
		public final static int picture_relate_ad_flag_text_color = 2131560131;
		public final static int preference_button_title_text_color = 2131560153;
		public final static int preference_category_title_text_color = 2131560154;
		public final static int preference_list_fragment_bg = 2131560155;
		public final static int preference_subtitle_text_color_disable = 2131560156;
		public final static int preference_subtitle_text_color_enable = 2131560157;
		public final static int preference_title_text_color_disable = 2131560158;
		public final static int preference_title_text_color_enable = 2131560159;
		public final static int primary_dark_material_dark = 2131560162;
		public final static int primary_dark_material_light = 2131560163;
		public final static int primary_material_dark = 2131560164;
		public final static int primary_material_light = 2131560165;
		public final static int primary_text_default_material_dark = 2131560166;
		public final static int primary_text_default_material_light = 2131560167;
		public final static int primary_text_disabled_material_dark = 2131560168;
		public final static int primary_text_disabled_material_light = 2131560169;
		public final static int progress_button_normal_color 	= 2131560170;
		public final static int progress_button_pressed_color 	= 2131560171;
		public final static int pull_load_footer_image_color = 2131560174;
		public final static int pull_loading_bg = 2131560175;
		public final static int pull_loading_refresh_anim_color = 2131560176;
		public final static int pull_refresh_result_text_color = 2131560177;
		public final static int refresh_result_bg_color = 2131560185;
		public final static int ripple_material_dark = 2131560189;
		public final static int ripple_material_light = 2131560190;
		public final static int scheme_cp_cont_g = 2131560244;
		public final static int scheme_custom_back_view_line_color = 2131560245;
		public final static int scheme_custom_back_view_shape_corner_color = 2131560246;
		public final static int scheme_custom_back_view_title_color = 2131560247;
		public final static int scheme_title_black = 2131560248;
		public final static int scheme_white = 2131560249;
		
		public final static int sdk_active_highlight = 2131560250;
		public final static int sdk_active_normal = 2131560251;
		public final static int sdk_ala_host_tab_replay_title = 2131560252;
		public final static int sdk_ala_live_block_bg_color_n = 2131560253;
		public final static int sdk_ala_live_block_bg_color_s = 2131560254;
	    public final static int sdk_bg_share_cancel_dark = 2131560255;
	    public final static int sdk_bg_share_cancel_dark_pressed = 2131560256;
	    public final static int sdk_black_alpha0 = 2131560259;
	    public final static int sdk_black_alpha10 = 2131560260;
	    /**
	     * Declaration order has no effect on the values. The alpha suffixes here sort as text, not
	     * as numbers, so alpha100 sits before alpha20, and alpha5 comes after alpha45.
	     */
	    public final static int sdk_black_alpha100 = 2131560261;
	    
	    
	    public final static int sdk_black_alpha20 = 2131560263;
	    public final static int sdk_black_alpha25 = 2131560265;
	    public final static int sdk_black_alpha30 = 2131560266;
	    public final static int sdk_black_alpha35 = 2131560267;
	    public final static int sdk_black_alpha40 = 2131560268;
	    public final static int sdk_black_alpha45 = 2131560269;
	    public final static int sdk_black_alpha5 = 2131560270;
	    public final static int sdk_black_alpha50 = 2131560271;
	    public final static int sdk_black_alpha60 = 2131560272;
	    public final static int sdk_black_alpha65 = 2131560273;
	    public final static int sdk_black_alpha70 = 2131560274;
	    public final static int sdk_black_alpha80 = 2131560275;
	    public final static int sdk_black_alpha85 = 2131560276;
	    public final static int sdk_black_alpha90 = 2131560277;
	    public final static int sdk_black_alpha95 = 2131560278;
	    public final static int sdk_cev_btn_text_dark_selector = 2131561086;
	    public final static int sdk_cev_btn_text_light_selector = 2131561087;
	    
	    public final static int sdk_cev_sub_title_text_dark = 2131560279;
	    public final static int sdk_cev_sub_title_text_light = 2131560280;
	    public final static int sdk_cev_title_text_dark = 2131560281;
	    public final static int sdk_cev_title_text_light = 2131560282;
	    public final static int sdk_color_060606_alpha60 = 2131560283;
	    public final static int sdk_color_2F2B3D = 2131560284;
	    public final static int sdk_color_333333 = 2131560287;
	    public final static int sdk_color_3388ff = 2131560288;
	    public final static int sdk_color_353535 = 2131560289;
	    public final static int sdk_color_4886E2 = 2131560291;
	    public final static int sdk_color_4B78B2 = 2131560292;
	    public final static int sdk_color_727272 = 2131560293;
	    
	    public final static int sdk_color_783200 = 2131560294;
	    public final static int sdk_color_8E5000 = 2131560295;
	    public final static int sdk_color_944201 = 2131560296;
	    public final static int sdk_color_F7DF9B = 2131560297;
	    public final static int sdk_color_FF4141 = 2131560298;
	    public final static int sdk_color_FFE3A6 = 2131560299;
	    public final static int sdk_color_a46e43 = 2131560300;
	    public final static int sdk_color_a85412 = 2131560301;
  
	    
	    public final static int sdk_color_b33388ff = 2131560302;

	    /**
	     * Also a blank final, assigned 2131560678 in the static block. It is a different field
	     * with a different id from transparent further down (2131560760). Using one in place of
	     * the other makes Android resolve a different resource.
	     */
	    public final static int sdk_transparent;
	    public final static int sdk_color_e5efff = 2131560304;
	    public final static int sdk_color_e6e6e6 = 2131560305;
	    public final static int sdk_color_eeeeee = 2131560306;
	    public final static int sdk_color_f4e006 = 2131560307;
	    
	    public final static int sdk_color_faca21 = 2131560309;
	    public final static int sdk_color_fed500 = 2131560310;
	    public final static int sdk_color_fef3ed = 2131560311;
	    public final static int sdk_color_ff174f = 2131560312;
	    public final static int sdk_color_ff1e66 = 2131560313;
	    /**
	     * Separate id from sdk_color_ff1e66: 2131560314 against 2131560313. The suffix in the name
	     * adds no computation.
	     */
	    public final static int sdk_color_ff1e66_alpha50 = 2131560314;
	    public final static int sdk_color_ff2865 = 2131560315;
	    public final static int sdk_color_ff335f = 2131560316;
	    public final static int sdk_color_ff4067 = 2131560317;
	    public final static int sdk_color_ff4d4d = 2131560318;
	    
	    public final static int sdk_color_ff6619 = 2131560320;
	    public final static int sdk_color_ffd84d = 2131560321;
	    public final static int sdk_color_ffe6de = 2131560322;
	    public final static int sdk_color_ffe918 = 2131560323;
	    public final static int sdk_color_ffeaaa = 2131560324;
	    
	    
	    /**
	     * In this run, fields are separated from their values by tabs rather than spaces. Java
	     * ignores the difference, and every entry is still a plain int constant like the others.
	     */
	    public final static int sdk_common_color_10004	= 2131560328;
	    public final static int sdk_common_color_10005	= 2131560329;
	    public final static int sdk_common_color_10019	= 2131560335;
	    public final static int sdk_common_color_10022	= 2131560336;
	    public final static int sdk_common_color_10034	= 2131560337;
	    public final static int sdk_common_color_10037	= 2131560338;
	    public final static int sdk_common_color_10039	= 2131560339;
	    public final static int sdk_common_color_10051	= 2131560347;
	    public final static int sdk_common_color_10075	= 2131560359;
	    public final static int sdk_common_color_10097	= 2131560368;
	    
	    public final static int sdk_common_color_10106	= 2131560371;
	    public final static int sdk_common_color_10109	= 2131560373;
	    public final static int sdk_common_color_10122	= 2131560374;
	    /**
	     * An _alpha suffixed field is a separate id (2131560375), not a value derived from
	     * sdk_common_color_10122 (2131560374). Changing one leaves the other as it is.
	     */
	    public final static int sdk_common_color_10122_alpha50 = 2131560375;
	    
	    
	    public final static int sdk_common_color_10135	= 2131560376;
	   
	    public final static int sdk_common_color_10140	= 2131560378;
	    public final static int sdk_common_color_10150	= 2131560379;
	    public final static int sdk_common_color_10162	= 2131560387;
	    
	    
	    public final static int sdk_common_color_10163	= 2131560389;
	    
	    
	    public final static int sdk_common_color_10191	= 2131560403;
	    public final static int sdk_common_color_10191_alpha50 = 2131560404;
	    
	    public final static int sdk_common_color_10205 = 2131560410;
	    
	    
	    public final static int sdk_common_color_10212 = 2131560415;
	    public final static int sdk_common_color_10213 = 2131560416;
	    public final static int sdk_common_color_10214 = 2131560417;
	    public final static int sdk_common_color_10215 = 2131560418;
	    public final static int sdk_common_color_10216 = 2131560420;
	    public final static int sdk_common_color_10217 = 2131560421;
	    public final static int sdk_common_color_10218 = 2131560422;
	    public final static int sdk_common_color_10219 = 2131560423;
	    
	    public final static int sdk_common_color_10225 = 2131560427;
	    public final static int sdk_common_color_10230 = 2131560431;
	    public final static int sdk_common_color_10231 = 2131560433;
	    public final static int sdk_common_color_10234 = 2131560437;
	    public final static int sdk_common_color_10235 = 2131560438;
	    public final static int sdk_common_color_10237 = 2131560440;
	    public final static int sdk_common_color_10257 = 2131560450;
	    public final static int sdk_common_color_10258 = 2131560452;
	    public final static int sdk_common_color_10259 = 2131560454;
	    public final static int sdk_common_color_10260 = 2131560455;
	    
	    /**
	     * A separate id from sdk_common_color_10260, 2131560457 against 2131560455. The two are
	     * not linked by any code.
	     */
	    public final static int sdk_common_color_10260_alpha80 = 2131560457;
	    public final static int sdk_common_color_10261 = 2131560458;
	    public final static int sdk_common_color_10262 = 2131560459;
	    public final static int sdk_common_color_10264 = 2131560461;
	    public final static int sdk_common_color_10265 = 2131560463;
	    public final static int sdk_common_color_10266 = 2131560464;
	    public final static int sdk_common_color_10267 = 2131560465;
	    public final static int sdk_common_color_10268 = 2131560466;
	    public final static int sdk_common_color_10269 = 2131560467;
	    public final static int sdk_common_color_10270 = 2131560468;
	    public final static int sdk_common_color_10271 = 2131560470;
	    public final static int sdk_common_color_10271_alpha50 = 2131560472;
	    public final static int sdk_common_color_10273 = 2131560474;
	    public final static int sdk_common_color_10273_alpha50 = 2131560476;
	    public final static int sdk_common_color_10274 = 2131560477;
	    public final static int sdk_common_color_10275 = 2131560479;
	    public final static int sdk_common_color_10276 = 2131560480;
	    public final static int sdk_common_color_10277 = 2131560481;
	    public final static int sdk_common_color_10278 = 2131560483;
	    public final static int sdk_common_color_10279 = 2131560485;
	    public final static int sdk_common_color_10280 = 2131560487;
	    public final static int sdk_common_color_10299 = 2131560507;
	    public final static int sdk_common_color_10312 = 2131560513;
	    
	    
	    public final static int sdk_cp_bg_line_a = 2131560525;
	    public final static int sdk_cp_bg_line_b = 2131560528;
	    public final static int sdk_cp_bg_line_c = 2131560530;
	    public final static int sdk_cp_bg_line_d = 2131560533;
	    /**
	     * The same holds here: sdk_cp_bg_line_d_alpha90 is its own literal, 2131560538, and does
	     * not depend on sdk_cp_bg_line_d (2131560533).
	     */
	    public final static int sdk_cp_bg_line_d_alpha90 = 2131560538;
	    public final static int sdk_cp_bg_line_e = 2131560542;
	    public final static int sdk_cp_bg_line_k = 2131560545;
	    public final static int sdk_cp_cont_b = 2131560553;
	    public final static int sdk_cp_cont_c = 2131560556;
	    public final static int sdk_cp_cont_d = 2131560558;
	    
	    public final static int sdk_cp_cont_e = 2131560562;
	    public final static int sdk_cp_cont_f = 2131560564;
	    public final static int sdk_cp_cont_f_alpha50 = 2131560566;
	    public final static int sdk_cp_cont_f_alpha60 = 2131560567;
	    public final static int sdk_cp_cont_g = 2131560569;
	    public final static int sdk_cp_cont_h = 2131560573;
	    public final static int sdk_cp_cont_i = 2131560577;
	    public final static int sdk_cp_cont_i_alpha15 = 2131560579;
	    public final static int sdk_cp_cont_i_alpha30 = 2131560580;
	    public final static int sdk_cp_cont_i_alpha40 = 2131560581;
	    public final static int sdk_cp_cont_i_alpha50 = 2131560582;
	    public final static int sdk_cp_cont_i_alpha60 = 2131560583;
	    public final static int sdk_cp_cont_i_alpha70 = 2131560584;
	    public final static int sdk_cp_cont_i_alpha80 = 2131560585;
	    public final static int sdk_cp_cont_j = 2131560586;
	    public final static int sdk_cp_cont_j_alpha50 = 2131560589;
	    public final static int sdk_cp_cont_p = 2131560593;
	    public final static int sdk_cp_cont_q = 2131560595;
	    public final static int sdk_cp_link_tip_a = 2131560598;
	    public final static int sdk_cp_link_tip_a_alpha80 = 2131560602;
	    public final static int sdk_cp_link_tip_a_alpha90 = 2131560604;
	    public final static int sdk_cp_link_tip_a_alpha95 = 2131560606;
	    public final static int sdk_cp_link_tip_c = 2131560608;
	    public final static int sdk_cp_link_tip_d = 2131560610;
	    public final static int sdk_cp_link_tip_e = 2131560612;
	    public final static int sdk_cp_other_b = 2131560617;
	    public final static int sdk_cp_other_b_alpha20 = 2131560619;
	    public final static int sdk_cp_other_b_alpha50 = 2131560620;
	    public final static int sdk_cp_other_b_alpha70 = 2131560621;
	    public final static int sdk_cp_other_b_alpha80 = 2131560622;
	    public final static int sdk_cp_other_c = 2131560623;
	    public final static int sdk_cp_other_d = 2131560625;
	    public final static int sdk_cp_other_e = 2131560627;
	    public final static int sdk_cp_other_g = 2131560630;
	    public final static int sdk_cp_other_h = 2131560632;
	   
	    public final static int sdk_cp_other_h_alpha50= 2131560634;
	    public final static int sdk_cp_other_h_alpha70 = 2131560635;
	    public final static int sdk_dialog_positive_btn_new_color_s = 2131560640;
	    public final static int sdk_dialog_positive_new_btn_color = 2131560641;
	    public final static int sdk_f2f2f2 = 2131560643;
	    public final static int sdk_follow_color_n = 2131560644;
	    public final static int sdk_follow_color_s = 2131560645;
	   
	    public final static int sdk_gray = 2131560648;
	    public final static int sdk_hk_gradient_color_end = 2131560649;
	    public final static int sdk_hk_gradient_color_start = 2131560650;
	    public final static int sdk_im_attention_color = 2131560651;
	    public final static int sdk_im_official_color = 2131560652;
	    public final static int sdk_input_color_n = 2131560653;
	    public final static int sdk_input_color_s = 2131560654;
	    public final static int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
	    public final static int sdk_live_buy_color_f6f7f8 = 2131560656;
	    
	    public final static int sdk_navi_del_text = 2131561089;
	    public final static int sdk_navi_done_text = 2131561090;
		public final static int sdk_navi_op_text = 2131561091;
	    
	    
	    public final static int sdk_qm_main_color = 2131560664;
	    public final static int sdk_qm_main_color_alpha20 = 2131560665;
	    public final static int sdk_qm_main_color_alpha80= 2131560666;
	   
	    
	    
	    public final static int sdk_s_navbar_title_color = 2131560670;
	    public final static int sdk_user_like_button_text_color_s = 2131560679;
	    /**
	     * As with sdk_black_alpha, the suffixes sort as text: alpha100 precedes alpha15, and
	     * alpha5 follows alpha40. Each field still has its own literal, so a new entry can go
	     * anywhere without changing its neighbours.
	     */
	    public final static int sdk_white_alpha0 = 2131560681;
	    public final static int sdk_white_alpha10 = 2131560682;
	    public final static int sdk_white_alpha100 = 2131560683;
	    public final static int sdk_white_alpha15 = 2131560684;
	    public final static int sdk_white_alpha20 = 2131560685;
	    public final static int sdk_white_alpha25 = 2131560686;
	    public final static int sdk_white_alpha30 = 2131560687;
	    public final static int sdk_white_alpha40 = 2131560688;
	    public final static int sdk_white_alpha5 = 2131560689;
	    public final static int sdk_white_alpha50 = 2131560690;
	    public final static int sdk_white_alpha60 = 2131560691;
	    public final static int sdk_white_alpha70 = 2131560692;
	    public final static int sdk_white_alpha80 = 2131560694;
	    public final static int sdk_white_alpha90 = 2131560695;
	    public final static int sdk_white_alpha95 = 2131560696;
	    
	    public final static int search_error_webview_night_bg = 2131560697;
	    public final static int secondary_text_default_material_dark = 2131560698;
	    public final static int secondary_text_default_material_light = 2131560699;
	    public final static int secondary_text_disabled_material_dark = 2131560700;
	    public final static int secondary_text_disabled_material_light = 2131560701;
	    
	    public final static int setting_item_divider_color = 2131560703;
	    public final static int setting_item_normal = 2131560705;
	    public final static int setting_item_pressed = 2131560706;
	    public final static int setting_new_tip_text_color = 2131560707;
	    public final static int skin_menu_title = 2131560710;
	    public final static int skin_tabhost_tab = 2131560711;
	    public final static int storage_situation_bg = 2131560715;
	    public final static int storage_situation_data_text = 2131560716;
	    public final static int storage_situation_image_bg = 2131560717;
	    public final static int storage_situation_text = 2131560718;
	    public final static int story_read = 2131560719;
	    public final static int story_unread = 2131560720;
	    public final static int switch_thumb_disabled_material_dark = 2131560727;
	    public final static int switch_thumb_disabled_material_light = 2131560728;
	    /**
	     * switch_thumb_material_dark and switch_thumb_material_light sit among neighbours with
	     * much lower numbers. Each id is just the literal assigned on its own line, so the
	     * surrounding values tell nothing about it.
	     */
	    public final static int switch_thumb_material_dark = 2131561099;
	    public final static int switch_thumb_material_light = 2131561100;
	    public final static int switch_thumb_normal_material_dark = 2131560729;
	    public final static int switch_thumb_normal_material_light = 2131560730;
	    public final static int tab_bar_divider = 2131560731;
	    public final static int tab_bar_divider_night = 2131560732;
	    
	    public final static int tab_indicator_color = 2131560734;
	    public final static int tab_item_color = 2131561101;
	    public final static int tab_sub_item_color = 2131561102;
	    public final static int tab_text_selected = 2131560736;
	    public final static int tab_text_unselected = 2131560737;
	    public final static int title_text_color = 2131560742;
	    public final static int toast_bg_color = 2131560743;
	    public final static int toast_bg_stroke_color = 2131560744;
	    public final static int toast_button_bg_enable_color = 2131560745;
	    public final static int toast_button_bg_stroke_color = 2131560746;
	    public final static int toast_button_bg_unable_color = 2131560747;
	    public final static int toast_text_color = 2131560749;
	    
	    public final static int tooltip_background_dark = 2131560750;
	    public final static int tooltip_background_light = 2131560751;
	    public final static int traffic_mode_settings_background_color = 2131560753;
	    public final static int traffic_mode_settings_item_background_color = 2131560754;
	    public final static int traffic_mode_settings_line_background_color = 2131560755;
	    public final static int traffic_mode_settings_menu_line_background_color = 2131560756;
	    public final static int traffic_mode_settings_subtitle_color = 2131560757;
	    public final static int traffic_mode_settings_title_color = 2131560758;
	    /**
	     * This is not the same field as sdk_transparent above. This one is a compile-time constant
	     * (2131560760), while sdk_transparent is set at run time to 2131560678. Swapping one name
	     * for the other changes both which resource is resolved and whether the value is inlined.
	     */
	    public final static int transparent = 2131560760;
	    public final static int ui_cover_layer_color = 2131560900;
	    
	    public final static int video_detail_bg = 2131560906;
	    public final static int video_detail_jump_text_color = 2131560907;
	    public final static int video_detail_like_color = 2131560908;
	    public final static int video_detail_like_color_enable = 2131560909;
	    public final static int video_detail_tag_stroke = 2131560910;
	    public final static int video_detail_tag_stroke_press = 2131560911;
	    public final static int video_download_detail_titlebar_bg = 2131560912;
	    public final static int video_download_item_title_text_color = 2131560913;
	    public final static int video_favorite_added_text_color = 2131560914;
	    public final static int video_favorite_unadded_text_color = 2131560915;
	    public final static int video_frame_pop_banner_bg = 2131560916;
	    public final static int video_shadow_color = 2131560917;
	    
	    public final static int video_shadow_dark_color = 2131560918;
	    public final static int webview_parent_container_bg_color = 2131560932;
	    /**
	     * The fields white, liveshow_white, scheme_white and white_solid hold four different ids:
	     * 2131560934, 2131560032, 2131560249 and 2131560952. A shared word in their names does not
	     * make them interchangeable.
	     */
	    public final static int white = 2131560934;
	    
	    public final static int white_100 = 2131560936;
	   
	    public final static int white_20 = 2131560938;
	    
	   
	    public final static int white_70 = 2131560944;
	   
	    public final static int white_background = 2131560950;
	    public final static int white_pressed = 2131560951;
	    public final static int white_solid = 2131560952;
	    public final static int white_text = 2131560953;

	    // These ids are assigned at class initialization rather than as compile-time constants.
	    static {
	        // Each blank final must be assigned exactly once along this path. Dropping a line, or
	        // assigning the same field twice, is a compile error. No line reads another field, so
	        // the three assignments can be reordered freely.
	        liveshow_alc54 = 2131559326;
	        liveshow_alc86 = 2131559416;
	        sdk_transparent = 2131560678;
	    }
    }
}
