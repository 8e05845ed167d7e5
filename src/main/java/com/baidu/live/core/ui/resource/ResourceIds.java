/*
 * Holds a fixed table of named int constants inside the nested Color2 class. Each entry is a
 * public static final field with a literal value, read as ResourceIds.Color2.name without creating
 * any object. There is no behaviour, no mutable state and no call order. Every field is a
 * compile-time constant, so the compiler copies the literal into each class that reads it. A
 * changed value therefore reaches a caller only when that caller is recompiled as well, not merely
 * when this class is rebuilt.
 */
package com.baidu.live.core.ui.resource;

/**
 * The outer class is final, so it cannot be subclassed. It declares no constructor, so Java
 * supplies a public no-argument one, but an instance carries nothing. Its only member is the
 * nested Color2 class, and all lookups go through that class's static fields.
 */
public final class ResourceIds {
    /**
     * Color2 is a static nested class, so its fields are reached through the outer class name
     * alone, with no enclosing instance. Because each field is a constant expression, a caller can
     * use one as a case label in a switch statement. The compiler rejects the switch if two labels
     * in it name fields with the same value.
     */
    public static final class Color2 {
        /**
         * Every value in this class lies between 2131558510 and 2131561087, well below the int
         * maximum of 2147483647. Each one is therefore a positive int and needs no widening or
         * sign handling when stored or compared.
         */
        public static final int liveshow_rebirth_bg = 2131559915;
        public static final int liveshow_recommend_divider = 2131559916;
        /**
         * Values are not consecutive. 2131559916 above is followed here by 2131559919, and
         * 2131559919 is followed by 2131559922. A caller must not derive one constant from another
         * by adding an offset; each field has to be referenced by its own name.
         */
        public static final int liveshow_recommend_item_desc = 2131559919;
        public static final int liveshow_recommend_normal = 2131559922;
        public static final int liveshow_recommend_pressed = 2131559923;
        public static final int liveshow_recommend_tag_border = 2131559926;
        public static final int liveshow_recommend_tag_text = 2131559927;
        public static final int liveshow_recommend_title = 2131559928;
        public static final int liveshow_red = 2131559929;
        public static final int liveshow_report_dialog_bg = 2131559931;
        public static final int liveshow_report_item = 2131559932;
        public static final int liveshow_room_chat_atcontent_text = 2131559933;
        public static final int liveshow_room_chat_atcontent_text_land = 2131559934;
        public static final int liveshow_room_chat_content_text = 2131559935;
        public static final int liveshow_room_chat_content_text_land = 2131559936;
        public static final int liveshow_room_chat_editttext = 2131559937;
        public static final int liveshow_room_chat_send_bg = 2131559938;
        public static final int liveshow_room_chat_send_bg_p = 2131559939;
        public static final int liveshow_room_chat_text_shadow = 2131559940;
        public static final int liveshow_room_edittext_bg = 2131559941;
        public static final int liveshow_room_send_btn = 2131559942;
        public static final int liveshow_route_text = 2131559943;
        public static final int liveshow_route_text_selected = 2131559944;
        public static final int liveshow_seek_bar_bg_color = 2131559945;
        public static final int liveshow_seek_bar_buffered_color = 2131559946;
        public static final int liveshow_seek_bar_played_color = 2131559947;
        /**
         * These three fields take 2131561047 to 2131561049, although the fields on either side
         * hold 2131559947 and 2131559948. Numeric order does not follow the order of the listing.
         * Sorting, or checking a value against the range of its neighbours, would separate these
         * entries from the names around them.
         */
        public static final int liveshow_send_msg_btn_txt_color = 2131561047;
        public static final int liveshow_send_msg_btn_txt_color_1 = 2131561048;
        public static final int liveshow_send_msg_lengthhint_txt_color = 2131561049;
        public static final int liveshow_send_question_notice_text_bg = 2131559948;
        public static final int liveshow_shopping_list_action_name_color = 2131559949;
        public static final int liveshow_shopping_list_origin_price_color = 2131559957;
        public static final int liveshow_shopping_list_source_color = 2131559958;
        public static final int liveshow_shopping_list_title_color = 2131559959;
        public static final int liveshow_show_input = 2131559960;
        public static final int liveshow_show_input_bg = 2131559961;
        public static final int liveshow_start_time = 2131559963;
        public static final int liveshow_tab_bottom_driver = 2131559964;
        public static final int liveshow_tab_indicator = 2131559965;
        /**
         * 2131561051 sits between 2131559965 and 2131559966. This is another place where a field's
         * value is far from its neighbours' values even though its name falls between theirs.
         */
        public static final int liveshow_tab_text_color = 2131561051;
        public static final int liveshow_tab_text_normal = 2131559966;
        public static final int liveshow_tab_text_selected = 2131559967;
        /**
         * The pair below repeats a base name with and without a _1 suffix and takes 2131561052 and
         * 2131561053. The two spellings are separate fields with separate values, so using one in
         * place of the other passes a different number.
         */
        public static final int liveshow_tab_title_text_color = 2131561052;
        public static final int liveshow_tab_title_text_color_1 = 2131561053;
        public static final int liveshow_task_batter_round_color = 2131559968;
        public static final int liveshow_task_batter_round_gradient_end = 2131559969;
        public static final int liveshow_task_batter_round_gradient_end_press = 2131559970;
        public static final int liveshow_task_batter_round_gradient_star = 2131559971;
        public static final int liveshow_task_batter_round_gradient_star_press = 2131559972;
        public static final int liveshow_task_batter_text_color = 2131559973;
        public static final int liveshow_task_batter_text_tips_color = 2131559974;
        public static final int liveshow_task_emoji_view_background_color = 2131559975;
        public static final int liveshow_task_panel_close_btn_background_color = 2131559976;
        public static final int liveshow_task_panel_dialog_color = 2131559977;
        public static final int liveshow_task_panel_dialog_line_color = 2131559978;
        public static final int liveshow_task_panel_dialog_line_color_half = 2131559979;
        public static final int liveshow_task_panel_full_dialog_line_color = 2131559980;
        public static final int liveshow_task_panel_item_desc_color = 2131559981;
        public static final int liveshow_task_panel_item_desc_star_color = 2131559982;
        public static final int liveshow_task_panel_item_title_color = 2131559983;
        public static final int liveshow_task_panel_item_title_star_color = 2131559984;
        public static final int liveshow_task_panel_tips_color = 2131559985;
        public static final int liveshow_task_panel_tips_star_color = 2131559986;
        public static final int liveshow_task_panel_title_color = 2131559987;
        public static final int liveshow_task_panel_title_star_color = 2131559988;
        public static final int liveshow_teletext_clickable_text = 2131559989;
        public static final int liveshow_teletext_image_placeholder_bg = 2131559990;
        public static final int liveshow_teletext_item_message = 2131559991;
        public static final int liveshow_teletext_item_name = 2131559992;
        public static final int liveshow_teletext_item_popup_item_color = 2131559993;
        public static final int liveshow_teletext_popup_divider_bg = 2131559994;
        public static final int liveshow_teletext_reply_content_bg = 2131559995;
        public static final int liveshow_teletext_reply_content_text = 2131559996;
        public static final int liveshow_teletext_reply_user_name_text = 2131559997;
        public static final int liveshow_teletext_voice_time_text = 2131559998;
        public static final int liveshow_teltext_tv_time = 2131559999;
        public static final int liveshow_template_bg = 2131560000;
        public static final int liveshow_text_normal = 2131560001;
        public static final int liveshow_title_btn_text_pressed = 2131560002;
        public static final int liveshow_title_text_color = 2131560003;
        public static final int liveshow_title_tv_color = 2131560004;
        public static final int liveshow_to_start = 2131560005;
        public static final int liveshow_transparent = 2131560007;
        public static final int liveshow_unable_send_color = 2131560011;
        public static final int liveshow_unable_send_text_color = 2131560012;
        public static final int liveshow_user_divider = 2131560013;
        public static final int liveshow_user_follow_view = 2131560014;
        public static final int liveshow_user_img_border = 2131560015;
        /**
         * This group alternates between runs. The three _ate_ fields take 2131561054 to
         * 2131561056, the next field drops back to 2131560016, and the following four return to
         * 2131561057 to 2131561060. A value's size says nothing about its place in the list.
         */
        public static final int liveshow_user_layer_ate_btn_txt = 2131561054;
        public static final int liveshow_user_layer_ate_btn_txt_1 = 2131561055;
        public static final int liveshow_user_layer_ate_btn_txt_hk = 2131561056;
        public static final int liveshow_user_layer_bg = 2131560016;
        public static final int liveshow_user_layer_follow_btn_txt = 2131561057;
        public static final int liveshow_user_layer_follow_btn_txt_1 = 2131561058;
        public static final int liveshow_user_layer_unfollow_btn_txt = 2131561059;
        public static final int liveshow_user_layer_unfollow_btn_txt_1 = 2131561060;
        public static final int liveshow_user_name = 2131560017;
        public static final int liveshow_user_number = 2131560018;
        /**
         * 2131561062 here is followed by 2131560019 on the next line. That step back of more than
         * a thousand is the same break in numeric order seen above.
         */
        public static final int liveshow_user_rank_tab_title_text_color_1 = 2131561062;
        public static final int liveshow_user_signature_text = 2131560019;
        public static final int liveshow_user_silence_text = 2131560020;
        public static final int liveshow_user_silence_text_p = 2131560021;
        public static final int liveshow_video_foreground = 2131560022;
        public static final int liveshow_video_layer_bg = 2131560023;
        public static final int liveshow_video_resolution_bg = 2131560024;
        /**
         * 2131561063 lies between 2131560024 above and 2131560032 below. The value gap from
         * 2131560024 to 2131560032 also shows that missing numbers in the main run are not filled
         * by neighbouring names.
         */
        public static final int liveshow_video_resolution_item_text = 2131561063;
        public static final int liveshow_white = 2131560032;
        public static final int liveshow_white_transparent20 = 2131560033;
        public static final int liveshow_white_transparent30 = 2131560034;
        public static final int liveshow_white_transparent70 = 2131560035;
        public static final int liveshow_white_transparent80 = 2131560036;
        public static final int loading_text_color = 2131560037;
        /**
         * Names are listed in text order, not by the number inside them, which is why grey_50
         * comes after grey_300. The values follow the listed order: grey_300 is 2131560048,
         * grey_50 is 2131560049 and grey_600 is 2131560050.
         */
        public static final int material_blue_grey_800 = 2131560042;
        public static final int material_blue_grey_900 = 2131560043;
        public static final int material_blue_grey_950 = 2131560044;
        public static final int material_deep_teal_200 = 2131560045;
        public static final int material_deep_teal_500 = 2131560046;
        public static final int material_grey_100 = 2131560047;
        public static final int material_grey_300 = 2131560048;
        public static final int material_grey_50 = 2131560049;
        public static final int material_grey_600 = 2131560050;
        public static final int material_grey_800 = 2131560051;
        public static final int material_grey_850 = 2131560052;
        public static final int material_grey_900 = 2131560053;
        /**
         * menu_edit_title_selector takes 2131561066, while the two _white variants right after it
         * take 2131560054 and 2131560055. The shared prefix does not place their values together.
         */
        public static final int menu_edit_title_selector = 2131561066;
        public static final int menu_edit_title_selector_white = 2131560054;
        public static final int menu_edit_title_selector_white_pressed = 2131560055;
        public static final int msg_tab_item_textcolor_color = 2131560062;
        public static final int msg_tab_item_textcolor_state_selected = 2131560063;
        public static final int navigator_category_dash_line = 2131560073;
        public static final int network_error_link_text_color = 2131560074;
        public static final int network_error_link_text_color_night = 2131560075;
        /**
         * 2131558510 is the smallest value in the class, below the first field's 2131559915. Any
         * check that assumes every value is at least the first field's value would reject this
         * one.
         */
        public static final int notification_action_color_filter = 2131558510;
        public static final int notification_icon_bg_color = 2131560083;
        public static final int notification_material_background_media_default_color = 2131560084;
        /**
         * novel_color_e6e6e6 is 2131560085, while sdk_color_e6e6e6 further down is 2131560305.
         * Names ending in the same characters are still distinct constants, and swapping one for
         * the other changes the value passed.
         */
        public static final int novel_color_e6e6e6 = 2131560085;
        public static final int novel_comment_empty_color = 2131560086;
        public static final int novel_setting_item_bg = 2131560087;
        public static final int novel_tabhost_divider = 2131560088;
        public static final int null_color = 2131560089;
        public static final int person_header_today_sign_bg = 2131560125;
        public static final int picture_loading_text_color = 2131560128;
        public static final int picture_pullrefresh_last_update_time_color = 2131560129;
        public static final int picture_relate_ad_flag_background_color = 2131560130;
        public static final int picture_relate_ad_flag_text_color = 2131560131;
        public static final int preference_button_title_text_color = 2131560153;
        public static final int preference_category_title_text_color = 2131560154;
        public static final int preference_list_fragment_bg = 2131560155;
        public static final int preference_subtitle_text_color_disable = 2131560156;
        public static final int preference_subtitle_text_color_enable = 2131560157;
        public static final int preference_title_text_color_disable = 2131560158;
        public static final int preference_title_text_color_enable = 2131560159;
        public static final int primary_dark_material_dark = 2131560162;
        public static final int primary_dark_material_light = 2131560163;
        public static final int primary_material_dark = 2131560164;
        public static final int primary_material_light = 2131560165;
        public static final int primary_text_default_material_dark = 2131560166;
        public static final int primary_text_default_material_light = 2131560167;
        public static final int primary_text_disabled_material_dark = 2131560168;
        public static final int primary_text_disabled_material_light = 2131560169;
        public static final int progress_button_normal_color = 2131560170;
        public static final int progress_button_pressed_color = 2131560171;
        public static final int pull_load_footer_image_color = 2131560174;
        public static final int pull_loading_bg = 2131560175;
        public static final int pull_loading_refresh_anim_color = 2131560176;
        public static final int pull_refresh_result_text_color = 2131560177;
        public static final int refresh_result_bg_color = 2131560185;
        public static final int ripple_material_dark = 2131560189;
        public static final int ripple_material_light = 2131560190;
        /**
         * The scheme_ group takes consecutive values from 2131560244 to 2131560249 in listed
         * order. The sdk_ group that follows continues the run from 2131560250.
         */
        public static final int scheme_cp_cont_g = 2131560244;
        public static final int scheme_custom_back_view_line_color = 2131560245;
        public static final int scheme_custom_back_view_shape_corner_color = 2131560246;
        public static final int scheme_custom_back_view_title_color = 2131560247;
        public static final int scheme_title_black = 2131560248;
        public static final int scheme_white = 2131560249;
        public static final int sdk_active_highlight = 2131560250;
        public static final int sdk_active_normal = 2131560251;
        public static final int sdk_ala_host_tab_replay_title = 2131560252;
        public static final int sdk_ala_live_block_bg_color_n = 2131560253;
        public static final int sdk_ala_live_block_bg_color_s = 2131560254;
        public static final int sdk_bg_share_cancel_dark = 2131560255;
        public static final int sdk_bg_share_cancel_dark_pressed = 2131560256;
        public static final int sdk_bjh_primary = 2131560257;
        public static final int sdk_bjh_primary_alpha50 = 2131560258;
        /**
         * The alpha suffixes are ordered as text, so alpha100 follows alpha10 and alpha5 comes
         * after alpha45. Values still rise by one in listed order. For example, alpha45 is
         * 2131560269, alpha5 is 2131560270 and alpha50 is 2131560271. The number in a name
         * therefore cannot be used to compute its value.
         */
        public static final int sdk_black_alpha0 = 2131560259;
        public static final int sdk_black_alpha10 = 2131560260;
        public static final int sdk_black_alpha100 = 2131560261;
        public static final int sdk_black_alpha15 = 2131560262;
        public static final int sdk_black_alpha20 = 2131560263;
        public static final int sdk_black_alpha23 = 2131560264;
        public static final int sdk_black_alpha25 = 2131560265;
        public static final int sdk_black_alpha30 = 2131560266;
        public static final int sdk_black_alpha35 = 2131560267;
        public static final int sdk_black_alpha40 = 2131560268;
        public static final int sdk_black_alpha45 = 2131560269;
        public static final int sdk_black_alpha5 = 2131560270;
        public static final int sdk_black_alpha50 = 2131560271;
        public static final int sdk_black_alpha60 = 2131560272;
        public static final int sdk_black_alpha65 = 2131560273;
        public static final int sdk_black_alpha70 = 2131560274;
        public static final int sdk_black_alpha80 = 2131560275;
        public static final int sdk_black_alpha85 = 2131560276;
        public static final int sdk_black_alpha90 = 2131560277;
        public static final int sdk_black_alpha95 = 2131560278;
        /**
         * These two fields take 2131561086 and 2131561087, the largest values in the class, while
         * the four fields after them drop back to 2131560279 through 2131560282.
         */
        public static final int sdk_cev_btn_text_dark_selector = 2131561086;
        public static final int sdk_cev_btn_text_light_selector = 2131561087;
        public static final int sdk_cev_sub_title_text_dark = 2131560279;
        public static final int sdk_cev_sub_title_text_light = 2131560280;
        public static final int sdk_cev_title_text_dark = 2131560281;
        public static final int sdk_cev_title_text_light = 2131560282;
        /**
         * Field names are case-sensitive, and the listing follows character-code order, where
         * digits sort before uppercase letters and uppercase before lowercase. That is why 2F2B3D
         * precedes 2a2a2a and F7DF9B precedes a46e43. A new field placed by another rule would
         * break the listing's order, though the compiler does not depend on it.
         */
        public static final int sdk_color_060606_alpha60 = 2131560283;
        public static final int sdk_color_2F2B3D = 2131560284;
        public static final int sdk_color_2a2a2a = 2131560285;
        public static final int sdk_color_323232 = 2131560286;
        public static final int sdk_color_333333 = 2131560287;
        public static final int sdk_color_3388ff = 2131560288;
        public static final int sdk_color_353535 = 2131560289;
        public static final int sdk_color_3A60FC = 2131560290;
        public static final int sdk_color_4886E2 = 2131560291;
        public static final int sdk_color_4B78B2 = 2131560292;
        public static final int sdk_color_727272 = 2131560293;
        public static final int sdk_color_783200 = 2131560294;
        public static final int sdk_color_8E5000 = 2131560295;
        public static final int sdk_color_944201 = 2131560296;
        public static final int sdk_color_F7DF9B = 2131560297;
        public static final int sdk_color_FF4141 = 2131560298;
        public static final int sdk_color_FFE3A6 = 2131560299;
        public static final int sdk_color_a46e43 = 2131560300;
        public static final int sdk_color_a85412 = 2131560301;
        /**
         * sdk_color_b33388ff is 2131560302 and sdk_color_3388ff above is 2131560288. They are two
         * unrelated fields despite the shared ending, and neither value can be obtained from the
         * other.
         */
        public static final int sdk_color_b33388ff = 2131560302;
        public static final int sdk_color_d8d8d8 = 2131560303;
        public static final int sdk_color_e5efff = 2131560304;
        /**
         * The shared ending with novel_color_e6e6e6 does not make these the same constant. Here
         * the value is 2131560305 rather than 2131560085.
         */
        public static final int sdk_color_e6e6e6 = 2131560305;
        public static final int sdk_color_eeeeee = 2131560306;
        public static final int sdk_color_f4e006 = 2131560307;
        public static final int sdk_color_f6f8f9 = 2131560308;
        public static final int sdk_color_faca21 = 2131560309;
        public static final int sdk_color_fed500 = 2131560310;
        public static final int sdk_color_fef3ed = 2131560311;
        public static final int sdk_color_ff174f = 2131560312;
        public static final int sdk_color_ff1e66 = 2131560313;
        public static final int sdk_color_ff1e66_alpha50 = 2131560314;
        public static final int sdk_color_ff2865 = 2131560315;
        public static final int sdk_color_ff335f = 2131560316;
        public static final int sdk_color_ff4067 = 2131560317;
        public static final int sdk_color_ff4d4d = 2131560318;
        public static final int sdk_color_ff6600 = 2131560319;
        public static final int sdk_color_ff6619 = 2131560320;
        public static final int sdk_color_ffd84d = 2131560321;
        public static final int sdk_color_ffe6de = 2131560322;
        public static final int sdk_color_ffe918 = 2131560323;
        public static final int sdk_color_ffeaaa = 2131560324;
        /**
         * This field has the longest name in the sdk_color_ group, but it follows the same text
         * ordering. Its value, 2131560325, continues the run directly from sdk_color_ffeaaa at
         * 2131560324.
         */
        public static final int sdk_color_live_master_black_title_1f1f1f = 2131560325;
        public static final int sdk_comment_notice_color = 2131560326;
        /**
         * The numbered entries appear in a plain form, a _1 form, or both. For example, 10004 has
         * only the plain form, 10002 only the _1 form, and 10005 has both, as 2131560329 and
         * 2131560330. Naming a form that is not declared here fails at compile time rather than
         * falling back to another field.
         */
        public static final int sdk_common_color_10002_1 = 2131560327;
        public static final int sdk_common_color_10004 = 2131560328;
        public static final int sdk_common_color_10005 = 2131560329;
        public static final int sdk_common_color_10005_1 = 2131560330;
        public static final int sdk_common_color_10008_1 = 2131560331;
        public static final int sdk_common_color_10009_1 = 2131560332;
        public static final int sdk_common_color_10010_1 = 2131560333;
        public static final int sdk_common_color_10013_1 = 2131560334;
        public static final int sdk_common_color_10019 = 2131560335;
        public static final int sdk_common_color_10022 = 2131560336;
        public static final int sdk_common_color_10034 = 2131560337;
        public static final int sdk_common_color_10037 = 2131560338;
        public static final int sdk_common_color_10039 = 2131560339;
        public static final int sdk_common_color_10039_1 = 2131560340;
        public static final int sdk_common_color_10041_1 = 2131560341;
        public static final int sdk_common_color_10042_1 = 2131560342;
        public static final int sdk_common_color_10044_1 = 2131560343;
        public static final int sdk_common_color_10045_1 = 2131560344;
        public static final int sdk_common_color_10047_1 = 2131560345;
        public static final int sdk_common_color_10050_1 = 2131560346;
        /**
         * Where both forms exist, the plain one comes first and takes the lower value. Here 10051
         * is 2131560347 and 10051_1 is 2131560348.
         */
        public static final int sdk_common_color_10051 = 2131560347;
        public static final int sdk_common_color_10051_1 = 2131560348;
        public static final int sdk_common_color_10055_1 = 2131560349;
        public static final int sdk_common_color_10056_1 = 2131560350;
        public static final int sdk_common_color_10057_1 = 2131560351;
        public static final int sdk_common_color_10059_1 = 2131560352;
        public static final int sdk_common_color_10060_1 = 2131560353;
        public static final int sdk_common_color_10061_1 = 2131560354;
        public static final int sdk_common_color_10062_1 = 2131560355;
        public static final int sdk_common_color_10063_1 = 2131560356;
        public static final int sdk_common_color_10067_1 = 2131560357;
        public static final int sdk_common_color_10068_1 = 2131560358;
        public static final int sdk_common_color_10075 = 2131560359;
        public static final int sdk_common_color_10075_1 = 2131560360;
        public static final int sdk_common_color_10076_1 = 2131560361;
        public static final int sdk_common_color_10077_1 = 2131560362;
        public static final int sdk_common_color_10078_1 = 2131560363;
        public static final int sdk_common_color_10081_1 = 2131560364;
        public static final int sdk_common_color_10082_1 = 2131560365;
        public static final int sdk_common_color_10094_1 = 2131560366;
        public static final int sdk_common_color_10095_1 = 2131560367;
        public static final int sdk_common_color_10097 = 2131560368;
        public static final int sdk_common_color_10097_1 = 2131560369;
        public static final int sdk_common_color_10099_1 = 2131560370;
        public static final int sdk_common_color_10106 = 2131560371;
        public static final int sdk_common_color_10106_1 = 2131560372;
        public static final int sdk_common_color_10109 = 2131560373;
        public static final int sdk_common_color_10122 = 2131560374;
        /**
         * The _alpha50 form is a third separate field alongside the plain one. 10122 is 2131560374
         * and 10122_alpha50 is 2131560375, so choosing the suffix chooses a different int.
         */
        public static final int sdk_common_color_10122_alpha50 = 2131560375;
        public static final int sdk_common_color_10135 = 2131560376;
        public static final int sdk_common_color_10135_1 = 2131560377;
        public static final int sdk_common_color_10140 = 2131560378;
        public static final int sdk_common_color_10150 = 2131560379;
        public static final int sdk_common_color_10151_1 = 2131560380;
        public static final int sdk_common_color_10152_1 = 2131560381;
        public static final int sdk_common_color_10156_1 = 2131560382;
        public static final int sdk_common_color_10157_1 = 2131560383;
        public static final int sdk_common_color_10158_1 = 2131560384;
        public static final int sdk_common_color_10159_1 = 2131560385;
        public static final int sdk_common_color_10160_1 = 2131560386;
        public static final int sdk_common_color_10162 = 2131560387;
        public static final int sdk_common_color_10162_1 = 2131560388;
        public static final int sdk_common_color_10163 = 2131560389;
        public static final int sdk_common_color_10163_1 = 2131560390;
        public static final int sdk_common_color_10164_1 = 2131560391;
        public static final int sdk_common_color_10165_1 = 2131560392;
        public static final int sdk_common_color_10166_1 = 2131560393;
        public static final int sdk_common_color_10168_1 = 2131560394;
        public static final int sdk_common_color_10171_1 = 2131560395;
        public static final int sdk_common_color_10174_1 = 2131560396;
        public static final int sdk_common_color_10178_1 = 2131560397;
        public static final int sdk_common_color_10180_1 = 2131560398;
        public static final int sdk_common_color_10186_1 = 2131560399;
        public static final int sdk_common_color_10187_1 = 2131560400;
        public static final int sdk_common_color_10189_1 = 2131560401;
        public static final int sdk_common_color_10190_1 = 2131560402;
        public static final int sdk_common_color_10191 = 2131560403;
        /**
         * The same pattern holds for 10191: the plain field is 2131560403 and the _alpha50 field
         * is 2131560404, one apart only because they sit next to each other in the listing.
         */
        public static final int sdk_common_color_10191_alpha50 = 2131560404;
        public static final int sdk_common_color_10192_1 = 2131560405;
        public static final int sdk_common_color_10195_1 = 2131560406;
        public static final int sdk_common_color_10198_1 = 2131560407;
        public static final int sdk_common_color_10201_1 = 2131560408;
        public static final int sdk_common_color_10202_1 = 2131560409;
        public static final int sdk_common_color_10205 = 2131560410;
        public static final int sdk_common_color_10205_1 = 2131560411;
        public static final int sdk_common_color_10208_1 = 2131560412;
        public static final int sdk_common_color_10209_1 = 2131560413;
        public static final int sdk_common_color_10210_1 = 2131560414;
        /**
         * From 10212 to 10219 only plain forms appear, taking 2131560415 to 2131560423 together
         * with 10215_1. A missing _1 form here is just absent, not an alias of the plain field.
         */
        public static final int sdk_common_color_10212 = 2131560415;
        public static final int sdk_common_color_10213 = 2131560416;
        public static final int sdk_common_color_10214 = 2131560417;
        public static final int sdk_common_color_10215 = 2131560418;
        public static final int sdk_common_color_10215_1 = 2131560419;
        public static final int sdk_common_color_10216 = 2131560420;
        public static final int sdk_common_color_10217 = 2131560421;
        public static final int sdk_common_color_10218 = 2131560422;
        public static final int sdk_common_color_10219 = 2131560423;
        public static final int sdk_common_color_10220_1 = 2131560424;
        public static final int sdk_common_color_10223_1 = 2131560425;
        public static final int sdk_common_color_10224_1 = 2131560426;
        public static final int sdk_common_color_10225 = 2131560427;
        public static final int sdk_common_color_10225_1 = 2131560428;
        /**
         * The last field takes 2131560429 and closes the class. Nothing in the code checks that
         * values are unique. The compiler accepts two names with the same int, so a duplicate
         * added later would only show up where a caller compares values or uses both as switch
         * labels.
         */
        public static final int sdk_common_color_10228_1 = 2131560429;
    }
}
