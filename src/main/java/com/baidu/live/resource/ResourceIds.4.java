package com.baidu.live.resource;

// Colour resource identifiers; some are assigned in the static block.
public final class ResourceIds {

    /**
     * Holds only integer identifiers and no behaviour. Most fields have an initializer and are
     * compile-time constants. A handful are blank finals that get their value in the static block
     * at the end of this class. The fields are listed in name order, not value order, so a value
     * cannot be found by scanning for a neighbour.
     */
    public static final class ColorRes2 {
        /**
         * Blank final assigned in the static block, so it is not a compile-time constant. Its
         * value is read when ResourceIds.ColorRes2 is initialized, not copied into callers when
         * they compile. It cannot be used where Java requires a constant expression, such as a
         * switch case label or an annotation argument.
         */
        public static final int sdk_black_alpha70;
        /**
         * An initialized static final int is a constant expression, and javac copies it into every
         * class that uses it. If this value changes, every caller must be recompiled, or it keeps
         * the old number. This holds for every field with an initializer in this class.
         */
        public static final int sdk_common_color_10229_1 = 2131560430;
        public static final int sdk_common_color_10230 = 2131560431;
        public static final int sdk_common_color_10230_1 = 2131560432;
        public static final int sdk_common_color_10231 = 2131560433;
        public static final int sdk_common_color_10231_1 = 2131560434;
        public static final int sdk_common_color_10232_1 = 2131560435;
        public static final int sdk_common_color_10233_1 = 2131560436;
        public static final int sdk_common_color_10234 = 2131560437;
        public static final int sdk_common_color_10235 = 2131560438;
        public static final int sdk_common_color_10235_1 = 2131560439;
        public static final int sdk_common_color_10237 = 2131560440;
        public static final int sdk_common_color_10237_1 = 2131560441;
        public static final int sdk_common_color_10238_1 = 2131560442;
        public static final int sdk_common_color_10240_1 = 2131560443;
        public static final int sdk_common_color_10244_1 = 2131560444;
        public static final int sdk_common_color_10245_1 = 2131560445;
        public static final int sdk_common_color_10248_1 = 2131560446;
        public static final int sdk_common_color_10252_1 = 2131560447;
        public static final int sdk_common_color_10255_1 = 2131560448;
        public static final int sdk_common_color_10256_1 = 2131560449;
        public static final int sdk_common_color_10257 = 2131560450;
        public static final int sdk_common_color_10257_1 = 2131560451;
        public static final int sdk_common_color_10258 = 2131560452;
        public static final int sdk_common_color_10258_1 = 2131560453;
        public static final int sdk_common_color_10259 = 2131560454;
        public static final int sdk_common_color_10260 = 2131560455;
        public static final int sdk_common_color_10260_1 = 2131560456;
        public static final int sdk_common_color_10260_alpha80 = 2131560457;
        public static final int sdk_common_color_10261 = 2131560458;
        public static final int sdk_common_color_10262 = 2131560459;
        public static final int sdk_common_color_10263_1 = 2131560460;
        public static final int sdk_common_color_10264 = 2131560461;
        public static final int sdk_common_color_10264_1 = 2131560462;
        public static final int sdk_common_color_10265 = 2131560463;
        public static final int sdk_common_color_10266 = 2131560464;
        public static final int sdk_common_color_10267 = 2131560465;
        public static final int sdk_common_color_10268 = 2131560466;
        public static final int sdk_common_color_10269 = 2131560467;
        public static final int sdk_common_color_10270 = 2131560468;
        public static final int sdk_common_color_10270_1 = 2131560469;
        public static final int sdk_common_color_10271 = 2131560470;
        public static final int sdk_common_color_10271_1 = 2131560471;
        public static final int sdk_common_color_10271_alpha50 = 2131560472;
        public static final int sdk_common_color_10272_1 = 2131560473;
        public static final int sdk_common_color_10273 = 2131560474;
        public static final int sdk_common_color_10273_1 = 2131560475;
        public static final int sdk_common_color_10273_alpha50 = 2131560476;
        public static final int sdk_common_color_10274 = 2131560477;
        public static final int sdk_common_color_10274_1 = 2131560478;
        public static final int sdk_common_color_10275 = 2131560479;
        public static final int sdk_common_color_10276 = 2131560480;
        public static final int sdk_common_color_10277 = 2131560481;
        public static final int sdk_common_color_10277_1 = 2131560482;
        public static final int sdk_common_color_10278 = 2131560483;
        public static final int sdk_common_color_10278_1 = 2131560484;
        public static final int sdk_common_color_10279 = 2131560485;
        public static final int sdk_common_color_10279_1 = 2131560486;
        public static final int sdk_common_color_10280 = 2131560487;
        public static final int sdk_common_color_10280_1 = 2131560488;
        public static final int sdk_common_color_10281_1 = 2131560489;
        public static final int sdk_common_color_10282_1 = 2131560490;
        public static final int sdk_common_color_10283_1 = 2131560491;
        public static final int sdk_common_color_10284_1 = 2131560492;
        public static final int sdk_common_color_10285_1 = 2131560493;
        public static final int sdk_common_color_10286_1 = 2131560494;
        public static final int sdk_common_color_10287_1 = 2131560495;
        public static final int sdk_common_color_10288_1 = 2131560496;
        public static final int sdk_common_color_10289_1 = 2131560497;
        public static final int sdk_common_color_10290_1 = 2131560498;
        public static final int sdk_common_color_10291_1 = 2131560499;
        public static final int sdk_common_color_10292_1 = 2131560500;
        public static final int sdk_common_color_10293_1 = 2131560501;
        public static final int sdk_common_color_10294_1 = 2131560502;
        public static final int sdk_common_color_10295_1 = 2131560503;
        public static final int sdk_common_color_10296_1 = 2131560504;
        public static final int sdk_common_color_10297_1 = 2131560505;
        public static final int sdk_common_color_10298_1 = 2131560506;
        public static final int sdk_common_color_10299 = 2131560507;
        public static final int sdk_common_color_10299_1 = 2131560508;
        public static final int sdk_common_color_10304_1 = 2131560509;
        public static final int sdk_common_color_10306_1 = 2131560510;
        public static final int sdk_common_color_10308_1 = 2131560511;
        public static final int sdk_common_color_10310_1 = 2131560512;
        public static final int sdk_common_color_10312 = 2131560513;
        public static final int sdk_common_color_10312_1 = 2131560514;
        public static final int sdk_common_color_10320_1 = 2131560515;
        public static final int sdk_common_color_10321_1 = 2131560516;
        public static final int sdk_common_color_10322_1 = 2131560517;
        public static final int sdk_common_color_10323_1 = 2131560518;
        public static final int sdk_common_color_10324_1 = 2131560519;
        public static final int sdk_common_color_10325_1 = 2131560520;
        public static final int sdk_common_color_10326_1 = 2131560521;
        public static final int sdk_common_color_10327_1 = 2131560522;
        public static final int sdk_common_sdk_color_10266_1 = 2131560523;
        public static final int sdk_cp_bg_dark_gray_1 = 2131560524;
        public static final int sdk_cp_bg_line_a = 2131560525;
        public static final int sdk_cp_bg_line_a_1 = 2131560526;
        public static final int sdk_cp_bg_line_a_alpha80_1 = 2131560527;
        /**
         * Assigned in the static block (2131560528). That value fills the gap between
         * sdk_cp_bg_line_a_alpha80_1 (2131560527) and sdk_cp_bg_line_b_1 (2131560529). Adding an
         * initializer here would be a second assignment, which javac rejects for a final field.
         */
        public static final int sdk_cp_bg_line_b;
        public static final int sdk_cp_bg_line_b_1 = 2131560529;
        public static final int sdk_cp_bg_line_c = 2131560530;
        public static final int sdk_cp_bg_line_c_1 = 2131560531;
        public static final int sdk_cp_bg_line_c_alpha90_1 = 2131560532;
        /**
         * Assigned in the static block (2131560533), between 2131560532 and 2131560534. It is not
         * a constant expression, so it cannot appear as a switch case label.
         */
        public static final int sdk_cp_bg_line_d;
        public static final int sdk_cp_bg_line_d_1 = 2131560534;
        public static final int sdk_cp_bg_line_d_alpha0_1 = 2131560535;
        public static final int sdk_cp_bg_line_d_alpha70_1 = 2131560536;
        public static final int sdk_cp_bg_line_d_alpha80_1 = 2131560537;
        public static final int sdk_cp_bg_line_d_alpha90 = 2131560538;
        public static final int sdk_cp_bg_line_d_alpha90_1 = 2131560539;
        public static final int sdk_cp_bg_line_d_alpha95_1 = 2131560540;
        public static final int sdk_cp_bg_line_d_alpha98_1 = 2131560541;
        public static final int sdk_cp_bg_line_e = 2131560542;
        public static final int sdk_cp_bg_line_e_1 = 2131560543;
        public static final int sdk_cp_bg_line_i_1 = 2131560544;
        public static final int sdk_cp_bg_line_k = 2131560545;
        public static final int sdk_cp_bg_line_k_1 = 2131560546;
        public static final int sdk_cp_bg_line_k_alpha10_1 = 2131560547;
        public static final int sdk_cp_bg_line_k_alpha40_1 = 2131560548;
        public static final int sdk_cp_bg_line_k_alpha5_1 = 2131560549;
        public static final int sdk_cp_bg_line_x_1 = 2131560550;
        public static final int sdk_cp_consdk_t_f_alpha50_1 = 2131560551;
        public static final int sdk_cp_cont_a_1 = 2131560552;
        /**
         * Assigned in the static block (2131560553), between sdk_cp_cont_a_1 (2131560552) and
         * sdk_cp_cont_b_1 (2131560554).
         */
        public static final int sdk_cp_cont_b;
        public static final int sdk_cp_cont_b_1 = 2131560554;
        public static final int sdk_cp_cont_b_alpha80_1 = 2131560555;
        public static final int sdk_cp_cont_c = 2131560556;
        public static final int sdk_cp_cont_c_1 = 2131560557;
        public static final int sdk_cp_cont_d = 2131560558;
        public static final int sdk_cp_cont_d_1 = 2131560559;
        public static final int sdk_cp_cont_d_alpha20_1 = 2131560560;
        public static final int sdk_cp_cont_d_alpha50_1 = 2131560561;
        public static final int sdk_cp_cont_e = 2131560562;
        public static final int sdk_cp_cont_e_1 = 2131560563;
        /**
         * Assigned in the static block (2131560564), between 2131560563 and sdk_cp_cont_f_1
         * (2131560565).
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
        /**
         * Assigned in the static block (2131560598), between 2131560597 and sdk_cp_link_tip_a_1
         * (2131560599).
         */
        public static final int sdk_cp_link_tip_a;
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
        public static final int sdk_im_official_color = 2131560652;
        public static final int sdk_input_color_n = 2131560653;
        public static final int sdk_input_color_s = 2131560654;
        public static final int sdk_live_bug_color_f6f7f8_alpha20 = 2131560655;
        public static final int sdk_live_buy_color_f6f7f8 = 2131560656;
        public static final int sdk_mem_center_vip_blue_1 = 2131560657;
        public static final int sdk_mem_center_vip_orange_n_1 = 2131560658;
        public static final int sdk_mem_center_vip_orange_s_1 = 2131560659;
        /**
         * The values jump here. These four names take 2131561089 to 2131561092. The next field,
         * sdk_ph_common_color_10226, resumes the lower run at 2131560661, set in the static block.
         * A new entry's value cannot be inferred from its position in this list.
         */
        public static final int sdk_navi_del_text = 2131561089;
        public static final int sdk_navi_done_text = 2131561090;
        public static final int sdk_navi_op_text = 2131561091;
        public static final int sdk_ph_btn_next_step_color = 2131561092;
        /**
         * Assigned in the static block (2131560661). sdk_ph_common_color_10252 continues the run
         * at 2131560662.
         */
        public static final int sdk_ph_common_color_10226;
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
         * Assigned in the static block (2131560678), between 2131560677 and 2131560679. This field
         * and the initialized transparent (2131560760) are two separate fields with different
         * values.
         */
        public static final int sdk_transparent;
        public static final int sdk_user_like_button_text_color_s = 2131560679;
        public static final int sdk_user_like_button_text_color_s_1 = 2131560680;
        public static final int sdk_white_alpha0 = 2131560681;
        public static final int sdk_white_alpha10 = 2131560682;
        /**
         * Assigned in the static block (2131560683), between sdk_white_alpha10 (2131560682) and
         * sdk_white_alpha15 (2131560684). The numbers follow name order, so alpha100 sorts before
         * alpha15 and alpha5 falls after alpha40.
         */
        public static final int sdk_white_alpha100;
        public static final int sdk_white_alpha15 = 2131560684;
        public static final int sdk_white_alpha20 = 2131560685;
        public static final int sdk_white_alpha25 = 2131560686;
        public static final int sdk_white_alpha30 = 2131560687;
        public static final int sdk_white_alpha40 = 2131560688;
        public static final int sdk_white_alpha5 = 2131560689;
        public static final int sdk_white_alpha50 = 2131560690;
        public static final int sdk_white_alpha60 = 2131560691;
        public static final int sdk_white_alpha70 = 2131560692;
        public static final int sdk_white_alpha70_1 = 2131560693;
        public static final int sdk_white_alpha80 = 2131560694;
        public static final int sdk_white_alpha90 = 2131560695;
        public static final int sdk_white_alpha95 = 2131560696;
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
         * These two take values from the higher run (2131561099 and 2131561100). The fields on
         * either side stay near 2131560728 to 2131560729.
         */
        public static final int switch_thumb_material_dark = 2131561099;
        public static final int switch_thumb_material_light = 2131561100;
        public static final int switch_thumb_normal_material_dark = 2131560729;
        public static final int switch_thumb_normal_material_light = 2131560730;
        public static final int tab_bar_divider = 2131560731;
        public static final int tab_bar_divider_night = 2131560732;
        public static final int tab_indicator_color = 2131560734;
        /**
         * tab_item_color and tab_sub_item_color also use the higher run (2131561101 and
         * 2131561102), unlike tab_indicator_color and tab_text_selected next to them.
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
            // Every blank final declared above must be assigned exactly once before this block
            // ends, or javac reports an error. Each must also be assigned only here. The
            // assignments run once, when ResourceIds.ColorRes2 is first initialized. Reading one
            // of these nine fields triggers that initialization, while reading an initialized
            // field does not. Each value below appears once in this class. Apart from 2131560274,
            // each fills a single-number gap in the run of initialized values: 528, 533, 553, 564,
            // 598, 661, 678 and 683 after 21315600.
            sdk_black_alpha70 = 2131560274;
            sdk_cp_bg_line_b = 2131560528;
            sdk_cp_bg_line_d = 2131560533;
            sdk_cp_cont_b = 2131560553;
            sdk_cp_cont_f = 2131560564;
            sdk_cp_link_tip_a = 2131560598;
            sdk_ph_common_color_10226 = 2131560661;
            sdk_transparent = 2131560678;
            sdk_white_alpha100 = 2131560683;
        }
    }
}
