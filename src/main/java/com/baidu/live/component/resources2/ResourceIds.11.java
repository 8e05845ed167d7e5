package com.baidu.live.component.resources2;

/**
 * Holds only static int constants, grouped by nested class. The numbers are opaque keys: nothing
 * here reads, checks or computes them. Callers only pass them on.
 */
public final class ResourceIds {

    /**
     * Most fields here are compile-time constants. Two fields are instead blank finals filled in
     * by the static block below. Callers see the two kinds differently, as noted on each.
     */
    public static final class Drawable2 {
        /**
         * This field has no initializer, so it is not a constant expression. Callers read it at
         * run time, which triggers initialization of Drawable2 first. It also cannot appear as a
         * case label in a switch, unlike its initialized neighbours.
         */
        public static final int ala_graffiti_gift_user_bg_alpha_shape;
        /**
         * Same kind as the field above. Its value comes only from the static block, not from this
         * declaration.
         */
        public static final int sdk_default_avatar;
        /**
         * An initialized static final int is inlined into every class that uses it when that class
         * is compiled. If this number is edited, classes already compiled against the old value
         * keep the old number until they are rebuilt too.
         */
        public static final int title_button_new_normal = 2130841416;
        public static final int title_button_new_pressed = 2130841417;
        public static final int title_button_normal = 2130841418;
        public static final int title_button_pressed = 2130841419;
        public static final int title_button_selector = 2130841420;
        /**
         * Fields are listed by name, not by value, so the numbers are not monotonic. Here
         * 2130841848 sits between 2130841420 and 2130841423. Never derive one entry from its
         * neighbour by adding or subtracting.
         */
        public static final int titlebar_normal_click_background = 2130841848;
        public static final int titlebar_zones_bg_selector = 2130841423;
        public static final int to_tencent_wifi = 2130841424;
        public static final int to_tencent_wifi_night = 2130841425;
        public static final int toast_button_view_bg = 2130841427;
        public static final int tooltip_frame_dark = 2130841438;
        public static final int tooltip_frame_light = 2130841439;
        /**
         * Together with the entry on titlebar_normal_click_background, this is one of the two
         * highest values in this class. Its place in the list comes from its name alone.
         */
        public static final int transparent_drawable = 2130841849;
        public static final int video_detail_vote_up_clicked = 2130841779;
        public static final int video_detail_vote_up_normal = 2130841780;
        public static final int warm_gray_press = 2130841795;
        public static final int warm_nobutton_selector = 2130841796;
        public static final int warm_normal_blue = 2130841797;
        public static final int warm_press_blue = 2130841798;
        public static final int warm_white_gray = 2130841799;
        public static final int warm_yesbutton_selector = 2130841800;
        public static final int wenda_bottom_bar_edit_icon = 2130841804;
        public static final int wenda_bottom_bar_result_icon = 2130841805;
        public static final int xsearch_msg_pull_arrow_down = 2130841816;

        static {
            // Assigned before any code outside Drawable2 can read the field, because Java finishes
            // class initialization before the first read. Nothing observes a zero here.
            ala_graffiti_gift_user_bg_alpha_shape = 2130837664;
            sdk_default_avatar = 2130841128;
        }
    }

