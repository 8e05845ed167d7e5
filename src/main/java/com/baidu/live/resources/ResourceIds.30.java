package com.baidu.live.resources;

/**
 * Holds only constants. Color2 is a static nested class, so its fields are read without any
 * ResourceIds instance. Every field is a public static final int set from a literal, so javac
 * copies the value into each class that reads it. Changing a number here has no effect on
 * already-compiled callers until they are recompiled as well.
 */
public final class ResourceIds {

    /**
     * Colour resource IDs for the live show screens.
     */
    public static final class Color2 {

        /**
         * Each value is an identifier to be looked up as a resource, not a colour. The numbers
         * must match the resource table the app is built with. One that matches no entry fails
         * when it is resolved, and one that matches a different entry shows the wrong colour
         * without any error. Every value in this class is distinct. For example, liveshow_alc86 is
         * 2131559416 and no other field holds that number.
         */
        public static final int liveshow_alc86 = 2131559416;
        /**
         * A name and its _1 partner are separate entries with consecutive IDs, 2131559416 and
         * 2131559417 here. Using one in place of the other changes which resource is read.
         */
        public static final int liveshow_alc86_1 = 2131559417;
        public static final int liveshow_alc86_alpha10 = 2131559418;
        public static final int liveshow_alc86_alpha10_1 = 2131559419;
        public static final int liveshow_alc86_alpha20 = 2131559420;
        public static final int liveshow_alc86_alpha50 = 2131559421;
        public static final int liveshow_alc86_alpha50_1 = 2131559422;
        public static final int liveshow_alc86_alpha60 = 2131559423;

        /**
         * The main run rises by one per field in name order but is not gapless:
         * liveshow_alc86_alpha60 is 2131559423 and liveshow_alc87 is 2131559426. An ID therefore
         * can't be worked out from its neighbour.
         */
        public static final int liveshow_alc87 = 2131559426;
        public static final int liveshow_alc87_1 = 2131559427;

        public static final int liveshow_alc88 = 2131559428;
        public static final int liveshow_alc88_1 = 2131559429;

        public static final int liveshow_alc89 = 2131559430;
        public static final int liveshow_alc89_1 = 2131559431;
        /**
         * Fields follow plain string order of their names, not the numeric order of the suffix.
         * "liveshow_alc8_1" comes after "liveshow_alc89_1" because '_' (0x5F) sorts above '9'
         * (0x39). The IDs follow the same order, 2131559431 then 2131559432.
         */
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
         * This field starts a second, separate run. It goes from 2131561020 here to 2131561044 for
         * liveshow_land_video_resolution_item_text, rising by one per field in name order. Its
         * fields are interleaved alphabetically with the main run, which spans 2131559416 to
         * 2131559785. So a field's place in the file does not tell which run its value belongs to.
         * Here liveshow_barrage_item_name_color is 2131559482 and liveshow_bc51 is 2131559483,
         * with this field between them.
         */
        public static final int liveshow_base_alert_cancel = 2131561020;
        public static final int liveshow_base_alert_cancel_1 = 2131561021;
        public static final int liveshow_base_alert_sure = 2131561022;
        public static final int liveshow_base_alert_sure_1 = 2131561023;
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
         * The main run skips a value between liveshow_black_transparent20 at 2131559491 and this
         * field at 2131559493. The transparency steps are not spaced evenly in ID.
         */
        public static final int liveshow_black_transparent30 = 2131559493;
        public static final int liveshow_black_transparent40 = 2131559494;
        public static final int liveshow_black_transparent50 = 2131559495;
        public static final int liveshow_black_transparent60 = 2131559496;
        public static final int liveshow_black_transparent70 = 2131559497;
        public static final int liveshow_bottom_bg_color = 2131559498;
        public static final int liveshow_bottom_more_title = 2131561024;
        public static final int liveshow_bottom_more_title_1 = 2131561025;
        public static final int liveshow_bottombar_input_textcolor_selector = 2131561026;
        public static final int liveshow_box_dialog_message_text_anchor_color = 2131559499;
        public static final int liveshow_box_dialog_message_text_color = 2131559500;
        public static final int liveshow_brief_tab_content = 2131559501;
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
        /**
         * The hex-like digits are part of the name only. The field holds 2131559533, an ID that
         * has to be resolved before use. Passing it straight to code that expects an ARGB colour
         * int gives an unrelated colour.
         */
        public static final int liveshow_color_333333 = 2131559533;
        public static final int liveshow_color_666666 = 2131559534;
        public static final int liveshow_color_999999 = 2131559535;
        public static final int liveshow_color_barrage_content_color = 2131559536;
        public static final int liveshow_color_black = 2131559537;
        public static final int liveshow_commonbar_textcolor_selector = 2131561038;
        public static final int liveshow_consult_authorview_bg = 2131559538;
        public static final int liveshow_consult_exemption_text_color = 2131559539;

