/*
 * Holds a flat table of named int constants inside the nested ColorRes2 class, with no methods and
 * no mutable state. Callers read a field such as ResourceIds.ColorRes2.liveshow_black and pass the
 * int on wherever a color identifier is expected. Every field is static final with a literal
 * initializer, so each one is a compile-time constant. The Java compiler therefore copies the
 * value into any class that reads it, and a class compiled earlier keeps the old number until it
 * is rebuilt. Fields are declared in name order, not value order, so the numbers rise with the
 * names only within runs and jump between runs.
 */
package com.baidu.live.framework.ui.resource;

// Color resource ID constants.
public final class ResourceIds {
    /**
     * A static nested class, so its fields are reached through the outer name as
     * ResourceIds.ColorRes2.field without any instance of ResourceIds. Every member is a
     * compile-time constant int, so each can serve as a case label in a switch. Two fields with
     * the same value would then make such a switch fail to compile with a duplicate label, and
     * every value shown here is distinct. Any value added must stay at or below Integer.MAX_VALUE
     * (2147483647). The largest value shown, 2131561037, leaves 15922610 of headroom.
     */
    public static final class ColorRes2 {
        /**
         * Starts the first ascending run at 2131559021. Each following field adds one through
         * invoice_type_personal at 2131559033, so the twelve fields after this one take the next
         * twelve integers in turn.
         */
        public static final int invoice_bg_pressed_color = 2131559021;
        public static final int invoice_bottom_text = 2131559022;
        public static final int invoice_info_content = 2131559023;
        public static final int invoice_info_content_hint = 2131559024;
        public static final int invoice_info_desc = 2131559025;
        public static final int invoice_info_item_divider_line = 2131559026;
        public static final int invoice_required_flag = 2131559027;
        public static final int invoice_top_tag_color = 2131559028;
        public static final int invoice_top_tax_number_color = 2131559029;
        public static final int invoice_top_title_color = 2131559030;
        public static final int invoice_type = 2131559031;
        public static final int invoice_type_company = 2131559032;
        public static final int invoice_type_personal = 2131559033;
        /**
         * Ends the first contiguous stretch at 2131559034. The next declaration jumps to
         * 2131559039, so code must not compute one identifier by adding an offset to another; read
         * each field by name instead.
         */
        public static final int issue_dynamic_mask_background_color = 2131559034;
        public static final int keyboard_line_bright = 2131559039;
        public static final int keyboard_line_dark = 2131559040;
        public static final int launcher_title_button_selected = 2131559041;
        public static final int launcher_view_loading_backgroud = 2131559042;
        /**
         * Jumps from 2131559042 on the previous line to 2131559089, another break in the sequence.
         * The order of declarations still follows the names, and the values do not fill every
         * integer between them.
         */
        public static final int live_date_bg_color = 2131559089;
        public static final int live_date_chat_im_msg_text_color = 2131559090;
        public static final int live_date_choose_gender_summary_text_color = 2131559091;
        public static final int live_date_choose_gender_title_text_color = 2131559092;
        public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
        /**
         * Jumps from 2131559093 to 2131559098, and the next field continues at 2131559099. Names
         * that differ only by a trailing _1, as on these two lines, still receive separate values
         * one apart.
         */
        public static final int live_exit_guide_transparent = 2131559098;
        public static final int live_exit_guide_transparent_1 = 2131559099;
        /**
         * Jumps from 2131559099 to 2131559152. The eight fields that follow climb by one each, up
         * to liveshow-prefixed red envelope primary at 2131559159.
         */
        public static final int live_redenvelope_panel_background = 2131559152;
        public static final int live_redenvelope_pendant = 2131559153;
        public static final int live_redenvelope_send_input_alert = 2131559154;
        public static final int live_redenvelope_send_input_normal = 2131559155;
        public static final int live_redenvelope_tob_primary = 2131559156;
        public static final int live_redenvelope_toc_gradient_end = 2131559157;
        public static final int live_redenvelope_toc_gradient_start = 2131559158;
        public static final int live_redenvelope_toc_primary = 2131559159;
        /**
         * Resumes at 2131559219 after the run that ended at 2131559159, and the _1 variant on the
         * next line takes 2131559220.
         */
        public static final int live_ui_cover_layer_color = 2131559219;
        public static final int live_ui_cover_layer_color_1 = 2131559220;
        /**
         * Jumps from 2131559220 to 2131559223. The liverecord_ fields then run without a break to
         * 2131559249 on liverecord_title_input_line, and the liveshow_ fields continue straight on
         * at 2131559250.
         */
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
         * Opens a block ordered by character codes rather than by numeric reading of the name.
         * liveshow_alc1 is 2131559259 and liveshow_alc10 is 2131559260, but liveshow_alc1_1 does
         * not appear until 2131559292. This follows from '_' (code 95) sorting after every digit
         * (codes 48 to 57), so alc10 through alc16_1 all come before alc1_1.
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
        /**
         * Shows the same character ordering within the alpha suffixes. After the shared text
         * "alpha10", this name ends, the next name continues with "0_1", and the one after
         * continues with "_1". Since '0' (48) sorts before '_' (95), alpha10 gets 2131559281,
         * alpha100_1 gets 2131559282, and alpha10_1 gets 2131559283.
         */
        public static final int liveshow_alc15_alpha10 = 2131559281;
        public static final int liveshow_alc15_alpha100_1 = 2131559282;
        public static final int liveshow_alc15_alpha10_1 = 2131559283;
        public static final int liveshow_alc15_alpha20 = 2131559284;
        public static final int liveshow_alc15_alpha50 = 2131559285;
        public static final int liveshow_alc15_alpha50_1 = 2131559286;
        public static final int liveshow_alc15_alpha60 = 2131559287;
        /**
         * liveshow_alc16 and its _1 variant take 2131559288 and 2131559289. The next field,
         * liveshow_alc1_1, is 2131559292, so the two integers between them belong to no field
         * shown here.
         */
        public static final int liveshow_alc16 = 2131559288;
        public static final int liveshow_alc16_1 = 2131559289;
        /**
         * First of the alc1_ variants, at 2131559292. The alpha10, alpha20 and alpha50 pairs
         * follow in steps of one up to 2131559298, before alc2 starts at 2131559299.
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
         * Skips from 2131559301 on alc2_alpha20 to 2131559303, so the alpha90 pair takes
         * 2131559303 and 2131559304.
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
        /**
         * liveshow_alc5_1 sits after alc59_1 and takes 2131559340, not the value right after
         * liveshow_alc5. This follows the same rule that '_' sorts after digits, so alc50 through
         * alc59_1 come first.
         */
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
        /**
         * Jumps from 2131559410 to 2131559411 and continues without a break. The next gap comes
         * after alc85_alpha30 at 2131559413, because alc86 begins at 2131559416.
         */
        public static final int liveshow_alc85 = 2131559411;
        public static final int liveshow_alc85_1 = 2131559412;
        public static final int liveshow_alc85_alpha30 = 2131559413;
        public static final int liveshow_alc86 = 2131559416;
        public static final int liveshow_alc86_1 = 2131559417;
        public static final int liveshow_alc86_alpha10 = 2131559418;
        public static final int liveshow_alc86_alpha10_1 = 2131559419;
        public static final int liveshow_alc86_alpha20 = 2131559420;
        public static final int liveshow_alc86_alpha50 = 2131559421;
        public static final int liveshow_alc86_alpha50_1 = 2131559422;
        public static final int liveshow_alc86_alpha60 = 2131559423;
        /**
         * Jumps from 2131559423 on alc86_alpha60 to 2131559426 for alc87. Two more integers fall
         * between neighbouring fields here.
         */
        public static final int liveshow_alc87 = 2131559426;
        public static final int liveshow_alc87_1 = 2131559427;
        public static final int liveshow_alc88 = 2131559428;
        public static final int liveshow_alc88_1 = 2131559429;
        public static final int liveshow_alc89 = 2131559430;
        public static final int liveshow_alc89_1 = 2131559431;
        public static final int liveshow_alc8_1 = 2131559432;
        public static final int liveshow_alc9 = 2131559433;
        public static final int liveshow_alc90 = 2131559434;
        public static final int liveshow_alc90_1 = 2131559435;
        public static final int liveshow_alc91 = 2131559436;
        public static final int liveshow_alc91_1 = 2131559437;
        /**
         * Goes directly from alc91_1 at 2131559437 to alc93 at 2131559438, so the name sequence
         * skips a number while the values stay consecutive. A gap in the names does not imply a
         * gap in the values, or the other way round.
         */
        public static final int liveshow_alc93 = 2131559438;
        public static final int liveshow_alc93_1 = 2131559439;
        public static final int liveshow_alc94 = 2131559440;
        public static final int liveshow_alc95 = 2131559441;
        public static final int liveshow_alc96 = 2131559442;
        public static final int liveshow_alc97 = 2131559443;
        public static final int liveshow_alc98 = 2131559444;
        /**
         * liveshow_alc9_1 comes last among the alc9 names at 2131559445, after alc90 through
         * alc98, again because '_' sorts after digits.
         */
        public static final int liveshow_alc9_1 = 2131559445;
        public static final int liveshow_anchor_rank_entrance_bg = 2131559446;
        public static final int liveshow_anchor_rank_entrance_not_on_bg = 2131559447;
        public static final int liveshow_ask_answer_bubble_bg = 2131559448;
        public static final int liveshow_ask_answer_bubble_text_bg = 2131559449;
        public static final int liveshow_ask_answer_list_item_answered_tag = 2131559450;
        public static final int liveshow_ask_answer_list_item_answered_tag_1 = 2131559451;
        /**
         * Jumps from 2131559451 to 2131559455, and the audio and author fields that follow climb
         * by one each from there.
         */
        public static final int liveshow_audio_btn_text_color = 2131559455;
        public static final int liveshow_audio_content_text_color = 2131559456;
        public static final int liveshow_audio_content_time_color = 2131559457;
        public static final int liveshow_audio_record_pressed_color = 2131559458;
        public static final int liveshow_author_chat_text_color = 2131559459;
        public static final int liveshow_author_chat_text_color_p = 2131559460;
        public static final int liveshow_author_follow_button_color = 2131559461;
        public static final int liveshow_author_follow_button_color_new = 2131559462;
        public static final int liveshow_author_follow_button_end_color = 2131559463;
        public static final int liveshow_author_follow_button_end_color_1 = 2131559464;
        public static final int liveshow_author_follow_button_end_color_alpha20 = 2131559465;
        public static final int liveshow_author_follow_button_end_color_alpha20_1 = 2131559466;
        public static final int liveshow_author_follow_button_end_color_disabled = 2131559467;
        public static final int liveshow_author_follow_button_end_color_without_night = 2131559468;
        public static final int liveshow_author_follow_button_start_color = 2131559469;
        public static final int liveshow_author_follow_button_start_color_1 = 2131559470;
        public static final int liveshow_author_follow_button_start_color_alpha20 = 2131559471;
        public static final int liveshow_author_follow_button_start_color_alpha20_1 = 2131559472;
        public static final int liveshow_author_follow_button_start_color_disabled = 2131559473;
        public static final int liveshow_author_follow_button_start_color_without_night = 2131559474;
        public static final int liveshow_author_follow_text_color = 2131559475;
        public static final int liveshow_author_follow_text_color_p = 2131559476;
        public static final int liveshow_author_followed_text_color = 2131559477;
        public static final int liveshow_author_followed_text_color_p = 2131559478;
        public static final int liveshow_banner_default_bg = 2131559479;
        public static final int liveshow_banner_image_foreground = 2131559480;
        public static final int liveshow_banner_image_foreground_normal = 2131559481;
        public static final int liveshow_barrage_item_name_color = 2131559482;
        /**
         * Leaves the first run and starts a second ascending run at 2131561020, far above its
         * neighbours 2131559482 and 2131559483. The four liveshow_base_alert fields take
         * 2131561020 to 2131561023 while keeping their place in name order. The next line drops
         * back to 2131559483, so a field's value cannot be inferred from its position in the list.
         */
        public static final int liveshow_base_alert_cancel = 2131561020;
        public static final int liveshow_base_alert_cancel_1 = 2131561021;
        public static final int liveshow_base_alert_sure = 2131561022;
        public static final int liveshow_base_alert_sure_1 = 2131561023;
        /**
         * Back in the first run at 2131559483, continuing one above
         * liveshow_barrage_item_name_color on the line just before the base_alert block.
         */
        public static final int liveshow_bc51 = 2131559483;
        public static final int liveshow_bc51_1 = 2131559484;
        public static final int liveshow_bc7 = 2131559485;
        public static final int liveshow_bc7_1 = 2131559486;
        public static final int liveshow_bc9 = 2131559487;
        public static final int liveshow_bc9_1 = 2131559488;
        public static final int liveshow_black = 2131559489;
        public static final int liveshow_black_transparent10 = 2131559490;
        public static final int liveshow_black_transparent20 = 2131559491;
        /**
         * Skips from 2131559491 on transparent20 to 2131559493 on transparent30. The later
         * transparent fields then climb by one to 2131559497 on transparent70.
         */
        public static final int liveshow_black_transparent30 = 2131559493;
        public static final int liveshow_black_transparent40 = 2131559494;
        public static final int liveshow_black_transparent50 = 2131559495;
        public static final int liveshow_black_transparent60 = 2131559496;
        public static final int liveshow_black_transparent70 = 2131559497;
        public static final int liveshow_bottom_bg_color = 2131559498;
        /**
         * Second run again. These three fields take 2131561024 to 2131561026, directly after the
         * base_alert values, while the first-run fields around them continue from 2131559498 to
         * 2131559499.
         */
        public static final int liveshow_bottom_more_title = 2131561024;
        public static final int liveshow_bottom_more_title_1 = 2131561025;
        public static final int liveshow_bottombar_input_textcolor_selector = 2131561026;
        public static final int liveshow_box_dialog_message_text_anchor_color = 2131559499;
        public static final int liveshow_box_dialog_message_text_color = 2131559500;
        public static final int liveshow_brief_tab_content = 2131559501;
        /**
         * Ten second-run fields in a row, from 2131561027 to 2131561036, in pairs of a base name
         * and its _1 variant. The next first-run value, 2131559502, resumes where 2131559501 left
         * off.
         */
        public static final int liveshow_btn_alc51_selector_color = 2131561027;
        public static final int liveshow_btn_alc51_selector_color_1 = 2131561028;
        public static final int liveshow_btn_alc53_selector_color = 2131561029;
        public static final int liveshow_btn_alc53_selector_color_1 = 2131561030;
        public static final int liveshow_btn_alc72_selector_color = 2131561031;
        public static final int liveshow_btn_alc72_selector_color_1 = 2131561032;
        public static final int liveshow_btn_alc80_selector_color = 2131561033;
        public static final int liveshow_btn_alc80_selector_color_1 = 2131561034;
        public static final int liveshow_btn_alc82_selector_color = 2131561035;
        public static final int liveshow_btn_alc82_selector_color_1 = 2131561036;
        public static final int liveshow_bubble_arrow_view_color = 2131559502;
        public static final int liveshow_bubble_bg_color = 2131559503;
        public static final int liveshow_bubble_big_bg_color = 2131559504;
        public static final int liveshow_bubble_link_text_color = 2131559505;
        public static final int liveshow_bubble_text_color = 2131559506;
        /**
         * The last second-run value shown, at 2131561037, placed between first-run neighbours
         * 2131559506 and 2131559507.
         */
        public static final int liveshow_bubble_tips_text_color = 2131561037;
        /**
         * The first run continues from here without another break, one per field up to 2131559528
         * on the final declaration.
         */
        public static final int liveshow_chat_item_author_stroke = 2131559507;
        public static final int liveshow_chat_item_character_bg = 2131559508;
        public static final int liveshow_chat_item_character_tv = 2131559509;
        public static final int liveshow_chat_item_name = 2131559510;
        public static final int liveshow_chat_item_user_name = 2131559511;
        public static final int liveshow_chat_liveshow_audio_text_color = 2131559512;
        public static final int liveshow_chat_message_list_bg = 2131559513;
        public static final int liveshow_chat_msg_image_bolder_color = 2131559514;
        public static final int liveshow_chat_notice_color = 2131559515;
        public static final int liveshow_chat_shortcut_item_bg_color = 2131559516;
        public static final int liveshow_chat_shortcut_item_bg_color_star = 2131559517;
        public static final int liveshow_chat_shortcut_item_text_color = 2131559518;
        public static final int liveshow_chat_shortcut_item_text_color_star = 2131559519;
        public static final int liveshow_chat_shortcut_panel_color = 2131559520;
        public static final int liveshow_chat_shortcut_panel_color_star = 2131559521;
        public static final int liveshow_chat_unread_msg = 2131559522;
        public static final int liveshow_chat_view_item_comment_notice = 2131559523;
        public static final int liveshow_chat_view_item_name = 2131559524;
        public static final int liveshow_check_network_tv = 2131559525;
        public static final int liveshow_collection_divider_color = 2131559526;
        public static final int liveshow_collection_item_join_num_text_color = 2131559527;
        /**
         * Last constant in ColorRes2, at 2131559528. Placing a new field after it keeps the name
         * ordering only if its name sorts after this one by character codes.
         */
        public static final int liveshow_collection_item_tag_text_color = 2131559528;
    }
}