    /**
     * Every field here is an initialized constant, so all of them are inlined into callers at
     * compile time. They share the plain int type with Drawable2. The compiler will accept a Dimen
     * value where a Drawable2 value is expected, and the reverse, without complaint.
     */
    public static final class Dimen {
        /**
         * Order is alphabetical, not numeric. This entry is 2131427598, yet the entry two lines
         * down, abc_action_bar_default_height_material, is lower at 2131427588. Gaps and jumps are
         * normal and carry no meaning in this file.
         */
        public static final int abc_action_bar_content_inset_material = 2131427598;
        public static final int abc_action_bar_content_inset_with_nav = 2131427599;
        public static final int abc_action_bar_default_height_material = 2131427588;
        public static final int abc_action_bar_default_padding_end_material = 2131427600;
        public static final int abc_action_bar_default_padding_start_material = 2131427601;
        public static final int abc_action_bar_elevation_material = 2131428106;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131428107;
        public static final int abc_action_bar_overflow_padding_end_material = 2131428108;
        public static final int abc_action_bar_overflow_padding_start_material = 2131428109;
        public static final int abc_action_bar_stacked_max_height = 2131428110;
        public static final int abc_action_bar_stacked_tab_max_width = 2131428111;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131428112;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131428113;
        public static final int abc_action_button_min_height_material = 2131428114;
        public static final int abc_action_button_min_width_material = 2131428115;
        public static final int abc_action_button_min_width_overflow_material = 2131428116;
        /**
         * At 2131427328, this is the smallest value in Dimen, although it sits in the middle of
         * the abc_ block. Code that assumes Dimen values start at the first field's number would
         * be wrong by 270 for this entry.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131427328;
        public static final int abc_alert_dialog_button_dimen = 2131428117;
        public static final int abc_button_inset_horizontal_material = 2131428118;
        public static final int abc_button_inset_vertical_material = 2131428119;
        public static final int abc_button_padding_horizontal_material = 2131428120;
        public static final int abc_button_padding_vertical_material = 2131428121;
        public static final int abc_cascading_menus_min_smallest_width = 2131428122;
        /**
         * Values in the 21314275xx range are interleaved with the 21314281xx range throughout the
         * abc_ block. Examples are this entry, the two toolbar text sizes and abc_switch_padding.
         * The two ranges do not separate by name prefix.
         */
        public static final int abc_config_prefDialogWidth = 2131427591;
        public static final int abc_control_corner_material = 2131428123;
        public static final int abc_control_inset_material = 2131428124;
        public static final int abc_control_padding_material = 2131428125;
        public static final int abc_dialog_corner_radius_material = 2131428126;
        public static final int abc_dialog_fixed_height_major = 2131427592;
        public static final int abc_dialog_fixed_height_minor = 2131427593;
        public static final int abc_dialog_fixed_width_major = 2131427594;
        public static final int abc_dialog_fixed_width_minor = 2131427595;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131428127;
        public static final int abc_dialog_list_padding_top_no_title = 2131428128;
        public static final int abc_dialog_min_width_major = 2131427596;
        public static final int abc_dialog_min_width_minor = 2131427597;
        public static final int abc_dialog_padding_material = 2131428129;
        public static final int abc_dialog_padding_top_material = 2131428130;
        public static final int abc_dialog_title_divider_material = 2131428131;
        public static final int abc_disabled_alpha_material_dark = 2131428132;
        public static final int abc_disabled_alpha_material_light = 2131428133;
        public static final int abc_dropdownitem_icon_width = 2131428134;
        public static final int abc_dropdownitem_text_padding_left = 2131428135;
        public static final int abc_dropdownitem_text_padding_right = 2131428136;
        public static final int abc_edit_text_inset_bottom_material = 2131428137;
        public static final int abc_edit_text_inset_horizontal_material = 2131428138;
        public static final int abc_edit_text_inset_top_material = 2131428139;
        public static final int abc_floating_window_z = 2131428140;
        public static final int abc_list_item_height_large_material = 2131428141;
        public static final int abc_list_item_height_material = 2131428142;
        public static final int abc_list_item_height_small_material = 2131428143;
        public static final int abc_list_item_padding_horizontal_material = 2131428144;
        public static final int abc_panel_menu_list_width = 2131428145;
        public static final int abc_progress_bar_height_material = 2131428146;
        public static final int abc_search_view_preferred_height = 2131428147;
        public static final int abc_search_view_preferred_width = 2131428148;
        public static final int abc_seekbar_track_background_height_material = 2131428149;
        public static final int abc_seekbar_track_progress_height_material = 2131428150;
        public static final int abc_select_dialog_padding_start_material = 2131428151;
        /**
         * Another low-range entry, 2131427612, placed among neighbours around 2131428150. Sorting
         * by value would move it far from here.
         */
        public static final int abc_switch_padding = 2131427612;
        public static final int abc_text_size_body_1_material = 2131428152;
        public static final int abc_text_size_body_2_material = 2131428153;
        public static final int abc_text_size_button_material = 2131428154;
        public static final int abc_text_size_caption_material = 2131428155;
        public static final int abc_text_size_display_1_material = 2131428156;
        public static final int abc_text_size_display_2_material = 2131428157;
        public static final int abc_text_size_display_3_material = 2131428158;
        public static final int abc_text_size_display_4_material = 2131428159;
        public static final int abc_text_size_headline_material = 2131428160;
        public static final int abc_text_size_large_material = 2131428161;
        public static final int abc_text_size_medium_material = 2131428162;
        public static final int abc_text_size_menu_header_material = 2131428163;
        public static final int abc_text_size_menu_material = 2131428164;
        public static final int abc_text_size_small_material = 2131428165;
        public static final int abc_text_size_subhead_material = 2131428166;
        public static final int abc_text_size_subtitle_material_toolbar = 2131427589;
        public static final int abc_text_size_title_material = 2131428167;
        public static final int abc_text_size_title_material_toolbar = 2131427590;
        public static final int account_action_bar_divide_height = 2131428170;
        public static final int account_action_bar_divide_width = 2131428171;
        public static final int account_action_bar_height = 2131428172;
        public static final int account_action_bar_right_img_width = 2131428173;
        public static final int account_action_bar_right_txt_margin = 2131428174;
        public static final int account_action_bar_right_zone_pad = 2131428175;
        public static final int account_action_bar_right_zone_padding = 2131428176;
        public static final int action_bar_left_operation_txt_size = 2131428177;
        public static final int action_bar_operation_image_inner_margin = 2131428178;
        public static final int action_bar_operation_image_padding = 2131428179;
        public static final int action_bar_operation_right_margin = 2131428180;
        public static final int action_bar_operation_txt_margin = 2131428181;
        public static final int action_bar_operation_txt_size = 2131428182;
        public static final int actionbar_menu_right_padding = 2131428183;
        public static final int actionbar_menu_top_padding = 2131428184;
        public static final int ai_radio_enter_margin = 2131428187;
        public static final int bd_action_bar_menu_max_height = 2131428221;
        /**
         * The dp figure in these names is not the stored value. bdvideoplayer_dimens_0dp holds
         * 2131428264, not 0. Arithmetic on the field therefore gives no size.
         */
        public static final int bdvideoplayer_dimens_0dp = 2131428264;
        public static final int bdvideoplayer_dimens_102dp = 2131428265;
        public static final int bdvideoplayer_dimens_103dp = 2131428266;
        public static final int bdvideoplayer_dimens_11dp = 2131428267;
        public static final int bdvideoplayer_dimens_12dp = 2131428268;
        public static final int bdvideoplayer_dimens_13dp = 2131428269;
        public static final int bdvideoplayer_dimens_14dp = 2131428270;
        public static final int bdvideoplayer_dimens_16dp = 2131428271;
        /**
         * The name order here is by character, not by the number in the name. So 17_5dp follows
         * 16dp, 24_33dp precedes 24dp, and 2dp comes after 24dp. The stored values still rise by
         * one down this run, 2131428264 through 2131428287.
         */
        public static final int bdvideoplayer_dimens_17_5dp = 2131428272;
        public static final int bdvideoplayer_dimens_23dp = 2131428273;
        public static final int bdvideoplayer_dimens_24_33dp = 2131428274;
        public static final int bdvideoplayer_dimens_24dp = 2131428275;
        public static final int bdvideoplayer_dimens_2dp = 2131428276;
        public static final int bdvideoplayer_dimens_31_5dp = 2131428277;
        public static final int bdvideoplayer_dimens_31dp = 2131428278;
        public static final int bdvideoplayer_dimens_32dp = 2131428279;
        public static final int bdvideoplayer_dimens_33dp = 2131428280;
        public static final int bdvideoplayer_dimens_42dp = 2131428281;
        public static final int bdvideoplayer_dimens_47dp = 2131428282;
        public static final int bdvideoplayer_dimens_4dp = 2131428283;
        public static final int bdvideoplayer_dimens_5dp = 2131428284;
        public static final int bdvideoplayer_dimens_66dp = 2131428285;
        public static final int bdvideoplayer_dimens_78dp = 2131428286;
        public static final int bdvideoplayer_dimens_7dp = 2131428287;
        public static final int big_pic_toast_height = 2131428288;
        public static final int big_pic_toast_margin = 2131428289;
        public static final int big_pic_toast_view_margin_bottom = 2131428290;
        public static final int bookmark_actionbar_txt_height = 2131428291;
        public static final int bookmark_actionbar_txt_width = 2131428292;
        public static final int bookmark_page_margin_top = 2131428293;
        public static final int bookmark_tab_indicator_height = 2131428294;
        public static final int bubble_horizontal_arrow_view_height = 2131428300;
        public static final int bubble_horizontal_arrow_view_width = 2131428301;
        public static final int bubble_padding_bottom = 2131428302;
        public static final int bubble_padding_left = 2131428303;
        public static final int bubble_padding_right = 2131428304;
        public static final int bubble_padding_top = 2131428305;
        public static final int bubble_radius = 2131428306;
        public static final int bubble_radius_d20 = 2131428307;
        public static final int bubble_text_line_space = 2131428308;
        public static final int bubble_text_max_width = 2131428309;
        public static final int bubble_text_min_width = 2131428310;
        public static final int bubble_text_size = 2131428311;
        public static final int bubble_vertical_arrow_view_height = 2131428312;
        public static final int bubble_vertical_arrow_view_width = 2131428313;
        public static final int button_toast_bg_stroke_width = 2131428314;
        public static final int button_toast_btn_corner_radius = 2131428315;
        public static final int button_toast_btn_height = 2131428316;
        public static final int button_toast_btn_text_size = 2131428317;
        public static final int button_toast_btn_width = 2131428318;
        public static final int button_toast_text_margin_horizon = 2131428319;
        public static final int button_toast_text_margin_vertical = 2131428320;
        public static final int button_toast_text_size = 2131428321;
        public static final int button_toast_view_corner_radius = 2131428322;
        public static final int button_toast_view_margin_bottom = 2131428323;
        public static final int cardview_compat_inset_shadow = 2131428324;
        public static final int cardview_default_elevation = 2131428325;
        public static final int cardview_default_radius = 2131428326;
        public static final int clickable_2_toast_container_margin_h = 2131428327;
        public static final int clickable_2_toast_diviver_margin_h = 2131428328;
        public static final int clickable_2_toast_lefticon_size = 2131428329;
        public static final int clickable_2_toast_lefttext_margin_left = 2131428330;
        public static final int clickable_2_toast_lefttext_margin_right = 2131428331;
        public static final int clickable_2_toast_righticon_margin_right = 2131428332;
        public static final int clickable_2_toast_righticon_size = 2131428333;
        public static final int clickable_toast_button_margin_left = 2131428334;
        public static final int clickable_toast_button_margin_right = 2131428335;
        public static final int clickable_toast_check_text_margin_left = 2131428336;
        public static final int clickable_toast_icon_height = 2131428337;
        public static final int clickable_toast_icon_margin_left = 2131428338;
        public static final int clickable_toast_icon_width = 2131428339;
        public static final int clickable_toast_line_height = 2131428340;
        public static final int clickable_toast_line_padding = 2131428341;
        public static final int clickable_toast_line_width = 2131428342;
        public static final int clickable_toast_multi_line_padding = 2131428343;
        public static final int clickable_toast_padding_bottom = 2131428344;
        public static final int clickable_toast_padding_top = 2131428345;
        public static final int clickable_toast_single_line_padding = 2131428346;
        public static final int clickable_toast_text_margin_left = 2131428347;
        public static final int clickable_toast_text_padding_right = 2131428348;
        public static final int clickable_toast_view_height = 2131428349;
        public static final int clickable_toast_view_margin_bottom = 2131428350;
        public static final int clickable_toast_view_shift_start_y = 2131428351;
        public static final int comment_list_item_icon_height = 2131428356;
        public static final int comment_list_item_icon_width = 2131428357;
        public static final int common_grid_indicator_height = 2131428358;
        public static final int common_grid_indicator_height2 = 2131428359;
        public static final int common_grid_indicator_margin = 2131428360;
        public static final int common_grid_row_margin = 2131428361;
        public static final int common_grid_tip_new_height = 2131428362;
        public static final int common_grid_tip_text_size = 2131428363;
        public static final int common_menu_gridview_indicator_height = 2131428364;
        public static final int common_menu_gridview_indicator_margin = 2131428365;
        public static final int common_menu_gridview_padding_bottom_1_rows = 2131428366;
        public static final int common_menu_gridview_padding_bottom_2_rows = 2131428367;
        public static final int common_menu_gridview_padding_top = 2131428368;
        public static final int common_menu_gridview_padding_view_height1 = 2131428369;
        public static final int common_menu_gridview_padding_view_height2 = 2131428370;
        public static final int common_tool_bar_height = 2131428371;
        public static final int compat_button_inset_horizontal_material = 2131428372;
        public static final int compat_button_inset_vertical_material = 2131428373;
        public static final int compat_button_padding_horizontal_material = 2131428374;
        public static final int compat_button_padding_vertical_material = 2131428375;
        public static final int compat_control_corner_material = 2131428376;
        public static final int compat_notification_large_icon_max_height = 2131428377;
        public static final int compat_notification_large_icon_max_width = 2131428378;
        public static final int context_menu_corner_radius = 2131428379;
        public static final int context_menu_item_height = 2131428380;
        public static final int context_menu_item_icon_left_margin = 2131428381;
        public static final int context_menu_item_icon_size = 2131428382;
        public static final int context_menu_item_title_left_margin = 2131428383;
        public static final int context_menu_item_title_right_margin = 2131428384;
        public static final int context_menu_item_title_size = 2131428385;
        public static final int context_menu_max_width = 2131428386;
        public static final int custom_btn_corner_radius = 2131428387;
        public static final int custom_dialog_corner_radius = 2131428388;
        public static final int dasou_toast_view_corner_radius = 2131428389;
        public static final int dasou_toast_view_height = 2131428390;
        public static final int dasou_toast_view_margin_bottom_toolbar_high = 2131428391;
        public static final int dasou_toast_view_margin_bottom_toolbar_low = 2131428392;
        public static final int dialog_btns_height = 2131428430;
        public static final int dialog_close_height = 2131428431;
        public static final int dialog_close_padding_horizontal = 2131428432;
        public static final int dialog_close_padding_top = 2131428433;
        public static final int dialog_close_padding_vertical = 2131428434;
        public static final int dialog_content_margin_top = 2131428435;
        public static final int dialog_message_margin_bottom = 2131428436;
        public static final int dialog_message_normal_margin_bottom = 2131428437;
        public static final int dialog_message_normal_margin_top = 2131428438;
        public static final int dialog_padding = 2131428439;
        public static final int dialog_text_padding = 2131428440;
        public static final int dialog_title_height = 2131428441;
        /**
         * As with the bdvideoplayer_ entries, the stored value is 2131428447, not 21. The dimens_
         * run also skips values: 2131428447 is followed by 2131428453.
         */
        public static final int dimens_21dp = 2131428447;
        public static final int dimens_51dp = 2131428453;
        public static final int dimens_54dp = 2131428454;
        public static final int disabled_alpha_material_dark = 2131428456;
        public static final int disabled_alpha_material_light = 2131428457;
        public static final int discovery_feedback_item_height = 2131428458;
        public static final int discovery_feedback_width = 2131428459;
        public static final int downlaod_finish_tip_bottom = 2131428460;
        public static final int download_finish_tip_height_new_double = 2131428461;
        public static final int download_icon_size = 2131428462;
        public static final int download_item_size = 2131428463;
        public static final int download_sub_title = 2131428464;
        public static final int download_title = 2131428465;
        public static final int downloaded_appsearch_arrow_margin = 2131428466;
        public static final int downloaded_appsearch_bottom = 2131428467;
        public static final int downloaded_appsearch_header_height = 2131428468;
        public static final int downloaded_appsearch_title_margin = 2131428469;
        public static final int downloaded_appsearch_title_text_size = 2131428470;
        public static final int downloaded_appsearch_top = 2131428471;
        /**
         * The jump from 2131428471 on the previous line to 2131428562 here shows this list is not
         * a complete range. Absent numbers between entries belong to nothing declared in this
         * class.
         */
        public static final int empty_view_bottom_margin = 2131428562;
        public static final int empty_view_bottom_margin_landscape = 2131428563;
        public static final int empty_view_bottom_margin_portrait = 2131428564;
        public static final int empty_view_icon_size = 2131428565;
        public static final int error_view_lottie_size = 2131428566;
        public static final int expression_all_title_padding_top = 2131428569;
        public static final int expression_bottom_padding_height = 2131428570;
        public static final int expression_common_title_padding_top = 2131428571;
        public static final int expression_cross_section_fixed_height = 2131428572;
        public static final int expression_left_right_margin = 2131428573;
        public static final int expression_row_height = 2131428574;
        public static final int expression_title_size = 2131428575;
        public static final int fastscroll_default_thickness = 2131428577;
        public static final int fastscroll_margin = 2131428578;
        public static final int fastscroll_minimum_range = 2131428579;
        public static final int font_dialog_top_padding = 2131428581;
        public static final int fullscreen_floatview_marginbottom = 2131428610;
        public static final int global_toast_view_corner_radius = 2131428611;
        public static final int highlight_alpha_material_colored = 2131428615;
        public static final int highlight_alpha_material_dark = 2131428616;
        public static final int highlight_alpha_material_light = 2131428617;
        public static final int highlight_toast_image_margin_top = 2131428618;
        public static final int highlight_toast_image_size = 2131428619;
        public static final int highlight_toast_view_corner_radius = 2131428620;
        public static final int highlight_toast_view_height = 2131428621;
        public static final int highlight_toast_view_text_margin_top = 2131428623;
        public static final int highlight_toast_view_text_size = 2131428624;
        public static final int highlight_toast_view_width = 2131428625;
        public static final int hint_alpha_material_dark = 2131428627;
        public static final int hint_alpha_material_light = 2131428628;
        public static final int hint_pressed_alpha_material_dark = 2131428629;
        public static final int hint_pressed_alpha_material_light = 2131428630;
        public static final int history_pager_tab_height = 2131428631;
        public static final int home_skin_setting_bubble_height = 2131428632;
        public static final int home_skin_setting_bubble_padding = 2131428633;
        public static final int home_skin_setting_bubble_width = 2131428634;
        public static final int home_skin_setting_menu_item_height = 2131428635;
        public static final int home_skin_setting_menu_margin_top = 2131428636;
        public static final int home_skin_setting_menu_margin_top_b = 2131428637;
        public static final int home_skin_setting_menu_width = 2131428638;
        public static final int home_tab_height = 2131428639;
        public static final int indicator_menu_divider_padding = 2131428642;
        public static final int indicator_menu_item_height = 2131428643;
        public static final int indicator_menu_item_icon_left_margin = 2131428644;
        public static final int indicator_menu_item_icon_size = 2131428645;
        public static final int indicator_menu_item_title_left_margin = 2131428646;
        public static final int indicator_menu_item_title_right_margin = 2131428647;
        public static final int indicator_menu_item_title_size = 2131428648;
        public static final int indicator_menu_radius = 2131428649;
        public static final int indicator_menu_vertical_arrow_view_height = 2131428650;
        public static final int indicator_menu_vertical_arrow_view_width = 2131428651;
        public static final int indicator_menu_width = 2131428652;
        public static final int invoice_bg_border_width = 2131428653;
        public static final int invoice_bg_divider_arc_radius = 2131428654;
        public static final int invoice_bg_divider_line_height = 2131428655;
        public static final int invoice_bottom_img_size = 2131428656;
        public static final int invoice_bottom_text_size = 2131428657;
        public static final int invoice_bottom_view_height = 2131428658;
        public static final int invoice_info_content = 2131428659;
        public static final int invoice_info_desc = 2131428660;
        public static final int invoice_top_text_size = 2131428661;
        public static final int invoice_type = 2131428662;
        public static final int invoice_type_company = 2131428663;
        public static final int invoice_type_personal = 2131428664;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131428665;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131428666;
        public static final int item_touch_helper_swipe_escape_velocity = 2131428667;
        public static final int keyboard_line_horizontal_height = 2131428668;
        public static final int keyboard_line_vertical_width = 2131428669;
        public static final int keyboard_number_height = 2131428670;
        public static final int launcher_titlebar_height = 2131428671;
        /**
         * This entry jumps from 2131428671 to 2131428705. Only the declared names may be used. A
         * number inside such a gap has no field here.
         */
        public static final int live_route_button_x_interval = 2131428705;
        public static final int live_route_button_y_interval = 2131428706;
        public static final int liveshow_account_action_zones_padding_horizontal = 2131428710;
        public static final int liveshow_account_chat_zones_margin_right = 2131428711;
        public static final int liveshow_ad_tab_offer = 2131428712;
        public static final int liveshow_alpha_list_height = 2131428713;
        public static final int liveshow_alpha_list_height_land = 2131428714;
        public static final int liveshow_alpha_list_width = 2131428715;
        public static final int liveshow_alpha_list_width_land = 2131428716;
        public static final int liveshow_barrage_layout_height = 2131428721;
        public static final int liveshow_barrage_layout_height_one = 2131428722;
        public static final int liveshow_barrage_layout_height_three = 2131428723;
        public static final int liveshow_barrage_text_size = 2131428724;
        /**
         * Last field of Dimen and its highest value, 2131428725. Appending a new name
         * alphabetically after it does not imply a new value of 2131428726.
         */
        public static final int liveshow_base414_100 = 2131428725;
    }
}