        public static final int liveshow_consult_exemption_text_color_alpha50 = 2131559540;
        public static final int liveshow_consult_one_to_one_text_color = 2131559545;
        public static final int liveshow_consult_qa_status_color = 2131559548;
        public static final int liveshow_consult_qa_status_color_red = 2131559549;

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
        public static final int liveshow_follow_color = 2131561042;
        public static final int liveshow_follow_guide_color = 2131559606;
        public static final int liveshow_follow_touch_button = 2131559607;
        public static final int liveshow_followed_border = 2131559608;
        public static final int liveshow_followed_button = 2131559609;

        /**
         * The gc names use the same string ordering, so liveshow_gc1 is followed by liveshow_gc10
         * rather than liveshow_gc2.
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
        public static final int liveshow_gc14 = 2131559624;
        public static final int liveshow_gc14_1 = 2131559625;
        public static final int liveshow_gc15 = 2131559626;
        public static final int liveshow_gc15_1 = 2131559627;
        public static final int liveshow_gc16 = 2131559628;
        public static final int liveshow_gc16_1 = 2131559629;
        public static final int liveshow_gc17 = 2131559630;
        public static final int liveshow_gc17_1 = 2131559631;
        public static final int liveshow_gc18 = 2131559632;
        public static final int liveshow_gc18_1 = 2131559633;
        public static final int liveshow_gc19 = 2131559634;
        public static final int liveshow_gc19_1 = 2131559635;
        /**
         * "liveshow_gc1_1" sits after "liveshow_gc19_1" because '_' sorts after '9'. Its ID
         * 2131559636 is one more than liveshow_gc19_1's 2131559635, not one more than
         * liveshow_gc1's 2131559613.
         */
        public static final int liveshow_gc1_1 = 2131559636;
        public static final int liveshow_gc2 = 2131559637;
        public static final int liveshow_gc20 = 2131559638;
        public static final int liveshow_gc20_1 = 2131559639;
        public static final int liveshow_gc21 = 2131559640;
        public static final int liveshow_gc21_1 = 2131559641;
        public static final int liveshow_gc22 = 2131559642;
        public static final int liveshow_gc22_1 = 2131559643;
        public static final int liveshow_gc23 = 2131559644;
        public static final int liveshow_gc23_1 = 2131559645;
        public static final int liveshow_gc24 = 2131559646;
        public static final int liveshow_gc24_1 = 2131559647;
        public static final int liveshow_gc25 = 2131559648;
        public static final int liveshow_gc25_1 = 2131559649;
        public static final int liveshow_gc26 = 2131559650;
        public static final int liveshow_gc26_1 = 2131559651;
        public static final int liveshow_gc27 = 2131559652;
        public static final int liveshow_gc27_1 = 2131559653;
        public static final int liveshow_gc28 = 2131559654;
        public static final int liveshow_gc28_1 = 2131559655;
        public static final int liveshow_gc29 = 2131559656;
        public static final int liveshow_gc29_1 = 2131559657;
        public static final int liveshow_gc2_1 = 2131559658;
        public static final int liveshow_gc3 = 2131559659;
        public static final int liveshow_gc30 = 2131559660;
        public static final int liveshow_gc30_1 = 2131559661;
        public static final int liveshow_gc31 = 2131559662;
        public static final int liveshow_gc31_1 = 2131559663;
        public static final int liveshow_gc32 = 2131559664;
        public static final int liveshow_gc32_1 = 2131559665;
        public static final int liveshow_gc33 = 2131559666;
        public static final int liveshow_gc33_1 = 2131559667;
        public static final int liveshow_gc34 = 2131559668;
        public static final int liveshow_gc34_1 = 2131559669;
        public static final int liveshow_gc35 = 2131559670;
        public static final int liveshow_gc35_1 = 2131559671;
        public static final int liveshow_gc36 = 2131559672;
        public static final int liveshow_gc36_1 = 2131559673;
        public static final int liveshow_gc37 = 2131559674;
        public static final int liveshow_gc37_1 = 2131559675;
        public static final int liveshow_gc38 = 2131559676;
        public static final int liveshow_gc38_1 = 2131559677;
        public static final int liveshow_gc39 = 2131559678;
        public static final int liveshow_gc39_1 = 2131559679;
        public static final int liveshow_gc3_1 = 2131559680;
        public static final int liveshow_gc4 = 2131559681;
        public static final int liveshow_gc40 = 2131559682;
        public static final int liveshow_gc40_1 = 2131559683;
        public static final int liveshow_gc41 = 2131559684;
        public static final int liveshow_gc41_1 = 2131559685;
        public static final int liveshow_gc42 = 2131559686;
        public static final int liveshow_gc42_1 = 2131559687;
        public static final int liveshow_gc43 = 2131559688;
        public static final int liveshow_gc43_1 = 2131559689;
        public static final int liveshow_gc44 = 2131559690;
        public static final int liveshow_gc44_1 = 2131559691;
        public static final int liveshow_gc45 = 2131559692;
        public static final int liveshow_gc45_1 = 2131559693;
        public static final int liveshow_gc46 = 2131559694;
        public static final int liveshow_gc46_1 = 2131559695;
        public static final int liveshow_gc47 = 2131559696;
        public static final int liveshow_gc47_1 = 2131559697;
        public static final int liveshow_gc48 = 2131559698;
        public static final int liveshow_gc48_1 = 2131559699;
        public static final int liveshow_gc49 = 2131559700;
        public static final int liveshow_gc49_1 = 2131559701;
        public static final int liveshow_gc4_1 = 2131559702;
        public static final int liveshow_gc5 = 2131559703;
        public static final int liveshow_gc50 = 2131559704;
        public static final int liveshow_gc50_1 = 2131559705;
        public static final int liveshow_gc51 = 2131559706;
        public static final int liveshow_gc51_1 = 2131559707;
        public static final int liveshow_gc52 = 2131559708;
        public static final int liveshow_gc52_1 = 2131559709;
        public static final int liveshow_gc53 = 2131559710;
        public static final int liveshow_gc53_1 = 2131559711;
        public static final int liveshow_gc54 = 2131559712;
        public static final int liveshow_gc54_1 = 2131559713;
        public static final int liveshow_gc55 = 2131559714;
        public static final int liveshow_gc55_1 = 2131559715;
        public static final int liveshow_gc56 = 2131559716;
        public static final int liveshow_gc56_1 = 2131559717;
        public static final int liveshow_gc57 = 2131559718;
        public static final int liveshow_gc57_1 = 2131559719;
        public static final int liveshow_gc58 = 2131559720;
        public static final int liveshow_gc58_1 = 2131559721;
        public static final int liveshow_gc59 = 2131559722;
        public static final int liveshow_gc59_1 = 2131559723;
        public static final int liveshow_gc5_1 = 2131559724;
        public static final int liveshow_gc6 = 2131559725;
        public static final int liveshow_gc60 = 2131559726;
        public static final int liveshow_gc60_1 = 2131559727;
        public static final int liveshow_gc61 = 2131559728;
        public static final int liveshow_gc61_1 = 2131559729;
        public static final int liveshow_gc62 = 2131559730;
        public static final int liveshow_gc62_1 = 2131559731;
        public static final int liveshow_gc63 = 2131559732;
        public static final int liveshow_gc63_1 = 2131559733;
        public static final int liveshow_gc64 = 2131559734;
        public static final int liveshow_gc64_1 = 2131559735;
        public static final int liveshow_gc65 = 2131559736;
        public static final int liveshow_gc65_1 = 2131559737;
        public static final int liveshow_gc66 = 2131559738;
        public static final int liveshow_gc66_1 = 2131559739;
        public static final int liveshow_gc67 = 2131559740;
        public static final int liveshow_gc67_1 = 2131559741;
        public static final int liveshow_gc68 = 2131559742;
        public static final int liveshow_gc68_1 = 2131559743;
        public static final int liveshow_gc69 = 2131559744;
        public static final int liveshow_gc69_1 = 2131559745;
        public static final int liveshow_gc6_1 = 2131559746;
        public static final int liveshow_gc7 = 2131559747;
        /**
         * Not every name has an _1 partner. liveshow_gc71 is followed directly by liveshow_gc72,
         * 2131559748 then 2131559749, so code that builds the _1 name from a base name finds no
         * field for gc71.
         */
        public static final int liveshow_gc71 = 2131559748;
        public static final int liveshow_gc72 = 2131559749;
        public static final int liveshow_gc72_1 = 2131559750;
        /**
         * liveshow_gc72_1 at 2131559750 is followed by liveshow_gc77 at 2131559751. The numbers in
         * these names are not consecutive even where the IDs are.
         */
        public static final int liveshow_gc77 = 2131559751;
        public static final int liveshow_gc77_1 = 2131559752;
        public static final int liveshow_gc7_1 = 2131559753;
        public static final int liveshow_gc8 = 2131559754;
        public static final int liveshow_gc8_1 = 2131559755;
        public static final int liveshow_gc9 = 2131559756;
        public static final int liveshow_gc9_1 = 2131559757;

