package com.baidu.live.resources2;

/**
 * Only static final int fields initialized with literals appear here. Each one is a compile-time
 * constant, so javac copies the number into every class that reads it instead of looking it up at
 * run time. A changed value here reaches a caller only after that caller is recompiled as well.
 */
public final class ResourceIds {
    // Color resource ids.
    public static final class Color2 {
        /**
         * Fields are sorted by name in plain string order, not numeric order. That is why GC9 sits
         * between GC89 and GC90, and why the uppercase GC names come before every lowercase name.
         * Within each of the two value ranges used below, the numbers rise in that same name
         * order. The ranges do not overlap, so no two fields in this class share a value.
         */
        public static final int GC86 = 2131558497;
        public static final int GC87 = 2131558498;
        public static final int GC88 = 2131558499;
        public static final int GC89 = 2131558500;
        public static final int GC9 = 2131558501;
        public static final int GC90 = 2131558502;
        /**
         * A second value range starts here at 2131560960, which is 2463 above GC86's 2131558497.
         * Its entries are mixed by name among the lower range rather than grouped after it. Every
         * name in this class that contains "selector" falls in this upper range. The range also
         * holds names without that word, such as abc_search_url_text and
         * common_tab_item_textcolor.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
        public static final int abc_background_cache_hint_selector_material_light = 2131560961;
        public static final int abc_btn_colored_borderless_text_material = 2131560962;
        public static final int abc_btn_colored_text_material = 2131560963;
        public static final int abc_color_highlight_material = 2131560964;
        public static final int abc_hint_foreground_material_dark = 2131560965;
        public static final int abc_hint_foreground_material_light = 2131560966;
        /**
         * This entry is back in the lower range. Its 2131558511 lies between GC90 (2131558502) and
         * accent_material_dark (2131558515). Sorting by value and sorting by name therefore agree
         * only inside one range, not across the whole class. Code that needs the fields in numeric
         * order has to sort them itself.
         */
        public static final int abc_input_method_navigation_guard = 2131558511;
        public static final int abc_primary_text_disable_only_material_dark = 2131560967;
        public static final int abc_primary_text_disable_only_material_light = 2131560968;
        public static final int abc_primary_text_material_dark = 2131560969;
        public static final int abc_primary_text_material_light = 2131560970;
        /**
         * The upper range resumes here. abc_search_url_text is 2131560971, while the three names
         * right after it that extend it are lower-range values. A name that extends another name
         * says nothing about which range its value is in.
         */
        public static final int abc_search_url_text = 2131560971;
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
        /**
         * action_bar_edit_txt_selector (2131560980) and the next entry (2131560981) are
         * consecutive. The following upper-range value, at ala_live_color_text_white_selector, is
         * 2131560983, so 2131560982 appears nowhere in this class. Values are not dense, so no id
         * may be derived from another by adding or subtracting.
         */
        public static final int action_bar_edit_txt_selector = 2131560980;
        public static final int action_bar_operation_btn_selector = 2131560981;
        public static final int action_bar_operation_btn_txt_color = 2131558522;
        public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
        public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
        public static final int action_bar_title_divider_color = 2131558525;
        public static final int action_bar_title_normal_color = 2131558526;
        public static final int ala_alc_51 = 2131558527;
        public static final int ala_alc_53 = 2131558528;
        public static final int ala_alc_54 = 2131558529;
        public static final int ala_alc_55 = 2131558530;
        public static final int ala_alc_70 = 2131558531;
        public static final int ala_alc_72 = 2131558532;
        public static final int ala_alc_8 = 2131558533;
        public static final int ala_alc_82 = 2131558534;
        public static final int ala_alc_F5 = 2131558535;
        public static final int ala_live_color_text_white_selector = 2131560983;
        public static final int ala_live_master_blue = 2131558548;
        public static final int ala_live_master_blue_50 = 2131558549;
        public static final int ala_live_tag_edit_confirm_btn = 2131560987;
        public static final int ala_pop_bg = 2131558563;
        public static final int androidx_core_ripple_material_light = 2131558565;
        public static final int androidx_core_secondary_text_default_material_light = 2131558566;
        public static final int background_floating_material_dark = 2131558580;
        public static final int background_floating_material_light = 2131558581;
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
        /**
         * black_100 is 2131558638 and the next field, black_20, is 2131558640. That gap of 2 is
         * another place where adding one to a neighbour's value gives a number no field here
         * holds. The numeric parts of these names follow string order, which is why 100 sorts
         * before 20.
         */
        public static final int black_100 = 2131558638;
        public static final int black_20 = 2131558640;
        public static final int black_40 = 2131558643;
        public static final int black_70 = 2131558645;
        public static final int black_80 = 2131558647;
        public static final int black_text = 2131558650;
        public static final int bomb_comment_text_color = 2131558654;
        public static final int bookmark_history_group_pressed = 2131558655;
        public static final int bookmark_search_highlight = 2131558656;
        public static final int bookmark_tab_indicator = 2131558657;
        public static final int bookmark_tabhost_bg = 2131558658;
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
         * colorPrimary uses camelCase, unlike its neighbours. It still sorts before color_333333
         * because 'P' (0x50) is below '_' (0x5F). Its value 2131558707 is also below 2131558728,
         * which matches that order.
         */
        public static final int colorPrimary = 2131558707;
        public static final int color_333333 = 2131558728;
        public static final int color_858585 = 2131558755;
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
        /**
         * These two selector entries, 2131560992 and 2131560993, sit by name between lower-range
         * comment_emotion_type_placeholder_bg (2131558875) and comment_popup_background
         * (2131558877). Inserting a field by name never requires renumbering its neighbours. It
         * does require a value that keeps the class free of duplicates.
         */
        public static final int comment_item_like_text_color_selector = 2131560992;
        public static final int comment_item_unlike_text_color_selector = 2131560993;
        public static final int comment_popup_background = 2131558877;
        public static final int comment_popup_bottom_devider = 2131558878;
        public static final int comment_popup_devider = 2131558879;
        public static final int comment_popup_item_press_bg = 2131558880;
        public static final int comment_popup_title = 2131558881;
        public static final int common_color_333333 = 2131558885;
        public static final int common_color_e0e0e0 = 2131558886;
        public static final int common_tab_item_textcolor = 2131560994;
        public static final int common_tab_text_selected = 2131558891;
        public static final int common_tab_text_unselected = 2131558892;
        public static final int context_menu_bg = 2131558895;
        public static final int context_menu_divider_color = 2131558896;
        public static final int context_menu_item_pressed_color = 2131558897;
        public static final int context_menu_item_title_color = 2131558898;
        public static final int cool_praise_text_selector = 2131560995;
        public static final int custom_blue_btn_bg_color = 2131558900;
        public static final int custom_blue_btn_bg_color_pressed = 2131558901;
        public static final int custom_blue_btn_text_color = 2131558902;
        public static final int custom_blue_btn_text_color_pressed = 2131558903;
        public static final int custom_blue_btn_text_color_selector = 2131560996;
        public static final int custom_dialog_btn_bg_pressed_color = 2131558907;
        public static final int custom_dialog_btn_bg_selector = 2131560997;
        public static final int dasou_toast_bg_color = 2131558910;
        public static final int data_picker_color = 2131558911;
        public static final int datepicker_bg_color = 2131558912;
        public static final int delete_disabled = 2131558914;
        public static final int delete_enabled = 2131558915;
        public static final int dialog_blue_line = 2131558928;
        public static final int dialog_btn_text_color = 2131558929;
        public static final int dialog_btn_unenable_text_color = 2131558930;
        public static final int dialog_content = 2131558934;
        public static final int dialog_gray = 2131558935;
        public static final int dialog_gray_line = 2131558936;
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
        public static final int download_item_delete_pressed_color = 2131558954;
        public static final int download_picture_txt_date = 2131558955;
        public static final int downloaded_video_download_count = 2131558956;
        public static final int downloaded_video_download_title = 2131558957;
        public static final int edittext_wrapper_hint_text = 2131558959;
        public static final int edittext_wrapper_text = 2131558960;
        public static final int empty_btn_solid_default = 2131558961;
        public static final int empty_btn_solid_pressed = 2131558962;
        public static final int empty_btn_stroke_default = 2131558963;
        public static final int empty_btn_stroke_pressed = 2131558964;
        public static final int empty_layout_backgroud = 2131558965;
        public static final int empty_view_btn_text_pressed = 2131558966;
        /**
         * emptyview_btn_text_color and its _night variant are consecutive upper-range values,
         * 2131561001 and 2131561002. Other day and night pairs here, such as
         * emptyview_subtitle_text_color and its _night form, are consecutive lower-range values. A
         * name suffix never selects the range.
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
        public static final int follow_item_pressed_backgroud = 2131558989;
        public static final int foreground_material_dark = 2131558990;
        public static final int foreground_material_light = 2131558991;
        public static final int gray_333333 = 2131558995;
        public static final int gray_F5F5F5 = 2131558996;
        public static final int gray_stroke = 2131558999;
        public static final int highlighted_text_material_dark = 2131559004;
        public static final int highlighted_text_material_light = 2131559005;
        public static final int home_empty_view_classic_textcolor = 2131559007;
        public static final int home_menu_separator_color = 2131559008;
        public static final int home_skin_menu_item_divider_color = 2131559009;
        public static final int home_skin_menu_item_pressed_color = 2131559010;
        public static final int home_skin_menu_text_color = 2131559011;
        public static final int home_skin_menu_text_disable_color = 2131559012;
        /**
         * home_tab_bubble_tips_text_color (2131561005) is the only upper-range field among the
         * home_ names. Code that groups fields by name prefix will get entries from both ranges.
         */
        public static final int home_tab_bubble_tips_text_color = 2131561005;
        public static final int home_theme_not_classic_textview_color = 2131559013;
        public static final int indicator_menu_bg_color = 2131559014;
        public static final int indicator_menu_divider_color = 2131559015;
        public static final int indicator_menu_item_title_color = 2131559016;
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
        public static final int live_b_date_bg_online_du_score = 2131559067;
        public static final int live_b_date_bg_primary_content = 2131559068;
        public static final int live_b_date_bg_primary_content_alpha40 = 2131559069;
        public static final int live_date_bg_color = 2131559089;
        public static final int live_date_chat_im_msg_text_color = 2131559090;
        public static final int live_date_choose_gender_summary_text_color = 2131559091;
        public static final int live_date_choose_gender_title_text_color = 2131559092;
        public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
        public static final int live_exit_guide_transparent = 2131559098;
        public static final int live_exit_guide_transparent_1 = 2131559099;
        public static final int live_master_consult_im_rejection = 2131559130;
        public static final int live_master_consult_tv_rejection = 2131559131;
        /**
         * live_master_goods_coupon_tab_title_text_color, at 2131561013, is the largest value in
         * this class. The smallest is GC86 at 2131558497, so all values fit well inside the
         * positive int range.
         */
        public static final int live_master_goods_coupon_tab_title_text_color = 2131561013;
        public static final int live_master_v12_content_bg_eee = 2131559134;
        public static final int live_master_v12_content_bg_f5f = 2131559135;
        public static final int live_master_v12_content_black = 2131559136;
        public static final int live_master_v12_content_gray = 2131559137;
        public static final int live_master_v12_primary_blue = 2131559138;
        public static final int live_master_v12_primary_blue_alpha10 = 2131559139;
        public static final int live_master_v12_primary_blue_alpha30 = 2131559140;
        public static final int live_master_v12_primary_blue_alpha40 = 2131559141;
        public static final int live_master_v12_primary_blue_alpha50 = 2131559142;
        public static final int live_master_v12_split_line_eee = 2131559143;
        public static final int live_master_v12_title_black = 2131559144;
        public static final int live_master_v12_title_black_alpha20 = 2131559145;
        public static final int live_redenvelope_panel_background = 2131559152;
        public static final int live_redenvelope_pendant = 2131559153;
        public static final int live_redenvelope_send_input_alert = 2131559154;
        public static final int live_redenvelope_send_input_normal = 2131559155;
        public static final int live_redenvelope_tob_primary = 2131559156;
        public static final int live_redenvelope_toc_gradient_end = 2131559157;
        public static final int live_redenvelope_toc_gradient_start = 2131559158;
        public static final int live_redenvelope_toc_primary = 2131559159;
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
        public static final int live_ui_cover_layer_color = 2131559219;
        public static final int live_ui_cover_layer_color_1 = 2131559220;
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
         * The liveshow_alc fields from here to the end take consecutive lower-range values,
         * 2131559259 through 2131559278, with no gaps. That run follows name order too, so
         * liveshow_alc10 and its _1 and _alpha variants come before liveshow_alc11.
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
    }
}
