package com.baidu.live.resources;

/**
 * Every initialized field below is a static final int with a constant initializer, so javac copies
 * its value into each class that reads it. Changing a value here has no effect on those classes
 * until they are recompiled too.
 */
public final class ResourceIds {
    /**
     * The number in a field name is never the field's value. For example, dp_10 holds 2131428476,
     * not 10. Each int is an identifier that has to be resolved elsewhere before it means a size,
     * so doing arithmetic on it gives a meaningless result.
     */
    public static final class Dimen {
        /**
         * The values in this first run go up by one from field to field.
         * compat_button_inset_horizontal_material is 2131428372, and each following field is one
         * higher, through def_height at 2131428393.
         */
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
        public static final int def_height = 2131428393;
        /**
         * The values jump from 2131428393 to 2131428430 here, a gap of 37. The numbering has
         * holes, so a value one above another field's value is not guaranteed to belong to any
         * field.
         */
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
         * The dimens_ fields skip values as well: 2131428441, then 2131428447, 2131428453 and
         * 2131428454. Count only the fields that are actually declared.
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
         * dp_10 comes before dp_4 because names are compared character by character, and "1" sorts
         * before "4". Their values are 2131428476 and 2131428520, 44 apart, with nothing in
         * between declared here.
         */
        public static final int dp_10 = 2131428476;
        public static final int dp_4 = 2131428520;
        public static final int dp_40 = 2131428521;
        /**
         * The ds fields start a second, lower run of values at 2131427616. This is below every
         * value declared before it in this class, even though the names sort later.
         */
        public static final int ds05 = 2131427616;
        /**
         * ds1 and ds05 sit next to each other only because of text order. Inserting a name such as
         * ds0 between them would shift every later value in the run, so no code should depend on
         * the gap between two ds values.
         */
        public static final int ds1 = 2131427617;
        public static final int ds10 = 2131427618;
        public static final int ds100 = 2131427619;
        public static final int ds102 = 2131427620;
        public static final int ds104 = 2131427621;
        public static final int ds106 = 2131427622;
        public static final int ds108 = 2131427623;
        public static final int ds11 = 2131427624;
        public static final int ds110 = 2131427625;
        public static final int ds112 = 2131427626;
        public static final int ds114 = 2131427627;
        public static final int ds116 = 2131427628;
        public static final int ds118 = 2131427629;
        public static final int ds12 = 2131427630;
        public static final int ds120 = 2131427631;
        /**
         * ds1200 comes between ds120 and ds122 because the comparison is textual. The same holds
         * for ds1440 between ds144 and ds146.
         */
        public static final int ds1200 = 2131427632;
        public static final int ds122 = 2131427633;
        public static final int ds124 = 2131427634;
        public static final int ds126 = 2131427635;
        public static final int ds128 = 2131427636;
        public static final int ds129 = 2131427637;
        public static final int ds13 = 2131427638;
        public static final int ds130 = 2131427639;
        public static final int ds132 = 2131427640;
        public static final int ds135 = 2131427641;
        public static final int ds136 = 2131427642;
        public static final int ds14 = 2131427643;
        public static final int ds140 = 2131427644;
        public static final int ds142 = 2131427645;
        public static final int ds144 = 2131427646;
        public static final int ds1440 = 2131427647;
        public static final int ds146 = 2131427648;
        public static final int ds150 = 2131427649;
        public static final int ds152 = 2131427650;
        public static final int ds154 = 2131427651;
        public static final int ds156 = 2131427652;
        public static final int ds158 = 2131427653;
        public static final int ds16 = 2131427654;
        public static final int ds160 = 2131427655;
        public static final int ds162 = 2131427656;
        public static final int ds164 = 2131427657;
        public static final int ds166 = 2131427658;
        public static final int ds168 = 2131427659;
        public static final int ds170 = 2131427660;
        public static final int ds172 = 2131427661;
        public static final int ds176 = 2131427662;
        public static final int ds18 = 2131427663;
        public static final int ds180 = 2131427664;
        public static final int ds184 = 2131427665;
        public static final int ds19 = 2131427666;
        public static final int ds190 = 2131427667;
        public static final int ds194 = 2131427668;
        public static final int ds196 = 2131427669;
        /**
         * ds2 comes after ds196 and before ds20, one more place where text order differs from
         * numeric order.
         */
        public static final int ds2 = 2131427670;
        public static final int ds20 = 2131427671;
        public static final int ds200 = 2131427672;
        public static final int ds204 = 2131427673;
        public static final int ds208 = 2131427674;
        public static final int ds21 = 2131427675;
        public static final int ds210 = 2131427676;
        public static final int ds22 = 2131427677;
        public static final int ds220 = 2131427678;
        public static final int ds226 = 2131427679;
        public static final int ds230 = 2131427680;
        public static final int ds236 = 2131427681;
        public static final int ds24 = 2131427682;
        public static final int ds240 = 2131427683;
        public static final int ds247 = 2131427684;
        public static final int ds248 = 2131427685;
        public static final int ds250 = 2131427686;
        public static final int ds26 = 2131427687;
        public static final int ds260 = 2131427688;
        public static final int ds262 = 2131427689;
        public static final int ds266 = 2131427690;
        public static final int ds27 = 2131427691;
        public static final int ds272 = 2131427692;
        public static final int ds275 = 2131427693;
        public static final int ds276 = 2131427694;
        public static final int ds28 = 2131427695;
        public static final int ds280 = 2131427696;
        public static final int ds286 = 2131427697;
        public static final int ds288 = 2131427698;
        public static final int ds290 = 2131427699;
        public static final int ds292 = 2131427700;
        public static final int ds294 = 2131427701;
        public static final int ds295 = 2131427702;
        public static final int ds3 = 2131427703;
        public static final int ds30 = 2131427704;
        public static final int ds300 = 2131427705;
        public static final int ds310 = 2131427706;
        public static final int ds312 = 2131427707;
        public static final int ds32 = 2131427708;
        public static final int ds320 = 2131427709;
        public static final int ds325 = 2131427710;
        public static final int ds330 = 2131427711;
        public static final int ds334 = 2131427712;
        public static final int ds34 = 2131427713;
        public static final int ds340 = 2131427714;
        public static final int ds35 = 2131427715;
        public static final int ds356 = 2131427716;
        public static final int ds36 = 2131427717;
        public static final int ds360 = 2131427718;
        public static final int ds370 = 2131427719;
        public static final int ds38 = 2131427720;
        public static final int ds380 = 2131427721;
        public static final int ds39 = 2131427722;
        public static final int ds4 = 2131427723;
        public static final int ds40 = 2131427724;
        public static final int ds400 = 2131427725;
        public static final int ds410 = 2131427726;
        public static final int ds42 = 2131427727;
        public static final int ds420 = 2131427728;
        public static final int ds424 = 2131427729;
        public static final int ds434 = 2131427730;
        public static final int ds438 = 2131427731;
        public static final int ds44 = 2131427732;
        public static final int ds450 = 2131427733;
        public static final int ds46 = 2131427734;
        public static final int ds470 = 2131427735;
        public static final int ds478 = 2131427736;
        public static final int ds48 = 2131427737;
        public static final int ds480 = 2131427738;
        public static final int ds5 = 2131427739;
        public static final int ds50 = 2131427740;
        public static final int ds500 = 2131427741;
        public static final int ds508 = 2131427742;
        public static final int ds516 = 2131427743;
        public static final int ds52 = 2131427744;
        public static final int ds520 = 2131427745;
        public static final int ds530 = 2131427746;
        public static final int ds54 = 2131427747;
        public static final int ds540 = 2131427748;
        public static final int ds545 = 2131427749;
        public static final int ds546 = 2131427750;
        public static final int ds56 = 2131427751;
        public static final int ds560 = 2131427752;
        public static final int ds58 = 2131427753;
        public static final int ds580 = 2131427754;
        public static final int ds59 = 2131427755;
        public static final int ds590 = 2131427756;
        public static final int ds6 = 2131427757;
        public static final int ds60 = 2131427758;
        public static final int ds600 = 2131427759;
        public static final int ds614 = 2131427760;
        public static final int ds62 = 2131427761;
        public static final int ds64 = 2131427762;
        public static final int ds66 = 2131427763;
        public static final int ds660 = 2131427764;
        public static final int ds68 = 2131427765;
        public static final int ds7 = 2131427766;
        public static final int ds70 = 2131427767;
        public static final int ds700 = 2131427768;
        public static final int ds72 = 2131427769;
        public static final int ds720 = 2131427770;
        public static final int ds74 = 2131427771;
        public static final int ds76 = 2131427772;
        public static final int ds760 = 2131427773;
        public static final int ds78 = 2131427774;
        public static final int ds8 = 2131427775;
        public static final int ds80;
        public static final int ds82 = 2131427777;
        public static final int ds84 = 2131427778;
        public static final int ds86 = 2131427779;
        public static final int ds88 = 2131427780;
        public static final int ds9 = 2131427781;
        public static final int ds90 = 2131427782;
        public static final int ds92 = 2131427783;
        public static final int ds94 = 2131427784;
        public static final int ds96 = 2131427785;
        public static final int ds98 = 2131427786;
        /**
         * The underscore forms (ds_10, ds_100, and so on) are separate fields with their own
         * values. ds_10 is 2131427787 and ds10 is 2131427618, so swapping one spelling for the
         * other points at a different entry.
         */
        public static final int ds_10 = 2131427787;
        public static final int ds_100 = 2131427788;
        public static final int ds_124 = 2131427789;
        public static final int ds_150 = 2131427790;
        public static final int ds_20 = 2131427791;
        public static final int ds_200 = 2131427792;
        public static final int ds_250 = 2131427793;
        public static final int ds_30 = 2131427794;
        public static final int ds_300 = 2131427795;
        public static final int ds_350 = 2131427796;
        public static final int ds_4 = 2131427797;
        public static final int ds_40 = 2131427798;
        public static final int ds_50 = 2131427799;
        public static final int ds_6 = 2131427800;
        public static final int ds_60 = 2131427801;
        public static final int ds_70 = 2131427802;
        public static final int ds_8 = 2131427803;
        public static final int ds_80 = 2131427804;
        public static final int ds_90 = 2131427805;
        /**
         * The values jump back up to 2131428562 here, above the dp_ fields. The low run of ds
         * values has ended.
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
        /**
         * The fontsize fields continue the low run of values, starting at 2131427806, one past
         * ds_90 at 2131427805. In value order they therefore come before empty_view_bottom_margin,
         * even though they appear after it in this listing.
         */
        public static final int fontsize10 = 2131427806;
        public static final int fontsize15 = 2131427807;
        public static final int fontsize16 = 2131427808;
        public static final int fontsize20 = 2131427809;
        public static final int fontsize22 = 2131427810;
        public static final int fontsize23 = 2131427811;
        public static final int fontsize24 = 2131427812;
        public static final int fontsize26 = 2131427813;
        public static final int fontsize27 = 2131427814;
        public static final int fontsize28 = 2131427815;
        public static final int fontsize30 = 2131427816;
        public static final int fontsize32 = 2131427817;
        public static final int fontsize34 = 2131427818;
        public static final int fontsize36 = 2131427819;
        public static final int fontsize38 = 2131427820;
        public static final int fontsize40 = 2131427821;
        public static final int fontsize42 = 2131427822;
        public static final int fontsize44 = 2131427823;
        public static final int fontsize48 = 2131427824;
        public static final int fontsize50 = 2131427825;
        public static final int fontsize52 = 2131427826;
        public static final int fontsize60 = 2131427827;
        public static final int fontsize68 = 2131427828;
        public static final int fontsize84 = 2131427829;
        public static final int fontsize96 = 2131427830;
        /**
         * The values return to the higher range here at 2131428610. That is above
         * font_dialog_top_padding at 2131428581, so 28 values in between belong to no field shown.
         */
        public static final int fullscreen_floatview_marginbottom = 2131428610;
        public static final int global_toast_view_corner_radius = 2131428611;
        public static final int highlight_alpha_material_colored = 2131428615;
        public static final int highlight_alpha_material_dark = 2131428616;
        public static final int highlight_alpha_material_light = 2131428617;
        public static final int highlight_toast_image_margin_top = 2131428618;
        public static final int highlight_toast_image_size = 2131428619;
        public static final int highlight_toast_view_corner_radius = 2131428620;
        public static final int highlight_toast_view_height = 2131428621;
        /**
         * highlight_toast_view_height is 2131428621 and this field is 2131428623. No field holds
         * 2131428622.
         */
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
        /**
         * The item_touch_helper_ fields hold identifiers under names about drag and swipe speeds.
         * Whatever unit the resolved values use is not shown here.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131428665;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131428666;
        public static final int item_touch_helper_swipe_escape_velocity = 2131428667;
        public static final int keyboard_line_horizontal_height = 2131428668;
        public static final int keyboard_line_vertical_width = 2131428669;
        public static final int keyboard_number_height = 2131428670;
        public static final int launcher_titlebar_height = 2131428671;
        public static final int live_b_bottom_bar_margin_bottom = 2131428672;
        public static final int live_b_consult_header_root_min_width = 2131428673;
        public static final int live_b_content_im_margin_15 = 2131428674;
        public static final int live_b_content_margin_vertical_8 = 2131428675;
        /**
         * In this part of the live_b_ run, the neighbouring values step by one: 2131428675 on the
         * line above and 2131428677 on the line below.
         */
        public static final int live_b_content_padding_10;
        public static final int live_b_content_padding_15 = 2131428677;
        public static final int live_b_content_padding_18 = 2131428678;
        public static final int live_b_content_padding_25 = 2131428679;
        public static final int live_b_content_padding_7 = 2131428680;
        public static final int live_b_edit_order_item_height = 2131428681;
        public static final int live_b_good_des_txt_drawable_padding = 2131428682;
        public static final int live_b_prepare_consult_info_item_height = 2131428683;
        public static final int live_coupon_detail_margin = 2131428684;
        public static final int live_master_adk_v12_height_title = 2131428685;
        public static final int live_master_header_consult_avatar_width = 2131428686;
        public static final int live_master_header_consult_name_marginleft = 2131428687;
        public static final int live_master_header_consult_sign_arrow_width = 2131428688;
        public static final int live_master_header_consult_sign_icon_width = 2131428689;
        public static final int live_master_header_consult_sign_paddingleft = 2131428690;
        public static final int live_master_header_consult_sign_text_size = 2131428691;
        public static final int live_master_header_date_avatar_width = 2131428692;
        public static final int live_redenvelope_pendant_anim_height = 2131428693;
        /**
         * live_redenvelope_pendant_anim_height_half is its own entry, 2131428694. It is not
         * computed from live_redenvelope_pendant_anim_height at 2131428693, so changing the
         * resource behind one does not change the other.
         */
        public static final int live_redenvelope_pendant_anim_height_half = 2131428694;
        public static final int live_redenvelope_pendant_anim_margin_right = 2131428695;
        public static final int live_redenvelope_pendant_anim_width = 2131428696;
        public static final int live_redenvelope_send_action_height = 2131428697;
        public static final int live_redenvelope_send_conf_item_divider_height = 2131428698;
        public static final int live_redenvelope_send_conf_item_height = 2131428699;
        public static final int live_redenvelope_send_conf_item_padding_horizontal = 2131428700;
        public static final int live_redenvelope_send_item_corner_radius = 2131428701;
        public static final int live_redenvelope_send_item_height = 2131428702;
        public static final int live_redenvelope_send_pager_padding_horizontal = 2131428703;
        public static final int live_redenvelope_send_panel_corner_radius = 2131428704;
        public static final int live_route_button_x_interval = 2131428705;
        public static final int live_route_button_y_interval = 2131428706;
        public static final int live_start_shortcut_body_margin = 2131428707;
        public static final int live_start_shortcut_icon_size = 2131428708;
        public static final int live_start_shortcut_text_size = 2131428709;
        public static final int liveshow_account_action_zones_padding_horizontal = 2131428710;
        public static final int liveshow_account_chat_zones_margin_right = 2131428711;
        public static final int liveshow_ad_tab_offer = 2131428712;
        public static final int liveshow_alpha_list_height = 2131428713;
        public static final int liveshow_alpha_list_height_land = 2131428714;
        public static final int liveshow_alpha_list_width = 2131428715;
        public static final int liveshow_alpha_list_width_land = 2131428716;
        /**
         * The values skip from 2131428716 to 2131428721, leaving four values between
         * liveshow_alpha_list_width_land and liveshow_barrage_layout_height with no field here.
         */
        public static final int liveshow_barrage_layout_height = 2131428721;
        public static final int liveshow_barrage_layout_height_one = 2131428722;
        public static final int liveshow_barrage_layout_height_three = 2131428723;
        public static final int liveshow_barrage_text_size = 2131428724;
        /**
         * The liveshow_base414_ fields are also in text order: 100, 110, 12, 14, and so on, with 4
         * after 38 and 8 and 9 last. Their values still run one apart, from 2131428725 to
         * 2131428740.
         */
        public static final int liveshow_base414_100 = 2131428725;
        public static final int liveshow_base414_110 = 2131428726;
        public static final int liveshow_base414_12 = 2131428727;
        public static final int liveshow_base414_14 = 2131428728;
        public static final int liveshow_base414_16 = 2131428729;
        public static final int liveshow_base414_18 = 2131428730;
        public static final int liveshow_base414_20 = 2131428731;
        public static final int liveshow_base414_36 = 2131428732;
        public static final int liveshow_base414_38 = 2131428733;
        public static final int liveshow_base414_4 = 2131428734;
        public static final int liveshow_base414_40 = 2131428735;
        public static final int liveshow_base414_44 = 2131428736;
        public static final int liveshow_base414_6 = 2131428737;
        public static final int liveshow_base414_72 = 2131428738;
        public static final int liveshow_base414_8 = 2131428739;
        public static final int liveshow_base414_9 = 2131428740;
        public static final int liveshow_bottombar_bottom_margin_13dp = 2131428741;
        public static final int liveshow_bottombar_bottom_margin_land = 2131428742;
        public static final int liveshow_bottombar_inputbox_height = 2131428743;
        public static final int liveshow_bottombar_inputbox_right_horizontal_margin = 2131428744;
        public static final int liveshow_bottombar_inputbox_right_vertical_margin = 2131428745;
        public static final int liveshow_bottombar_items_margin_right = 2131428746;
        public static final int liveshow_bottombar_items_margin_right_land = 2131428747;
        public static final int liveshow_bottombar_items_wh = 2131428748;
        public static final int liveshow_bottombar_items_with_bg_wh = 2131428749;
        public static final int liveshow_bottombar_items_with_bg_wh_horizontal = 2131428750;
        public static final int liveshow_bubble_buttom_padding_left = 2131428751;
        public static final int liveshow_bubble_horizontal_arrow_view_height = 2131428752;
        public static final int liveshow_bubble_horizontal_arrow_view_width = 2131428753;
        public static final int liveshow_bubble_padding_big_top = 2131428754;
        public static final int liveshow_bubble_padding_bottom = 2131428755;
        public static final int liveshow_bubble_padding_left = 2131428756;
        public static final int liveshow_bubble_padding_right = 2131428757;
        public static final int liveshow_bubble_padding_top = 2131428758;
        public static final int liveshow_bubble_radius = 2131428759;
        public static final int liveshow_bubble_text_line_space = 2131428760;
        public static final int liveshow_bubble_text_max_width = 2131428761;
        public static final int liveshow_bubble_text_size = 2131428762;
        public static final int liveshow_bubble_vertical_arrow_view_height = 2131428763;
        public static final int liveshow_bubble_vertical_arrow_view_width = 2131428764;
        /**
         * liveshow_button_pressed_alpha sits among the size fields. Membership in this nested
         * class comes from the name list, not from what the resolved value measures. The same
         * applies to the *_alpha_material_* fields above.
         */
        public static final int liveshow_button_pressed_alpha = 2131428765;
        public static final int liveshow_chat_input_height = 2131428766;
        public static final int liveshow_chat_item_ask_answer_tag_bg_padding = 2131428767;
        /**
         * This is the highest value in the class, 2131428768. The values do not reach this far as
         * a contiguous block, since the runs above have gaps.
         */
        public static final int liveshow_chat_item_ask_answer_tag_bg_radius = 2131428768;
    }
}
