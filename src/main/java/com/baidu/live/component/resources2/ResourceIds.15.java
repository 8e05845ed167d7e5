package com.baidu.live.component.resources2;

/**
 * Every field in this class is a static final int set to a literal, so it is a compile-time
 * constant. Java copies the number into each class that reads it. A changed value reaches only
 * code compiled after the change, so everything that uses these fields must be rebuilt together.
 */
public final class ResourceIds {
    /**
     * Within this class the entries are sorted by name in plain character-code order, not by
     * value. Keep new names in that order so each one can be found in one pass and the values
     * beside it stay easy to compare.
     */
    public static final class Colors {
        /**
         * As compile-time constants these values can be used as switch case labels. Any two fields
         * given the same number would then clash in one switch and fail to compile. No two fields
         * here share a value, and an added field needs a number not already taken.
         */
        public static final int liveshow_alc15_alpha10 = 2131559281;
        public static final int liveshow_alc15_alpha100_1 = 2131559282;
        public static final int liveshow_alc15_alpha10_1 = 2131559283;
        public static final int liveshow_alc15_alpha20 = 2131559284;
        public static final int liveshow_alc15_alpha50 = 2131559285;
        public static final int liveshow_alc15_alpha50_1 = 2131559286;
        public static final int liveshow_alc15_alpha60 = 2131559287;
        public static final int liveshow_alc16 = 2131559288;
        public static final int liveshow_alc16_1 = 2131559289;
        public static final int liveshow_alc17 = 2131559290;
        public static final int liveshow_alc17_1 = 2131559291;
        /**
         * This name follows liveshow_alc17 rather than sitting after a bare liveshow_alc1, because
         * '_' sorts after every digit. liveshow_alc5_1 and liveshow_alc6_1 likewise come after the
         * whole alc50 to alc59 and alc60 to alc66 runs. Inserting by numeric reading instead of
         * character order would break the sort.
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
         * The value jumps from 2131559301 to 2131559303, leaving 2131559302 unused in this table.
         * Leave the gap as it is. Moving later entries down to close it would change numbers that
         * other classes already hold inlined.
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
        public static final int liveshow_alc54;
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
        public static final int liveshow_alc85_alpha50 = 2131559414;
        public static final int liveshow_alc85_alpha50_1 = 2131559415;
        public static final int liveshow_alc86;
        public static final int liveshow_alc86_1 = 2131559417;
        public static final int liveshow_alc86_alpha10 = 2131559418;
        public static final int liveshow_alc86_alpha10_1 = 2131559419;
        public static final int liveshow_alc86_alpha20 = 2131559420;
        public static final int liveshow_alc86_alpha50 = 2131559421;
        public static final int liveshow_alc86_alpha50_1 = 2131559422;
        public static final int liveshow_alc86_alpha60 = 2131559423;
        public static final int liveshow_alc86_alpha80 = 2131559424;
        public static final int liveshow_alc86_alpha80_1 = 2131559425;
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
        public static final int liveshow_alc93 = 2131559438;
        public static final int liveshow_alc93_1 = 2131559439;
        public static final int liveshow_alc94 = 2131559440;
        public static final int liveshow_alc95 = 2131559441;
        public static final int liveshow_alc96 = 2131559442;
        public static final int liveshow_alc97 = 2131559443;
        public static final int liveshow_alc98 = 2131559444;
        public static final int liveshow_alc9_1 = 2131559445;
        public static final int liveshow_anchor_rank_entrance_bg = 2131559446;
        public static final int liveshow_anchor_rank_entrance_not_on_bg = 2131559447;
        public static final int liveshow_ask_answer_bubble_bg = 2131559448;
        public static final int liveshow_ask_answer_bubble_text_bg = 2131559449;
        public static final int liveshow_ask_answer_list_item_answered_tag = 2131559450;
        public static final int liveshow_ask_answer_list_item_answered_tag_1 = 2131559451;
        /**
         * Numbers 2131559452 to 2131559454 do not appear between the ask_answer entries and this
         * one. Don't renumber around the gap, for the same inlining reason.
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
         * This entry and some others below take values from 2131561020 upward, while their
         * neighbours by name use 2131559xxx. The two ranges interleave by name. Within each range
         * the values rise in the same order as the names, for example 2131561020 and 2131561021
         * here, then 2131561024 at liveshow_bottom_more_title. When adding a name, check both
         * ranges to keep that order and to avoid reuse.
         */
        public static final int liveshow_base_alert_cancel = 2131561020;
        public static final int liveshow_base_alert_cancel_1 = 2131561021;
        public static final int liveshow_base_alert_sure = 2131561022;
        public static final int liveshow_base_alert_sure_1 = 2131561023;
        /**
         * Back in the lower range: 2131559483 continues directly from
         * liveshow_barrage_item_name_color at 2131559482. The four higher-range entries just above
         * do not consume numbers from this sequence.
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
        public static final int liveshow_black_transparent23 = 2131559492;
        public static final int liveshow_black_transparent30 = 2131559493;
        public static final int liveshow_black_transparent40 = 2131559494;
        public static final int liveshow_black_transparent50 = 2131559495;
        public static final int liveshow_black_transparent60 = 2131559496;
        public static final int liveshow_black_transparent70 = 2131559497;
        public static final int liveshow_bottom_bg_color = 2131559498;
        public static final int liveshow_bottom_more_title = 2131561024;
        public static final int liveshow_bottom_more_title_1 = 2131561025;
        /**
         * This one uses the higher range (2131561026) even though both neighbours by name use the
         * lower range. The two sequences advance independently.
         */
        public static final int liveshow_bottombar_input_textcolor_selector = 2131561026;
        public static final int liveshow_box_dialog_message_text_anchor_color = 2131559499;
        public static final int liveshow_box_dialog_message_text_color = 2131559500;
        public static final int liveshow_brief_tab_content = 2131559501;
        /**
         * These five pairs fill 2131561027 to 2131561036 without a break. Each plain name is
         * directly followed by its _1 name at the next number.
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
         * liveshow_bubble_tips_text_color sits at 2131561037 among 2131559xxx neighbours. The
         * lower range picks up again at 2131559507 on the next line with no number lost.
         */
        public static final int liveshow_bubble_tips_text_color = 2131561037;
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
        public static final int liveshow_collection_item_tag_text_color = 2131559528;
        public static final int liveshow_collection_item_title_normal_text_color = 2131559529;
        public static final int liveshow_collection_item_title_selected_text_color = 2131559530;
        public static final int liveshow_collection_title_text_color = 2131559531;
        public static final int liveshow_college_entrance_examination_data_panel_text_color = 2131559532;
        public static final int liveshow_color_333333 = 2131559533;
        public static final int liveshow_color_666666 = 2131559534;
        public static final int liveshow_color_999999 = 2131559535;
        public static final int liveshow_color_barrage_content_color = 2131559536;
        public static final int liveshow_color_black = 2131559537;
        /**
         * 2131561038 continues the higher range right after 2131561037. The lower range resumes at
         * 2131559538, one past liveshow_color_black.
         */
        public static final int liveshow_commonbar_textcolor_selector = 2131561038;
        public static final int liveshow_consult_authorview_bg = 2131559538;
        public static final int liveshow_consult_exemption_text_color = 2131559539;
        public static final int liveshow_consult_exemption_text_color_alpha50 = 2131559540;
        /**
         * Values 2131559541 to 2131559544 are skipped before this entry, and 2131559546 and
         * 2131559547 before the next one. Neither is in this table, so reusing them for new names
         * would still need a check against other users of these numbers.
         */
        public static final int liveshow_consult_one_to_one_text_color = 2131559545;
        public static final int liveshow_consult_qa_status_color = 2131559548;
        public static final int liveshow_consult_qa_status_color_red = 2131559549;
        /**
         * The lower range skips 2131559550 to 2131559554 here.
         * liveshow_custom_dialog_btn_bg_selector, next, takes 2131561039 from the higher range.
         */
        public static final int liveshow_custom_dialog_btn_bg_pressed_color = 2131559555;
        public static final int liveshow_custom_dialog_btn_bg_selector = 2131561039;
        public static final int liveshow_danmaku_text_shadow_color = 2131559556;
        public static final int liveshow_desc_color = 2131559557;
        public static final int liveshow_dialog_bg = 2131559558;
        public static final int liveshow_dialog_blue_line = 2131559559;
        public static final int liveshow_dialog_btn_text_color = 2131559560;
        public static final int liveshow_dialog_btn_unenable_text_color = 2131559561;
        public static final int liveshow_dialog_content = 2131559562;
        public static final int liveshow_dialog_editnumber_color = 2131559563;
        public static final int liveshow_dialog_edittext_border = 2131559564;
        public static final int liveshow_dialog_gray = 2131559565;
        public static final int liveshow_dialog_gray_line = 2131559566;
        public static final int liveshow_dialog_input_hint = 2131559567;
        public static final int liveshow_dialog_line_color = 2131559568;
        public static final int liveshow_dialog_night_bg = 2131559569;
        public static final int liveshow_dialog_night_text = 2131559570;
        public static final int liveshow_dialog_title_night_text_color = 2131559571;
        public static final int liveshow_dialog_title_text_color = 2131559572;
        public static final int liveshow_empty_btn_solid_default = 2131559573;
        public static final int liveshow_empty_btn_solid_pressed = 2131559574;
        public static final int liveshow_empty_btn_stroke_default = 2131559575;
        public static final int liveshow_empty_btn_stroke_pressed = 2131559576;
        public static final int liveshow_empty_layout_backgroud = 2131559577;
        public static final int liveshow_empty_view_btn_text_pressed = 2131559578;
        /**
         * 2131561040 is the next higher-range value after 2131561039. The surrounding emptyview
         * entries keep counting up through 2131559579 onward.
         */
        public static final int liveshow_emptyview_btn_text_color = 2131561040;
        public static final int liveshow_emptyview_link_text_color = 2131559579;
        public static final int liveshow_emptyview_link_text_color_1 = 2131559580;
        public static final int liveshow_emptyview_subtitle_text_color = 2131559581;
        public static final int liveshow_emptyview_subtitle_text_color_1 = 2131559582;
        public static final int liveshow_emptyview_title_text_color = 2131559583;
        public static final int liveshow_emptyview_title_text_color_1 = 2131559584;
        public static final int liveshow_end_audience_count_color = 2131559585;
        public static final int liveshow_end_audience_portrait_border_color = 2131559586;
        public static final int liveshow_end_follow_touch_button = 2131559587;
        public static final int liveshow_end_follow_touch_button_select = 2131559588;
        public static final int liveshow_end_unanswered_content_color = 2131559589;
        /**
         * Higher range again at 2131561041. liveshow_error_title_text_color follows at 2131559590,
         * directly after 2131559589, and then 2131559591 is skipped before liveshow_feed_tab_end.
         */
        public static final int liveshow_error_btn_text_color = 2131561041;
        public static final int liveshow_error_title_text_color = 2131559590;
        public static final int liveshow_feed_tab_end = 2131559592;
        public static final int liveshow_feed_tab_guide_bg = 2131559593;
        public static final int liveshow_feed_tab_guide_btn_confirm_color = 2131559594;
        public static final int liveshow_feed_tab_guide_btn_divider_color = 2131559595;
        public static final int liveshow_feed_tab_guide_divider_bottom_color = 2131559596;
        public static final int liveshow_feed_tab_guide_subtitle_color = 2131559597;
        public static final int liveshow_feed_tab_star = 2131559598;
        public static final int liveshow_float_cover = 2131559599;
        public static final int liveshow_float_status_font_color = 2131559600;
        public static final int liveshow_follow_button = 2131559601;
        public static final int liveshow_follow_button_end_color_alpha20_hk = 2131559602;
        public static final int liveshow_follow_button_end_color_hk = 2131559603;
        public static final int liveshow_follow_button_start_color_alpha20_hk = 2131559604;
        public static final int liveshow_follow_button_start_color_hk = 2131559605;
        /**
         * 2131561042 is the last higher-range value in this table. Any further entry in that range
         * should take a number above it, not one inside the shown run, to keep values distinct.
         */
        public static final int liveshow_follow_color = 2131561042;
        public static final int liveshow_follow_guide_color = 2131559606;
        public static final int liveshow_follow_touch_button = 2131559607;
        public static final int liveshow_followed_border = 2131559608;
        public static final int liveshow_followed_button = 2131559609;
        /**
         * 2131559610 to 2131559612 are skipped between liveshow_followed_button and this entry.
         * From here the gc entries run without a gap through 2131559623.
         */
        public static final int liveshow_gc1 = 2131559613;
        public static final int liveshow_gc10 = 2131559614;
        public static final int liveshow_gc10_1 = 2131559615;
        public static final int liveshow_gc10_alpha20 = 2131559616;
        public static final int liveshow_gc10_alpha20_1 = 2131559617;
        public static final int liveshow_gc11 = 2131559618;
        public static final int liveshow_gc11_1 = 2131559619;
        public static final int liveshow_gc12 = 2131559620;
        public static final int liveshow_gc12_1 = 2131559621;
        public static final int liveshow_gc13 = 2131559622;
        public static final int liveshow_gc13_1 = 2131559623;
    }
}
