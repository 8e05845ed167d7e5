package com.baidu.live.resources;

/**
 * Holder for int resource ids, grouped by nested class. Every initialized field is a static final
 * int literal, so it is a compile-time constant that javac copies into each class reading it.
 * After changing a value here, recompile every user, or it keeps the old number.
 */
public final class ResourceIds {

    /**
     * Fields are listed in plain string (ASCII) order of their names, not in numeric order of
     * their values. Values come from two blocks, one starting at 2131558412 and one starting at
     * 2131560960, and the two interleave down the list. Declaration order therefore says nothing
     * about which value is larger, so compare these ids only for equality.
     */
    public static final class Color2 {
        /**
         * BC66 comes before every GC field because 'B' sorts before 'G'. All names starting with
         * an uppercase letter come before the lowercase ones, which is why abc_* follows GC90.
         */
        public static final int BC66 = 2131558412;
        /**
         * The GC numbers follow string order of the names, not the numeric suffix. GC1 is
         * 2131558413 and GC10 is 2131558414, while GC2 is 2131558424, eleven above GC1, because
         * GC10 through GC19 sit between them. Never compute a GCn value from n.
         */
        public static final int GC1 = 2131558413;
        public static final int GC10 = 2131558414;
        public static final int GC11 = 2131558415;
        public static final int GC12 = 2131558416;
        public static final int GC13 = 2131558417;
        public static final int GC14 = 2131558418;
        public static final int GC15 = 2131558419;
        public static final int GC16 = 2131558420;
        public static final int GC17 = 2131558421;
        public static final int GC18 = 2131558422;
        public static final int GC19 = 2131558423;
        public static final int GC2 = 2131558424;
        public static final int GC20 = 2131558425;
        public static final int GC21 = 2131558426;
        public static final int GC22 = 2131558427;
        public static final int GC23 = 2131558428;
        public static final int GC24 = 2131558429;
        public static final int GC25 = 2131558430;
        public static final int GC26 = 2131558431;
        public static final int GC27 = 2131558432;
        public static final int GC28 = 2131558433;
        public static final int GC29 = 2131558434;
        public static final int GC3 = 2131558435;
        public static final int GC30 = 2131558436;
        public static final int GC31 = 2131558437;
        public static final int GC32 = 2131558438;
        public static final int GC33 = 2131558439;
        public static final int GC34 = 2131558440;
        public static final int GC35 = 2131558441;
        public static final int GC36 = 2131558442;
        public static final int GC37 = 2131558443;
        public static final int GC38 = 2131558444;
        public static final int GC39 = 2131558445;
        public static final int GC4 = 2131558446;
        public static final int GC40 = 2131558447;
        public static final int GC41 = 2131558448;
        public static final int GC42 = 2131558449;
        public static final int GC43 = 2131558450;
        public static final int GC44 = 2131558451;
        public static final int GC45 = 2131558452;
        public static final int GC46 = 2131558453;
        public static final int GC47 = 2131558454;
        public static final int GC48 = 2131558455;
        public static final int GC49 = 2131558456;
        public static final int GC5 = 2131558457;
        public static final int GC50 = 2131558458;
        public static final int GC51 = 2131558459;
        public static final int GC52 = 2131558460;
        public static final int GC53 = 2131558461;
        public static final int GC54 = 2131558462;
        public static final int GC55 = 2131558463;
        public static final int GC56 = 2131558464;
        public static final int GC57 = 2131558465;
        public static final int GC58 = 2131558466;
        public static final int GC59 = 2131558467;
        public static final int GC6 = 2131558468;
        public static final int GC60 = 2131558469;
        public static final int GC61 = 2131558470;
        public static final int GC62 = 2131558471;
        public static final int GC63 = 2131558472;
        public static final int GC64 = 2131558473;
        public static final int GC65 = 2131558474;
        public static final int GC66 = 2131558475;
        public static final int GC67 = 2131558476;
        public static final int GC68 = 2131558477;
        public static final int GC69 = 2131558478;
        public static final int GC7 = 2131558479;
        public static final int GC70 = 2131558480;
        public static final int GC71 = 2131558481;
        public static final int GC72 = 2131558482;
        public static final int GC73 = 2131558483;
        public static final int GC74 = 2131558484;
        public static final int GC75 = 2131558485;
        public static final int GC76 = 2131558486;
        public static final int GC77 = 2131558487;
        public static final int GC78 = 2131558488;
        public static final int GC79 = 2131558489;
        public static final int GC8 = 2131558490;
        public static final int GC80 = 2131558491;
        public static final int GC81 = 2131558492;
        public static final int GC82 = 2131558493;
        public static final int GC83 = 2131558494;
        public static final int GC84 = 2131558495;
        public static final int GC85 = 2131558496;
        public static final int GC86 = 2131558497;
        public static final int GC87 = 2131558498;
        public static final int GC88 = 2131558499;
        public static final int GC89 = 2131558500;
        public static final int GC9 = 2131558501;
        public static final int GC90 = 2131558502;
        /**
         * This jumps to 2131560960, which is 2458 above GC90 (2131558502), into the second value
         * block. It is followed by further ids from the same block, 2131560961 onward.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
        public static final int abc_background_cache_hint_selector_material_light = 2131560961;
        public static final int abc_btn_colored_borderless_text_material = 2131560962;
        public static final int abc_btn_colored_text_material = 2131560963;
        public static final int abc_color_highlight_material = 2131560964;
        public static final int abc_hint_foreground_material_dark = 2131560965;
        public static final int abc_hint_foreground_material_light = 2131560966;
        /**
         * This is back in the first block at 2131558511, eight past GC90's 2131558502 with no
         * field here in between. Neighbors in the list can come from either block.
         */
        public static final int abc_input_method_navigation_guard = 2131558511;
        public static final int abc_primary_text_disable_only_material_dark = 2131560967;
        public static final int abc_primary_text_disable_only_material_light = 2131560968;
        public static final int abc_primary_text_material_dark = 2131560969;
        public static final int abc_primary_text_material_light = 2131560970;
        public static final int abc_search_url_text = 2131560971;
        /**
         * The _normal, _pressed and _selected variants are in the first block, while
         * abc_search_url_text just above them is in the second. Related names do not imply
         * adjacent or same-block values.
         */
        public static final int abc_search_url_text_normal = 2131558512;
        public static final int abc_search_url_text_pressed = 2131558513;
        public static final int abc_search_url_text_selected = 2131558514;
        public static final int abc_secondary_text_material_dark = 2131560972;
        public static final int abc_secondary_text_material_light = 2131560973;
        public static final int abc_tint_btn_checkable = 2131560974;
        public static final int abc_tint_default = 2131560975;
        public static final int abc_tint_edittext = 2131560976;
        public static final int abc_tint_seek_thumb = 2131560977;
        public static final int abc_tint_spinner = 2131560978;
        public static final int abc_tint_switch_track = 2131560979;
        public static final int accent_material_dark = 2131558515;
        public static final int accent_material_light = 2131558516;
        public static final int account_background_color = 2131558517;
        public static final int account_info_bar_txt_color = 2131558518;
        public static final int action_bar_edit_txt_color = 2131558519;
        public static final int action_bar_edit_txt_color_disable = 2131558520;
        public static final int action_bar_edit_txt_color_pressed = 2131558521;
        public static final int action_bar_edit_txt_selector = 2131560980;
        public static final int action_bar_operation_btn_selector = 2131560981;
        public static final int action_bar_operation_btn_txt_color = 2131558522;
        public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
        public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
        public static final int action_bar_title_divider_color = 2131558525;
        public static final int action_bar_title_normal_color = 2131558526;
        public static final int ala_alc_51;
        public static final int ala_alc_53;
        public static final int ala_alc_54 = 2131558529;
        public static final int ala_alc_55 = 2131558530;
        public static final int ala_alc_70;
        public static final int ala_alc_72 = 2131558532;
        public static final int ala_alc_8 = 2131558533;
        public static final int ala_alc_82 = 2131558534;
        public static final int ala_alc_F5 = 2131558535;
        public static final int ala_live_black_text;
        public static final int ala_live_black_text_50;
        public static final int ala_live_category_first_color = 2131560982;
        public static final int ala_live_color_text_white_selector = 2131560983;
        public static final int ala_live_dialog_bg_color = 2131558546;
        public static final int ala_live_intro_length_tips_color = 2131560984;
        public static final int ala_live_light_gray_text_color;
        public static final int ala_live_master_blue = 2131558548;
        public static final int ala_live_master_blue_50 = 2131558549;
        public static final int ala_live_prepare_cover_tv_update_color = 2131560985;
        public static final int ala_live_room_btn_title_color = 2131560986;
        public static final int ala_live_tag_edit_confirm_btn = 2131560987;
        public static final int ala_live_tag_item = 2131560988;
        public static final int ala_live_title_length_tips = 2131560989;
        public static final int ala_live_wheel_selected_divider = 2131558551;
        public static final int ala_master_dialog_light_solid = 2131558552;
        public static final int ala_master_mask_20 = 2131558553;
        public static final int ala_master_red_dot = 2131558554;
        public static final int ala_master_text_85 = 2131558555;
        public static final int ala_master_text_f1 = 2131558556;
        public static final int ala_master_text_ff = 2131558557;
        public static final int ala_person_attention = 2131560990;
        public static final int ala_person_crad_follow_color = 2131558559;
        public static final int ala_person_crad_follow_color_hk = 2131558560;
        public static final int ala_person_line_arrow = 2131558561;
        public static final int ala_person_report_color = 2131558562;
        public static final int ala_pop_bg = 2131558563;
        public static final int androidx_core_ripple_material_light = 2131558565;
        public static final int androidx_core_secondary_text_default_material_light = 2131558566;
        public static final int b1b_color = 2131558578;
        public static final int b2_color = 2131558579;
        public static final int background_floating_material_dark = 2131558580;
        public static final int background_floating_material_light = 2131558581;
        public static final int background_line_alpha50 = 2131558582;
        public static final int background_line_bbb = 2131558583;
        public static final int background_material_dark = 2131558584;
        public static final int background_material_light = 2131558585;
        public static final int badge_text_color = 2131558586;
        public static final int bd_place_holder_solid = 2131558626;
        public static final int bd_place_holder_solid_night = 2131558627;
        public static final int bd_place_holder_stroke = 2131558628;
        public static final int bdcomment_list_background = 2131558629;
        public static final int bdcomment_tv_commentlistitem_praisenum_text_color = 2131558630;
        public static final int bdvideoplayer_quick_share_item_text = 2131558631;
        public static final int bdvideoplayer_quick_share_item_text_enable = 2131558632;
        public static final int bdvideoplayer_seek_bar_bg_color = 2131558633;
        public static final int bdvideoplayer_seek_bar_buffered_color = 2131558634;
        public static final int bdvideoplayer_seek_bar_played_color = 2131558635;
        public static final int bdvideoplayer_text_color_white = 2131558636;
        public static final int black = 2131558637;
        public static final int black_100 = 2131558638;
        /**
         * 2131558639 is skipped between black_100 and black_20, and 2131558641 between black_20
         * and black_30. Values are not dense, so walking a numeric range does not step through the
         * names in this class one by one.
         */
        public static final int black_20 = 2131558640;
        public static final int black_30 = 2131558642;
        public static final int black_40 = 2131558643;
        public static final int black_70 = 2131558645;
        public static final int black_80 = 2131558647;
        public static final int black_pre_live_list_bottom = 2131558649;
        public static final int black_text = 2131558650;
        public static final int black_text_50 = 2131558651;
        public static final int black_translucent = 2131558652;
        public static final int blue_high_light = 2131558653;
        public static final int bomb_comment_text_color = 2131558654;
        public static final int bookmark_history_group_pressed = 2131558655;
        public static final int bookmark_search_highlight = 2131558656;
        public static final int bookmark_tab_indicator = 2131558657;
        public static final int bookmark_tabhost_bg = 2131558658;
        public static final int border = 2131558659;
        public static final int box_dialog_message_text_color = 2131558660;
        public static final int bright_foreground_disabled_material_dark = 2131558662;
        public static final int bright_foreground_disabled_material_light = 2131558663;
        public static final int bright_foreground_inverse_material_dark = 2131558664;
        public static final int bright_foreground_inverse_material_light = 2131558665;
        public static final int bright_foreground_material_dark = 2131558666;
        public static final int bright_foreground_material_light = 2131558667;
        public static final int bubble_bg_color = 2131558668;
        public static final int bubble_link_text_color = 2131558669;
        public static final int bubble_text_color = 2131558670;
        public static final int button_material_dark = 2131558671;
        public static final int button_material_light = 2131558672;
        /**
         * The name spells a hex string, but the value is an id and not that color. c_000000 is
         * 2131558673, not 0, and c_ffffff further down is 2131558677, not 0xFFFFFF. Passing the
         * constant where a packed color int is expected gives an unrelated color.
         */
        public static final int c_000000 = 2131558673;
        public static final int c_33ccff = 2131558674;
        public static final int c_999999 = 2131558675;
        public static final int c_dddddd = 2131558676;
        public static final int c_ffffff = 2131558677;
        public static final int capture_scanner_view_background = 2131558679;
        public static final int card_remind_timepicker_wheel_background = 2131558680;
        public static final int cardview_dark_background = 2131558681;
        public static final int cardview_light_background = 2131558682;
        public static final int cardview_shadow_end_color = 2131558683;
        public static final int cardview_shadow_start_color = 2131558684;
        public static final int choice_view_bg = 2131558687;
        public static final int choice_view_text_color = 2131558688;
        public static final int clear_all_white_text_color = 2131558689;
        public static final int clear_available_oval = 2131558690;
        public static final int clear_baidu_oval = 2131558691;
        public static final int clear_cache_button_color = 2131558692;
        public static final int clear_cache_button_color_press = 2131558693;
        public static final int clear_cache_text_not_click = 2131558694;
        public static final int clear_jump_to_download_text_color = 2131558695;
        public static final int clear_loading_size = 2131558696;
        public static final int clear_loading_subtext = 2131558697;
        public static final int clear_other_oval = 2131558698;
        public static final int clear_parting_line_color = 2131558699;
        public static final int clear_subtext_color = 2131558700;
        public static final int clear_view_background = 2131558701;
        public static final int clear_view_text_color = 2131558702;
        public static final int clearing_cache_button_color = 2131558703;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark sort before the color_ fields because 'A'
         * (65) and 'P' (80) are below '_' (95) in ASCII.
         */
        public static final int colorAccent = 2131558706;
        public static final int colorPrimary = 2131558707;
        public static final int colorPrimaryDark = 2131558708;
        public static final int color_000000_30;
        /**
         * As with the c_ fields, the hex text in the name is not the value. color_1F1F1F is
         * 2131558719, so resolve it before use as a color.
         */
        public static final int color_1F1F1F = 2131558719;
        public static final int color_333333;
        public static final int color_3855D5;
        public static final int color_3A60FC;
        public static final int color_4E6EF2 = 2131558744;
        public static final int color_525252 = 2131558745;
        public static final int color_666666;
        public static final int color_814E29 = 2131558753;
        public static final int color_858585 = 2131558755;
        public static final int color_952a00 = 2131558756;
        public static final int color_C5D5FB = 2131558763;
        public static final int color_D8D8D8 = 2131558765;
        public static final int color_F5F5F5 = 2131558768;
        public static final int color_FF002B = 2131558777;
        public static final int color_FF7475 = 2131558785;
        public static final int color_FFB568_80 = 2131558787;
        public static final int color_FFF8E1 = 2131558789;
        public static final int color_FFFF3333;
        /**
         * color_black follows the color_F… fields because uppercase 'F' (70) sorts before
         * lowercase 'b' (98). Keep this ordering when inserting new names, or the list stops
         * matching the string order the values were assigned in.
         */
        public static final int color_black = 2131558804;
        public static final int color_half_white = 2131558831;
        public static final int color_hot_word_bg = 2131558832;
        public static final int color_light_blue = 2131558835;
        public static final int color_light_white = 2131558837;
        public static final int color_live_sticker_red_50 = 2131558840;
        public static final int color_shadow_titlebar_line = 2131558842;
        public static final int color_solid_tag_edit_bg = 2131558843;
        public static final int color_stroke_gradient_end_sticker_select = 2131558844;
        public static final int color_stroke_gradient_start_sticker_select = 2131558845;
        public static final int color_switch_checked = 2131558846;
        public static final int color_switch_disable_checked = 2131558847;
        public static final int color_switch_disable_thumb_checked = 2131558848;
        public static final int color_switch_unchecked = 2131558849;
        public static final int color_text_gray = 2131558850;
        public static final int color_white = 2131558852;
        public static final int comment_detail_bg = 2131558865;
        public static final int comment_detail_content_like_num = 2131558866;
        public static final int comment_detail_content_like_num_pressed = 2131558867;
        public static final int comment_detail_content_unlike_num = 2131558868;
        public static final int comment_detail_content_unlike_num_pressed = 2131558869;
        public static final int comment_detail_tool_input_txt = 2131558870;
        public static final int comment_emotion_bag_bg = 2131558871;
        public static final int comment_emotion_circle_indicator = 2131558872;
        public static final int comment_emotion_circle_indicator_highlight = 2131558873;
        public static final int comment_emotion_type_layout_bg = 2131558874;
        public static final int comment_emotion_type_placeholder_bg = 2131558875;
        public static final int comment_item_like_text_color_selector = 2131560992;
        public static final int comment_item_unlike_text_color_selector = 2131560993;
        public static final int comment_popup_background = 2131558877;
        public static final int comment_popup_bottom_devider = 2131558878;
        public static final int comment_popup_devider = 2131558879;
        public static final int comment_popup_item_press_bg = 2131558880;
        public static final int comment_popup_title = 2131558881;
        public static final int comment_reply_layout_bg_color = 2131558882;
        public static final int common_bg_color = 2131558884;
        public static final int common_color_333333 = 2131558885;
        public static final int common_color_e0e0e0 = 2131558886;
        public static final int common_dialog_message_text = 2131558887;
        public static final int common_item_pressed_background_color = 2131558888;
        public static final int common_tab_item_textcolor = 2131560994;
        public static final int common_tab_text_selected = 2131558891;
        public static final int common_tab_text_unselected = 2131558892;
        public static final int context_menu_bg = 2131558895;
        public static final int context_menu_divider_color = 2131558896;
        public static final int context_menu_item_pressed_color = 2131558897;
        public static final int context_menu_item_title_color = 2131558898;
        public static final int cool_praise_text_selector = 2131560995;
        public static final int corner = 2131558899;
        public static final int custom_blue_btn_bg_color = 2131558900;
        public static final int custom_blue_btn_bg_color_pressed = 2131558901;
        public static final int custom_blue_btn_text_color = 2131558902;
        public static final int custom_blue_btn_text_color_pressed = 2131558903;
        public static final int custom_blue_btn_text_color_selector = 2131560996;
        public static final int custom_blue_dialog_message_color = 2131558904;
        public static final int custom_blue_dialog_negative_button_color = 2131558905;
        public static final int custom_blue_dialog_positive_button_color = 2131558906;
        public static final int custom_dialog_btn_bg_pressed_color = 2131558907;
        public static final int custom_dialog_btn_bg_selector = 2131560997;
        public static final int dark_gray_textcolor = 2131558909;
        public static final int dasou_toast_bg_color = 2131558910;
        public static final int data_picker_color = 2131558911;
        public static final int datepicker_bg_color = 2131558912;
        public static final int delete_disabled = 2131558914;
        public static final int delete_enabled = 2131558915;
        public static final int dialog_background_color = 2131558927;
        public static final int dialog_blue_line = 2131558928;
        public static final int dialog_btn_text_color = 2131558929;
        public static final int dialog_btn_unenable_text_color = 2131558930;
        public static final int dialog_content = 2131558934;
        public static final int dialog_gray = 2131558935;
        public static final int dialog_gray_line = 2131558936;
        public static final int dialog_list_divider_line_color = 2131558938;
        public static final int dialog_night_bg = 2131558939;
        public static final int dialog_night_text = 2131558940;
        public static final int dialog_title_night_text_color = 2131558941;
        public static final int dialog_title_text_color = 2131558942;
        public static final int dialog_warm_blue = 2131558943;
        public static final int dim_foreground_disabled_material_dark = 2131558944;
        public static final int dim_foreground_disabled_material_light = 2131558945;
        public static final int dim_foreground_material_dark = 2131558946;
        public static final int dim_foreground_material_light = 2131558947;
        public static final int discovery_home_menu_item_press_color = 2131558948;
        public static final int discovery_home_menu_text_color = 2131558949;
        public static final int divider_line_color = 2131558951;
        public static final int divider_rect_color = 2131558952;
        public static final int download_item_delete_pressed_color = 2131558954;
        public static final int download_picture_txt_date = 2131558955;
        public static final int downloaded_video_download_count = 2131558956;
        public static final int downloaded_video_download_title = 2131558957;
        public static final int dw_common_main_normal = 2131558958;
        public static final int edittext_wrapper_hint_text = 2131558959;
        public static final int edittext_wrapper_text = 2131558960;
        public static final int empty_btn_solid_default = 2131558961;
        public static final int empty_btn_solid_pressed = 2131558962;
        public static final int empty_btn_stroke_default = 2131558963;
        public static final int empty_btn_stroke_pressed = 2131558964;
        public static final int empty_layout_backgroud = 2131558965;
        public static final int empty_view_btn_text_pressed = 2131558966;
        /**
         * emptyview_btn_text_color and its _night variant are in the second block, at 2131561001
         * and 2131561002. The other emptyview_ fields around them are in the first block, from
         * 2131558967 on. A shared prefix does not put ids in one numeric range.
         */
        public static final int emptyview_btn_text_color = 2131561001;
        public static final int emptyview_btn_text_color_night = 2131561002;
        public static final int emptyview_link_text_color = 2131558967;
        public static final int emptyview_subtitle_text_color = 2131558968;
        public static final int emptyview_subtitle_text_color_night = 2131558969;
        public static final int emptyview_title_text_color = 2131558970;
        public static final int emptyview_title_text_color_night = 2131558971;
        public static final int error_color_material_dark = 2131558972;
        public static final int error_color_material_light = 2131558973;
        public static final int error_page_text_nightmode = 2131558974;
        public static final int favor_video_duration_text = 2131558978;
        public static final int feed_share_bubble_fill_color = 2131558979;
        public static final int feed_share_bubble_stroke_color = 2131558980;
        public static final int find_hot_tag_bg_color = 2131558986;
        public static final int find_hot_tag_text_color = 2131558987;
        public static final int follow_item_pressed_backgroud = 2131558989;
        public static final int foreground_material_dark = 2131558990;
        public static final int foreground_material_light = 2131558991;
        public static final int format_bar_background = 2131558992;
        public static final int gray_333333 = 2131558995;
        public static final int gray_F5F5F5 = 2131558996;
        public static final int gray_innermsg_textcolor = 2131558997;
        public static final int gray_innermsg_textcolor_alph_50 = 2131558998;
        public static final int gray_stroke = 2131558999;
        public static final int grey1_color = 2131559000;
        public static final int guideline = 2131559001;
        public static final int half_blue = 2131559002;
        public static final int half_color_light_blue = 2131559003;
        public static final int highlighted_text_material_dark = 2131559004;
        public static final int highlighted_text_material_light = 2131559005;
        public static final int home_empty_view_classic_textcolor = 2131559007;
        public static final int home_menu_separator_color = 2131559008;
        public static final int home_skin_menu_item_divider_color = 2131559009;
        public static final int home_skin_menu_item_pressed_color = 2131559010;
        public static final int home_skin_menu_text_color = 2131559011;
        public static final int home_skin_menu_text_disable_color = 2131559012;
        /**
         * home_tab_bubble_tips_text_color is in the second block at 2131561005, between
         * first-block neighbors 2131559012 and 2131559013. Code that sorts or bins these ids by
         * range will split this home_ group.
         */
        public static final int home_tab_bubble_tips_text_color = 2131561005;
        public static final int home_theme_not_classic_textview_color = 2131559013;
        public static final int indicator_menu_bg_color = 2131559014;
        public static final int indicator_menu_divider_color = 2131559015;
        public static final int indicator_menu_item_title_color = 2131559016;
        public static final int initial_comment_divider_color = 2131559017;
        public static final int invoice_bg_border_color = 2131559018;
        public static final int invoice_bg_divider_line_color = 2131559019;
        public static final int invoice_bg_normal_color = 2131559020;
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
        public static final int issue_dynamic_mask_background_color = 2131559034;
        public static final int keyboard_line_bright = 2131559039;
        public static final int keyboard_line_dark = 2131559040;
        public static final int launcher_title_button_selected = 2131559041;
        public static final int launcher_view_loading_backgroud = 2131559042;
        public static final int legacy_format_bar_background = 2131559043;
        public static final int legacy_format_bar_button_selected = 2131559044;
    }
}