        /**
         * The main run skips two values before this field: liveshow_gc9_1 is 2131559757 and this
         * is 2131559760.
         */
        public static final int liveshow_gift_red_color = 2131559760;

        public static final int liveshow_host_avatar_border = 2131559767;
        public static final int liveshow_host_bg = 2131559768;
        public static final int liveshow_host_follow = 2131559769;
        public static final int liveshow_host_followed = 2131559770;
        public static final int liveshow_host_live_tag_bg = 2131559771;
        public static final int liveshow_host_live_tag_border = 2131559772;
        public static final int liveshow_host_name = 2131559773;
        public static final int liveshow_image_living_text = 2131559774;
        public static final int liveshow_image_text_banner = 2131559775;
        public static final int liveshow_land_enable_send_text = 2131559776;
        public static final int liveshow_land_follow_color = 2131561043;
        public static final int liveshow_land_followed_border = 2131559777;
        public static final int liveshow_land_followed_button_bg = 2131559778;
        public static final int liveshow_land_host_follow = 2131559779;
        public static final int liveshow_land_host_followed = 2131559780;
        public static final int liveshow_land_host_name = 2131559781;
        public static final int liveshow_land_line_name = 2131559782;
        public static final int liveshow_land_live_tag_text = 2131559783;
        public static final int liveshow_land_living_viewer_num = 2131559784;
        public static final int liveshow_land_video_resolution_item_text = 2131561044;
        /**
         * Last field of the main run, at 2131559785. The ID order matches the name order
         * throughout both runs, so a lookup by name and a lookup by ID agree on position only
         * within one run.
         */
        public static final int liveshow_lc1 = 2131559785;

    }
}
