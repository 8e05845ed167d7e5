package com.baidu.live.component.resources2;

/**
 * Holds int identifiers grouped by resource kind in nested classes. Callers read the fields and
 * never change them. Every field except one is a compile-time constant, so javac copies its value
 * into each class that reads it. A new value therefore reaches a caller only when that caller is
 * recompiled. Classes compiled against older values keep the old numbers silently, with no link
 * error.
 */
public final class ResourceIds {

    /**
     * Dimension identifiers, listed by name. The values leave gaps. For example,
     * skin_home_drawable_padding is 2131429180 and subscribe_content_height is 2131429201. Do not
     * work out a missing identifier by adding to a neighbour; read the field instead.
     */
    public static final class Dimen{

        /**
         * This is a blank final, set only in the static block below, so it is not a constant
         * expression. Readers fetch its value when they run instead of inlining it. Because of
         * that it cannot be used as a case label in a switch, or as an annotation element value,
         * where the other fields can. If it is given an initializer here, the static assignment
         * must be removed, since a final field can be assigned only once.
         */
        public static final int sdk_ds112;
        /**
         * The value is fixed at compile time and inlined into every reader, unlike sdk_ds112
         * above.
         */
        public static final int skin_home_drawable_padding = 2131429180;
        public static final int subscribe_content_height = 2131429201;
        public static final int subtitle_corner_radius = 2131429202;
        public static final int subtitle_outline_width = 2131429203;
        public static final int subtitle_shadow_offset = 2131429204;
        public static final int subtitle_shadow_radius = 2131429205;
        public static final int toast_bg_stroke_width = 2131429208;
        public static final int toast_view_text_size = 2131429209;
        public static final int tooltip_corner_radius = 2131429210;
        public static final int tooltip_horizontal_padding = 2131429211;
        public static final int tooltip_margin = 2131429212;
        public static final int tooltip_precise_anchor_extra_offset = 2131429213;
        public static final int tooltip_precise_anchor_threshold = 2131429214;
        public static final int tooltip_vertical_padding = 2131429215;
        public static final int tooltip_y_offset_non_touch = 2131429216;
        public static final int tooltip_y_offset_touch = 2131429217;
        /**
         * The largest Dimen value shown, 2131429242, is still below sdk_ds112 at 2131427339 plus
         * the 1841 gap. The numbers follow no pattern tied to position in this list, so do not
         * rely on one.
         */
        public static final int window_horizontal_padding = 2131429242;

        static {
            // Runs once, when Dimen is first initialised. Any read of sdk_ds112 starts that
            // initialisation, so no reader can see the default 0. A reader running inside Dimen's
            // own initialisation before this line could still see 0, which is why this class's
            // static initialisation must not read sdk_ds112 before this line.
            sdk_ds112 = 2131427339;
        }
    }
    /**
     * Color identifiers, listed by name. Names sort as strings, not as numbers, so the numeric
     * suffixes do not follow value order. GC1 is 2131558413 and the next value, 2131558414,
     * belongs to GC10, not GC2. GC2 is 2131558424.
     */
    public static final class Color{

        /**
         * Each field here is a compile-time constant. Changing a value means recompiling every
         * class that uses it, for the reason given on the outer class.
         */
        public static final int BC59 = 2131558408;
        public static final int BC60 = 2131558409;
        public static final int BC64 = 2131558410;
        public static final int BC65 = 2131558411;
        public static final int BC66 = 2131558412;
        /**
         * GC1 through GC90 take the consecutive values 2131558413 to 2131558502, one per name in
         * string order. Adding or removing a GC name moves every later value in this run. Any
         * number a caller has stored, instead of re-reading it, would then point at a different
         * name.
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
        /**
         * Here GC2 follows GC19, because "GC2" sorts after "GC19" as a string. Its value is
         * 2131558424, which is GC19 plus 1.
         */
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
         * From this point the values switch between two bands. The abc_*_material and *_selector
         * names use 2131560960 and up, while the plain names keep climbing from 2131558511.
         * Sorting by name therefore does not sort by value, so do not binary-search this list by
         * value.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131560960;
        public static final int abc_background_cache_hint_selector_material_light = 2131560961;
        public static final int abc_btn_colored_borderless_text_material = 2131560962;
        public static final int abc_btn_colored_text_material = 2131560963;
        public static final int abc_color_highlight_material = 2131560964;
        public static final int abc_hint_foreground_material_dark = 2131560965;
        public static final int abc_hint_foreground_material_light = 2131560966;
        /**
         * This drops back to the lower band, 2131558511, even though it sits between two names
         * from the 2131560960 band.
         */
        public static final int abc_input_method_navigation_guard = 2131558511;
        public static final int abc_primary_text_disable_only_material_dark = 2131560967;
        public static final int abc_primary_text_disable_only_material_light = 2131560968;
        public static final int abc_primary_text_material_dark = 2131560969;
        public static final int abc_primary_text_material_light = 2131560970;
        public static final int abc_search_url_text = 2131560971;
        /**
         * abc_search_url_text is 2131560971 in the upper band, while its _normal, _pressed and
         * _selected variants are 2131558512 to 2131558514 in the lower band. Names that share a
         * prefix can still sit in different bands.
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
        /**
         * action_bar_edit_txt_selector uses 2131560980 in the upper band, while the
         * action_bar_edit_txt_color variants just above it use 2131558519 to 2131558521.
         */
        public static final int action_bar_edit_txt_selector = 2131560980;
        public static final int action_bar_operation_btn_selector = 2131560981;
        public static final int action_bar_operation_btn_txt_color = 2131558522;
        public static final int action_bar_operation_btn_txt_color_disable = 2131558523;
        public static final int action_bar_operation_btn_txt_color_pressed = 2131558524;
        public static final int action_bar_title_divider_color = 2131558525;
        public static final int action_bar_title_normal_color = 2131558526;
        /**
         * The lower band jumps here from 2131558526 to 2131558565. Values between them are not
         * used by any field in this class, so a number in that gap matches no name here.
         */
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
         * Another gap in the lower band, from clearing_cache_button_color at 2131558703 to
         * 2131558865. Closeness in the list says nothing about closeness in value.
         */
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
         * The two comment_item_*_selector entries take 2131560992 and 2131560993 in the upper
         * band, between lower-band neighbours 2131558875 and 2131558877.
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
         * emptyview_btn_text_color and its _night variant are in the upper band, 2131561001 and
         * 2131561002. The other emptyview_* names nearby stay in the lower band.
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
         * home_tab_bubble_tips_text_color is 2131561005, an upper-band value between 2131559012
         * and 2131559013.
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
        public static final int live_date_bg_color = 2131559089;
        public static final int live_date_chat_im_msg_text_color = 2131559090;
        public static final int live_date_choose_gender_summary_text_color = 2131559091;
        public static final int live_date_choose_gender_title_text_color = 2131559092;
        public static final int live_date_choose_gender_unchecked_text_color = 2131559093;
        public static final int live_exit_guide_transparent = 2131559098;
        public static final int live_exit_guide_transparent_1 = 2131559099;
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
         * From here the liveshow_alc* names sort as strings too. liveshow_alc10 comes right after
         * liveshow_alc1, and each _alphaNN or _1 variant follows its base name. For example,
         * liveshow_alc10 is 2131559260 and liveshow_alc10_1 is 2131559261.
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
        /**
         * The last Color value shown, 2131559280. Any names added after this in sort order would
         * push later values up in the same way as for the GC run.
         */
        public static final int liveshow_alc15_1 = 2131559280;
    }
}
