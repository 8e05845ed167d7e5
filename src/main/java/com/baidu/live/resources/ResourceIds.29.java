package com.baidu.live.resources;

/**
 * Holds integer resource ids grouped by kind in nested classes. The class is final, so it cannot
 * be subclassed.
 */
public final class ResourceIds {
  
  /**
   *  Color resource ids.
   */
  public static final class Color2 {
    
      /**
       * Color resource ids, kept in name order. Each field with an initializer is a compile-time
       * constant, so javac copies its value into every class that reads it and allows it as a
       * switch case label. If a value here changes, callers keep the old number until they are
       * recompiled too.
       */
      public static final int legacy_placeholder_content_text = 2131559045;
      public static final int legacy_pressed_wordpress = 2131559046;
      public static final int light_gray_divider = 2131559047;
      public static final int light_gray_textcolor = 2131559048;
      public static final int light_light_gray_textcolor = 2131559049;
      public static final int line_tab_main_sharder = 2131559051;
      public static final int line_tab_main_stroke = 2131559052;
      public static final int live_Auction_shopping_type_tag_bg_color = 2131559053;
      public static final int live_add_guardian_card_lengthless_color = 2131559054;
      public static final int live_audio_chat_accept_status_bg_color = 2131559055;
      public static final int live_audio_chat_connecting_status_bg_color = 2131559056;
      public static final int live_audio_chat_head_text_color = 2131559057;
      public static final int live_audio_chat_name_color = 2131559058;
      public static final int live_audio_chat_num_color = 2131559059;
      public static final int live_audio_chat_pay_convert_describe_color = 2131559060;
      public static final int live_audio_chat_pay_convert_describe_max_price_color = 2131559061;
      public static final int live_audio_chat_pay_user_bg_line_color = 2131559062;
      public static final int live_audio_chat_pay_user_bg_text_color = 2131559063;
      public static final int live_audio_chat_pendant_menu_close_color = 2131559064;
      public static final int live_audio_chat_pendant_menu_item_color = 2131559065;
      public static final int live_audio_chat_wait_time_color = 2131559066;
      public static final int live_b_date_bg_online_du_score = 2131559067;
      public static final int live_b_date_bg_primary_content = 2131559068;
      public static final int live_b_date_bg_primary_content_alpha40 = 2131559069;
      /**
       * The values jump here from 2131559069 to 2131561006 and run up to 2131561011. They drop
       * back to 2131559071 at live_bg_content_set_color. Finding an id by offset from a neighbour,
       * or by a range check on the values, would pick the wrong color.
       */
      public static final int live_b_date_connect_list_title = 2131561006;
      public static final int live_b_person_card_common_color_follow = 2131561007;
      public static final int live_b_selector_fan_base_manager_status_color = 2131561008;
      public static final int live_b_selector_fans_name_color = 2131561009;
      public static final int live_b_selector_tv_color_white = 2131561010;
      public static final int live_b_tv_click_1f1f1f = 2131561011;
      public static final int live_bg_content_set_color = 2131559071;
      public static final int live_brokerage_hint = 2131559072;
      public static final int live_consult_list_offline_color = 2131559073;
      public static final int live_consult_list_online_color = 2131559074;
      public static final int live_content_split_line_e9e = 2131559075;
      public static final int live_content_tv_black_333 = 2131559076;
      public static final int live_content_tv_black_bold_525 = 2131559077;
      public static final int live_coupon_copy_url = 2131559078;
      public static final int live_coupon_task_content_item_chosed = 2131559079;
      public static final int live_coupon_task_content_item_stroke = 2131559080;
      public static final int live_coupon_task_content_item_text = 2131559081;
      public static final int live_coupon_task_content_text_black = 2131559082;
      public static final int live_coupon_task_content_text_red = 2131559083;
      public static final int live_coupon_task_content_text_red_10 = 2131559084;
      public static final int live_coupon_task_submit_bg_end = 2131559085;
      public static final int live_coupon_task_submit_bg_end_pressed = 2131559086;
      public static final int live_coupon_task_submit_bg_start = 2131559087;
      public static final int live_coupon_task_submit_bg_start_pressed = 2131559088;
      public static final int live_date_bg_color = 2131559089;
      public static final int live_date_chat_im_msg_text_color = 2131559090;
      public static final int live_date_choose_gender_summary_text_color = 2131559091;
      public static final int live_date_choose_gender_title_text_color = 2131559092;
      public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
      public static final int live_exit_guide_transparent = 2131559098;
      public static final int live_exit_guide_transparent_1 = 2131559099;
      public static final int live_flash_shopping_color_666666 = 2131559100;
      public static final int live_flash_shopping_count_down_color = 2131559101;
      public static final int live_flash_shopping_panic_buying_tag_color = 2131559102;
      public static final int live_flash_shopping_panic_buying_tag_grey_color = 2131559103;
      public static final int live_flash_shopping_type_tag_bg_color = 2131559104;
      public static final int live_goods_coupon_bg;
      public static final int live_goods_coupon_item_bg = 2131559107;
      public static final int live_goods_coupon_item_source_bg = 2131559108;
      public static final int live_goods_coupon_item_source_bg_invalid = 2131559109;
      public static final int live_goods_coupon_item_sub_text_invalid = 2131559110;
      public static final int live_goods_coupon_item_sub_title = 2131559111;
      public static final int live_goods_coupon_item_text_invalid = 2131559112;
      public static final int live_goods_coupon_item_text_invalid_50 = 2131559113;
      public static final int live_goods_coupon_item_text_red = 2131559114;
      public static final int live_goods_coupon_item_tip_bg = 2131559115;
      public static final int live_goods_coupon_item_tip_text = 2131559116;
      public static final int live_goods_coupon_sort_ok = 2131559117;
      public static final int live_goods_coupon_sort_title = 2131559118;
      public static final int live_goods_coupon_theme_red = 2131559119;
      public static final int live_goods_coupon_theme_textcolor = 2131559120;
      public static final int live_hint_bg = 2131559121;
      public static final int live_hint_color = 2131559122;
      public static final int live_hint_red_textcolor = 2131559123;
      public static final int live_list_tag = 2131559125;
      public static final int live_list_tag_bg = 2131559126;
      public static final int live_list_tag_fail = 2131559127;
      public static final int live_liveing_popup_head_left_right_color = 2131559128;
      public static final int live_liveing_popup_head_title_color = 2131559129;
      public static final int live_master_consult_im_rejection = 2131559130;
      public static final int live_master_consult_tv_rejection;
      public static final int live_master_goods_auction_text_black = 2131559132;
      public static final int live_master_goods_auction_text_yellow;
      /**
       * Another block from the higher range (2131561013 to 2131561016) sits between lower values.
       * It returns to 2131559134 at live_master_v12_content_bg_eee.
       */
      public static final int live_master_goods_coupon_tab_title_text_color = 2131561013;
      public static final int live_master_more_menu_item_text = 2131561014;
      public static final int live_master_suitable_target_tag_color = 2131561015;
      public static final int live_master_tag_recommend_tv_color = 2131561016;
      public static final int live_master_v12_content_bg_eee = 2131559134;
      public static final int live_master_v12_content_bg_f5f = 2131559135;
      public static final int live_master_v12_content_black;
      public static final int live_master_v12_content_gray = 2131559137;
      public static final int live_master_v12_primary_blue = 2131559138;
      public static final int live_master_v12_primary_blue_alpha10 = 2131559139;
      public static final int live_master_v12_primary_blue_alpha30 = 2131559140;
      public static final int live_master_v12_primary_blue_alpha40 = 2131559141;
      public static final int live_master_v12_primary_blue_alpha50 = 2131559142;
      public static final int live_master_v12_split_line_eee;
      public static final int live_master_v12_title_black;
      public static final int live_master_v12_title_black_alpha20 = 2131559145;
      public static final int live_order_consult_empty_color = 2131559146;
      public static final int live_play_soon = 2131559147;
      public static final int live_playing_bg = 2131559148;
      public static final int live_price_red_textcolor;
      public static final int live_question_countdown_text_color = 2131559150;
      public static final int live_question_split_line_color = 2131559151;
      public static final int live_redenvelope_panel_background = 2131559152;
      public static final int live_redenvelope_pendant = 2131559153;
      public static final int live_redenvelope_send_input_alert = 2131559154;
      public static final int live_redenvelope_send_input_normal = 2131559155;
      public static final int live_redenvelope_tob_primary = 2131559156;
      public static final int live_redenvelope_toc_gradient_end = 2131559157;
      public static final int live_redenvelope_toc_gradient_start = 2131559158;
      public static final int live_redenvelope_toc_primary = 2131559159;
      /**
       * The numeric suffixes sort as text, so live_start_alc_10 comes right after
       * live_start_alc_1. The values follow that text order, not the suffix number: _1 is
       * 2131559160, _10 is 2131559161 and _2 is 2131559171. An id cannot be computed from the
       * suffix.
       */
      public static final int live_start_alc_1 = 2131559160;
      public static final int live_start_alc_10 = 2131559161;
      public static final int live_start_alc_11 = 2131559162;
      public static final int live_start_alc_12 = 2131559163;
      public static final int live_start_alc_13 = 2131559164;
      public static final int live_start_alc_14 = 2131559165;
      public static final int live_start_alc_15 = 2131559166;
      public static final int live_start_alc_16 = 2131559167;
      public static final int live_start_alc_17 = 2131559168;
      public static final int live_start_alc_18 = 2131559169;
      public static final int live_start_alc_19 = 2131559170;
      public static final int live_start_alc_2 = 2131559171;
      public static final int live_start_alc_3 = 2131559172;
      public static final int live_start_alc_4 = 2131559173;
      public static final int live_start_alc_5 = 2131559174;
      public static final int live_start_alc_50 = 2131559175;
      public static final int live_start_alc_51 = 2131559176;
      public static final int live_start_alc_52 = 2131559177;
      public static final int live_start_alc_53 = 2131559178;
      public static final int live_start_alc_54 = 2131559179;
      public static final int live_start_alc_55 = 2131559180;
      public static final int live_start_alc_56 = 2131559181;
      public static final int live_start_alc_57 = 2131559182;
      public static final int live_start_alc_58 = 2131559183;
      public static final int live_start_alc_59 = 2131559184;
      public static final int live_start_alc_6 = 2131559185;
      public static final int live_start_alc_60 = 2131559186;
      public static final int live_start_alc_61 = 2131559187;
      public static final int live_start_alc_62 = 2131559188;
      public static final int live_start_alc_63 = 2131559189;
      public static final int live_start_alc_64 = 2131559190;
      public static final int live_start_alc_7 = 2131559191;
      public static final int live_start_alc_70 = 2131559192;
      public static final int live_start_alc_72 = 2131559193;
      public static final int live_start_alc_73 = 2131559194;
      public static final int live_start_alc_74 = 2131559195;
      public static final int live_start_alc_75 = 2131559196;
      public static final int live_start_alc_76 = 2131559197;
      public static final int live_start_alc_77 = 2131559198;
      public static final int live_start_alc_78 = 2131559199;
      public static final int live_start_alc_79 = 2131559200;
      public static final int live_start_alc_8 = 2131559201;
      public static final int live_start_alc_80 = 2131559202;
      public static final int live_start_alc_81 = 2131559203;
      public static final int live_start_alc_82 = 2131559204;
      public static final int live_start_alc_85 = 2131559205;
      public static final int live_start_alc_86 = 2131559206;
      public static final int live_start_alc_87 = 2131559207;
      public static final int live_start_alc_88 = 2131559208;
      public static final int live_start_alc_89 = 2131559209;
      public static final int live_start_alc_9 = 2131559210;
      public static final int live_start_alc_90 = 2131559211;
      public static final int live_start_alc_91 = 2131559212;
      public static final int live_start_alc_92 = 2131559213;
      /**
       * These two entries and live_start_consult_panel_tab_text use the higher range (2131561017
       * to 2131561019). Their neighbours in name order use the lower range.
       */
      public static final int live_start_consult_panel_item_remind_text = 2131561017;
      public static final int live_start_consult_panel_item_state_btn_text = 2131561018;
      public static final int live_start_consult_panel_item_state_complete = 2131559214;
      public static final int live_start_consult_panel_item_state_started = 2131559215;
      public static final int live_start_consult_panel_item_state_wait = 2131559216;
      public static final int live_start_consult_panel_tab_text = 2131561019;
      public static final int live_start_shortcut_text_color = 2131559217;
      public static final int live_start_time_bg = 2131559218;
      public static final int live_ui_cover_layer_color = 2131559219;
      public static final int live_ui_cover_layer_color_1 = 2131559220;
      public static final int live_unclickable_color = 2131559221;
      public static final int live_user_list_item_top_three;
      public static final int liverecord_add_pic_text = 2131559223;
      public static final int liverecord_add_tag_item_add_text = 2131559224;
      public static final int liverecord_add_tag_item_bg_normal = 2131559225;
      public static final int liverecord_add_tag_item_bg_selected = 2131559226;
      public static final int liverecord_add_tag_item_text_normal = 2131559227;
      public static final int liverecord_add_tag_item_text_selected = 2131559228;
      public static final int liverecord_capture_progress_bg = 2131559229;
      public static final int liverecord_capture_record_progress = 2131559230;
      public static final int liverecord_chat_item_bg = 2131559231;
      public static final int liverecord_count_down_text_shadow = 2131559232;
      public static final int liverecord_edit_bg = 2131559233;
      public static final int liverecord_host_bg = 2131559234;
      public static final int liverecord_host_name = 2131559235;
      public static final int liverecord_layer_bg = 2131559236;
      public static final int liverecord_light_blue_pressed = 2131559237;
      public static final int liverecord_live_end_bg = 2131559238;
      public static final int liverecord_live_end_data_label = 2131559239;
      public static final int liverecord_msg_title_color = 2131559240;
      public static final int liverecord_msg_title_color_land = 2131559241;
      public static final int liverecord_network_speed_low_border = 2131559242;
      public static final int liverecord_network_speed_low_fill = 2131559243;
      public static final int liverecord_network_speed_normal = 2131559244;
      public static final int liverecord_select_template_title = 2131559245;
      public static final int liverecord_template_desc = 2131559246;
      public static final int liverecord_template_text = 2131559247;
      public static final int liverecord_title_input_hint = 2131559248;
      public static final int liverecord_title_input_line = 2131559249;
      public static final int liveshow_acticity_bg = 2131559250;
      public static final int liveshow_ad_bg = 2131559251;
      public static final int liveshow_ad_title = 2131559252;
      public static final int liveshow_add_feed_tab_tip_full_screen_bg = 2131559253;
      public static final int liveshow_add_feed_tab_tip_full_screen_btn_text = 2131559254;
      public static final int liveshow_add_feed_tab_tip_full_screen_msg = 2131559255;
      public static final int liveshow_add_feed_tab_tip_half_screen_bg = 2131559256;
      public static final int liveshow_add_feed_tab_tip_half_screen_btn_text = 2131559257;
      public static final int liveshow_add_feed_tab_tip_half_screen_msg = 2131559258;
      /**
       * The same text ordering applies to the liveshow_alc names. The _alpha and _1 variants of
       * one number sit between different base numbers. For example, liveshow_alc1 is 2131559259,
       * liveshow_alc10 is 2131559260, and liveshow_alc1_1 only comes later at 2131559292.
       */
      public static final int liveshow_alc1 = 2131559259;
      public static final int liveshow_alc10 = 2131559260;
      public static final int liveshow_alc10_1 = 2131559261;
      public static final int liveshow_alc10_alpha20 = 2131559262;
      public static final int liveshow_alc10_alpha20_1 = 2131559263;
      public static final int liveshow_alc10_alpha50 = 2131559264;
      public static final int liveshow_alc10_alpha50_1 = 2131559265;
      public static final int liveshow_alc10_alpha60 = 2131559266;
      public static final int liveshow_alc10_alpha60_1 = 2131559267;
      public static final int liveshow_alc10_alpha70 = 2131559268;
      public static final int liveshow_alc10_alpha70_1 = 2131559269;
      public static final int liveshow_alc11 = 2131559270;
      public static final int liveshow_alc11_1 = 2131559271;
      public static final int liveshow_alc12 = 2131559272;
      public static final int liveshow_alc12_1 = 2131559273;
      public static final int liveshow_alc13 = 2131559274;
      public static final int liveshow_alc13_1 = 2131559275;
      public static final int liveshow_alc13_alpha03 = 2131559276;
      public static final int liveshow_alc14 = 2131559277;
      public static final int liveshow_alc14_1 = 2131559278;
      public static final int liveshow_alc15 = 2131559279;
      public static final int liveshow_alc15_1 = 2131559280;
      public static final int liveshow_alc15_alpha10 = 2131559281;
      public static final int liveshow_alc15_alpha100_1 = 2131559282;
      public static final int liveshow_alc15_alpha10_1 = 2131559283;
      public static final int liveshow_alc15_alpha20 = 2131559284;
      public static final int liveshow_alc15_alpha50 = 2131559285;
      public static final int liveshow_alc15_alpha50_1 = 2131559286;
      public static final int liveshow_alc15_alpha60 = 2131559287;
      public static final int liveshow_alc16 = 2131559288;
      public static final int liveshow_alc16_1 = 2131559289;
      /**
       * The value steps from 2131559289 to 2131559292 here, so adjacent names do not always differ
       * by one.
       */
      public static final int liveshow_alc1_1 = 2131559292;
      public static final int liveshow_alc1_alpha10 = 2131559293;
      public static final int liveshow_alc1_alpha10_1 = 2131559294;
      public static final int liveshow_alc1_alpha20 = 2131559295;
      public static final int liveshow_alc1_alpha20_1 = 2131559296;
      public static final int liveshow_alc1_alpha50 = 2131559297;
      public static final int liveshow_alc1_alpha50_1 = 2131559298;
      public static final int liveshow_alc2 = 2131559299;
      public static final int liveshow_alc2_1 = 2131559300;
      public static final int liveshow_alc2_alpha20 = 2131559301;
      /**
       * liveshow_alc2_alpha20 is 2131559301 and this entry is 2131559303. The step between
       * neighbours is 2, not 1.
       */
      public static final int liveshow_alc2_alpha90 = 2131559303;
      public static final int liveshow_alc2_alpha90_1 = 2131559304;
      public static final int liveshow_alc3 = 2131559305;
      public static final int liveshow_alc3_1 = 2131559306;
      public static final int liveshow_alc4 = 2131559307;
      public static final int liveshow_alc4_1 = 2131559308;
      public static final int liveshow_alc5 = 2131559309;
      public static final int liveshow_alc50 = 2131559310;
      public static final int liveshow_alc50_1 = 2131559311;
      public static final int liveshow_alc51 = 2131559312;
      public static final int liveshow_alc51_1 = 2131559313;
      public static final int liveshow_alc51_alpha20 = 2131559314;
      public static final int liveshow_alc51_alpha20_1 = 2131559315;
      public static final int liveshow_alc51_alpha30_1 = 2131559316;
      public static final int liveshow_alc51_alpha50 = 2131559317;
      public static final int liveshow_alc51_alpha50_1 = 2131559318;
      public static final int liveshow_alc52 = 2131559319;
      public static final int liveshow_alc52_1 = 2131559320;
      public static final int liveshow_alc53 = 2131559321;
      public static final int liveshow_alc53_1 = 2131559322;
      public static final int liveshow_alc53_alpha20 = 2131559323;
      public static final int liveshow_alc53_alpha20_1 = 2131559324;
      public static final int liveshow_alc53_alpha30_1 = 2131559325;
      public static final int liveshow_alc54 = 2131559326;
      public static final int liveshow_alc54_1 = 2131559327;
      public static final int liveshow_alc54_alpha50 = 2131559328;
      public static final int liveshow_alc54_alpha50_1 = 2131559329;
      public static final int liveshow_alc55 = 2131559330;
      public static final int liveshow_alc55_1 = 2131559331;
      public static final int liveshow_alc56 = 2131559332;
      public static final int liveshow_alc56_1 = 2131559333;
      public static final int liveshow_alc57 = 2131559334;
      public static final int liveshow_alc57_1 = 2131559335;
      public static final int liveshow_alc58 = 2131559336;
      public static final int liveshow_alc58_1 = 2131559337;
      public static final int liveshow_alc59 = 2131559338;
      public static final int liveshow_alc59_1 = 2131559339;
      public static final int liveshow_alc5_1 = 2131559340;
      public static final int liveshow_alc6 = 2131559341;
      public static final int liveshow_alc60 = 2131559342;
      public static final int liveshow_alc60_1 = 2131559343;
      public static final int liveshow_alc60_alpha80 = 2131559344;
      public static final int liveshow_alc61 = 2131559345;
      public static final int liveshow_alc62 = 2131559346;
      public static final int liveshow_alc62_1 = 2131559347;
      public static final int liveshow_alc63 = 2131559348;
      public static final int liveshow_alc63_1 = 2131559349;
      public static final int liveshow_alc64 = 2131559350;
      public static final int liveshow_alc65 = 2131559351;
      public static final int liveshow_alc65_alpha20 = 2131559352;
      public static final int liveshow_alc66 = 2131559353;
      public static final int liveshow_alc6_1 = 2131559354;
      public static final int liveshow_alc7 = 2131559355;
      public static final int liveshow_alc70 = 2131559356;
      public static final int liveshow_alc70_1 = 2131559357;
      public static final int liveshow_alc70_alpha10 = 2131559358;
      public static final int liveshow_alc70_alpha20 = 2131559359;
      public static final int liveshow_alc70_alpha20_1 = 2131559360;
      public static final int liveshow_alc71 = 2131559361;
      public static final int liveshow_alc71_1 = 2131559362;
      public static final int liveshow_alc71_alpha20 = 2131559363;
      public static final int liveshow_alc72 = 2131559364;
      public static final int liveshow_alc72_1 = 2131559365;
      public static final int liveshow_alc72_alpha20 = 2131559366;
      public static final int liveshow_alc72_alpha20_1 = 2131559367;
      public static final int liveshow_alc73 = 2131559368;
      public static final int liveshow_alc73_1 = 2131559369;
      public static final int liveshow_alc74 = 2131559370;
      public static final int liveshow_alc74_1 = 2131559371;
      public static final int liveshow_alc74_alpha20 = 2131559372;
      public static final int liveshow_alc74_alpha20_1 = 2131559373;
      public static final int liveshow_alc75 = 2131559374;
      public static final int liveshow_alc75_1 = 2131559375;
      public static final int liveshow_alc75_alpha20 = 2131559376;
      public static final int liveshow_alc75_alpha20_1 = 2131559377;
      public static final int liveshow_alc76 = 2131559378;
      public static final int liveshow_alc76_1 = 2131559379;
      public static final int liveshow_alc76_alpha20 = 2131559380;
      public static final int liveshow_alc76_alpha20_1 = 2131559381;
      public static final int liveshow_alc77 = 2131559382;
      public static final int liveshow_alc77_1 = 2131559383;
      public static final int liveshow_alc77_alpha20 = 2131559384;
      public static final int liveshow_alc77_alpha20_1 = 2131559385;
      public static final int liveshow_alc78 = 2131559386;
      public static final int liveshow_alc78_1 = 2131559387;
      public static final int liveshow_alc78_alpha10 = 2131559388;
      public static final int liveshow_alc78_alpha20 = 2131559389;
      public static final int liveshow_alc78_alpha20_1 = 2131559390;
      public static final int liveshow_alc79 = 2131559391;
      public static final int liveshow_alc79_1 = 2131559392;
      public static final int liveshow_alc79_alpha20 = 2131559393;
      public static final int liveshow_alc79_alpha20_1 = 2131559394;
      public static final int liveshow_alc7_1 = 2131559395;
      public static final int liveshow_alc8 = 2131559396;
      public static final int liveshow_alc80 = 2131559397;
      public static final int liveshow_alc80_1 = 2131559398;
      public static final int liveshow_alc80_alpha20 = 2131559399;
      public static final int liveshow_alc80_alpha20_1 = 2131559400;
      public static final int liveshow_alc81 = 2131559401;
      public static final int liveshow_alc81_1 = 2131559402;
      public static final int liveshow_alc81_alpha0 = 2131559403;
      public static final int liveshow_alc81_alpha0_1 = 2131559404;
      public static final int liveshow_alc81_alpha20 = 2131559405;
      public static final int liveshow_alc81_alpha20_1 = 2131559406;
      public static final int liveshow_alc82 = 2131559407;
      public static final int liveshow_alc82_1 = 2131559408;
      public static final int liveshow_alc82_alpha20 = 2131559409;
      public static final int liveshow_alc82_alpha20_1 = 2131559410;
      public static final int liveshow_alc85 = 2131559411;
      public static final int liveshow_alc85_1 = 2131559412;
      public static final int liveshow_alc85_alpha30 = 2131559413;
  }
}
