/*
 * Holds int resource identifiers in three public static final nested classes: ViewIds for view
 * ids, Layout for layout ids and ColorRes2 for a further set of ids. There are no methods or
 * instances; callers read the fields directly, as in ResourceIds.Layout.liveshow_bottom_bar. Each
 * field given a literal in its declaration is a compile-time constant, so javac copies its value
 * into every class that reads it, and a changed value reaches a caller only after that caller is
 * recompiled. The fields assigned in the static blocks of ViewIds and Layout are not constant
 * variables: reads go through the field at run time, the first read triggers that nested class's
 * initialization, and they cannot be used as switch case labels or annotation element values.
 */
package com.baidu.live.core.resource.ids;

// Layout and view id constants of the resource table.
public final class ResourceIds {
    /**
     * View id constants, one public static final int per id, all positive and below
     * Integer.MAX_VALUE (2147483647). The listing follows name order, not value order, so a value
     * cannot be worked out from its neighbours; look each one up by name. Being a static nested
     * class, it needs no ResourceIds instance, and its static block runs the first time any
     * non-constant field is read.
     */
    public static final class ViewIds {
        /**
         * The account_* entries are listed by name, but their values follow a different order.
         * account_action_zones is 2131825056 and account_action_zones_view is 2131825057, while
         * account_action_zones_mask_1 is 2131825066 and account_action_zones_mask_homepage is
         * 2131825068. Sorting these four by value therefore gives a different order from the lines
         * here.
         */
        public static final int account_action_zones = 2131825056;
        public static final int account_action_zones_mask_1 = 2131825066;
        public static final int account_action_zones_mask_homepage = 2131825068;
        public static final int account_action_zones_view = 2131825057;
        /**
         * account_chat_view (2131825059) is one above account_chat_zones (2131825058) even though
         * it is listed first. Comparing or sorting ids by listing position gives a different order
         * from comparing the ints.
         */
        public static final int account_chat_view = 2131825059;
        public static final int account_chat_zones = 2131825058;
        /**
         * account_follow_zones 2131825062, account_follow_view 2131825063 and
         * account_follow_progress_bar 2131825064 are three consecutive values, listed here in
         * reverse.
         */
        public static final int account_follow_progress_bar = 2131825064;
        public static final int account_follow_view = 2131825063;
        public static final int account_follow_zones = 2131825062;
        /**
         * account_gender (2131825037) is numerically next to account_user_name (2131825036) and
         * account_user_name_zones (2131825035), which appear ten lines further down.
         * account_signature_text (2131825043) and account_user_info_zones (2131825034) are close
         * by in value too.
         */
        public static final int account_gender = 2131825037;
        public static final int account_homepage = 2131825060;
        public static final int account_homepage_view = 2131825061;
        public static final int account_mute_text = 2131825075;
        public static final int account_report_text = 2131825078;
        public static final int account_report_zones = 2131825076;
        /**
         * account_signature_text is 2131825043, six above account_gender's 2131825037, so values
         * within one name prefix are not packed one after another.
         */
        public static final int account_signature_text = 2131825043;
        /**
         * account_user_img (2131825073) is one above account_user_img_parent (2131825072), just as
         * account_action_zones_view sits one above account_action_zones.
         */
        public static final int account_user_img = 2131825073;
        public static final int account_user_img_parent = 2131825072;
        public static final int account_user_info_zones = 2131825034;
        public static final int account_user_name = 2131825036;
        public static final int account_user_name_zones = 2131825035;
        /**
         * action0 has 2131826467, far from the other action_* ids near 2131821200. It sits beside
         * action_container (2131826464), action_image (2131826465), action_text (2131826466),
         * action_divider (2131826471) and actions (2131826478).
         */
        public static final int action0 = 2131826467;
        /**
         * action_bar is 2131821207, action_bar_container 2131821206, action_bar_root 2131821202
         * and action_bar_title 2131821172, so within this prefix the values fall as the listing
         * goes on. The constant is an int, and a view lookup with it is just an int match against
         * this value.
         */
        public static final int action_bar = 2131821207;
        /**
         * action_bar_activity_content (2131820584) and action_bar_spinner (2131820585) come right
         * after accessibility_custom_action_9 (2131820583) in value, although they are listed far
         * above it.
         */
        public static final int action_bar_activity_content = 2131820584;
        public static final int action_bar_container = 2131821206;
        public static final int action_bar_root = 2131821202;
        public static final int action_bar_spinner = 2131820585;
        public static final int action_bar_subtitle = 2131821173;
        public static final int action_bar_title = 2131821172;
        /**
         * action_container, action_image and action_text hold 2131826464, 2131826465 and
         * 2131826466 in that order, while action_divider at 2131826471 is listed between them.
         */
        public static final int action_container = 2131826464;
        public static final int action_context_bar = 2131821208;
        public static final int action_divider = 2131826471;
        public static final int action_image = 2131826465;
        /**
         * action_menu_divider (2131820586) and action_menu_presenter (2131820587) continue the run
         * that ends with action_bar_spinner at 2131820585.
         */
        public static final int action_menu_divider = 2131820586;
        public static final int action_menu_presenter = 2131820587;
        /**
         * action_mode_bar_stub (2131821203) is one below action_mode_bar (2131821204), and
         * action_bar_root (2131821202) comes just before both in value.
         */
        public static final int action_mode_bar = 2131821204;
        public static final int action_mode_bar_stub = 2131821203;
        public static final int action_mode_close_button = 2131821174;
        /**
         * action_send (2131824448), action_rule (2131824456) and action_record (2131824458) come
         * from a different numeric range from the other action_* ids, so a shared prefix says
         * nothing about closeness in value.
         */
        public static final int action_record = 2131824458;
        public static final int action_rule = 2131824456;
        public static final int action_send = 2131824448;
        public static final int action_text = 2131826466;
        public static final int actions = 2131826478;
        public static final int activity_chooser_view_content = 2131821175;
        /**
         * add is 2131821030, a few above FILL (2131821021) and STROKE (2131821022), which are
         * listed further down.
         */
        public static final int add = 2131821030;
        /**
         * album_big_item_root is a constant set here, unlike the three album_* fields after it,
         * which get their values in the static block at the end of this class.
         */
        public static final int album_big_item_root = 2131824345;
        /**
         * Blank final fields: Java requires each one to be assigned exactly once in this class's
         * static initializer, which the static block below does. Until then they hold 0, and only
         * code that runs during this class's own initialization could see that. Callers compiled
         * against them read the field at run time, not an inlined copy.
         */
        public static final int album_image_list_root;
        public static final int album_no_data;
        public static final int album_title;
        /**
         * alertTitle is in mixed case; the name is used as it stands, and its value 2131821194
         * belongs with the action_* values around 2131821200.
         */
        public static final int alertTitle = 2131821194;
        /**
         * alwaysScroll (2131821160) sits near action_bar_title (2131821172) in value despite
         * having a quite different name.
         */
        public static final int alwaysScroll = 2131821160;
        /**
         * The four BaseQuickAdapter_* ids are 2131820544 through 2131820547, consecutive and in
         * listing order. They are listed after the lowercase names, although their values are
         * lower than any other in ViewIds.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131820544;
        public static final int BaseQuickAdapter_dragging_support = 2131820545;
        public static final int BaseQuickAdapter_swiping_support = 2131820546;
        public static final int BaseQuickAdapter_viewholder_support = 2131820547;
        /**
         * FILL (2131821021) and STROKE (2131821022) are consecutive. Though in capitals, they are
         * int ids like every other field, not enum values, so they compare with == against any
         * other int.
         */
        public static final int FILL = 2131821021;
        public static final int STROKE = 2131821022;
        /**
         * accelerateAudioChatIcon is 2131824995, close to the account_* values near 2131825034
         * rather than to the accessibility_* entries listed next to it.
         */
        public static final int accelerateAudioChatIcon = 2131824995;
        /**
         * accessibility_action_clickable_span is 2131820551. The accessibility_custom_action_* run
         * starts at the very next value, 2131820552.
         */
        public static final int accessibility_action_clickable_span = 2131820551;
        /**
         * The accessibility_custom_action_* ids, suffixes 0 to 31, take the 32 values 2131820552
         * to 2131820583. They rise by one in the listing order, which puts the suffixes in string
         * order (0, 1, 10, 11, ... 19, 2, 20, ...), not numeric order. So suffix n is not
         * 2131820552 + n: for n = 2 that sum gives 2131820554, which belongs to suffix 10.
         */
        public static final int accessibility_custom_action_0 = 2131820552;
        public static final int accessibility_custom_action_1 = 2131820553;
        public static final int accessibility_custom_action_10 = 2131820554;
        public static final int accessibility_custom_action_11 = 2131820555;
        public static final int accessibility_custom_action_12 = 2131820556;
        public static final int accessibility_custom_action_13 = 2131820557;
        public static final int accessibility_custom_action_14 = 2131820558;
        public static final int accessibility_custom_action_15 = 2131820559;
        public static final int accessibility_custom_action_16 = 2131820560;
        public static final int accessibility_custom_action_17 = 2131820561;
        public static final int accessibility_custom_action_18 = 2131820562;
        public static final int accessibility_custom_action_19 = 2131820563;
        /**
         * Worked example: accessibility_custom_action_2 is the 13th entry in the run (after 0, 1
         * and 10 to 19), so its value is 2131820552 + 12 = 2131820564.
         */
        public static final int accessibility_custom_action_2 = 2131820564;
        public static final int accessibility_custom_action_20 = 2131820565;
        public static final int accessibility_custom_action_21 = 2131820566;
        public static final int accessibility_custom_action_22 = 2131820567;
        public static final int accessibility_custom_action_23 = 2131820568;
        public static final int accessibility_custom_action_24 = 2131820569;
        public static final int accessibility_custom_action_25 = 2131820570;
        public static final int accessibility_custom_action_26 = 2131820571;
        public static final int accessibility_custom_action_27 = 2131820572;
        public static final int accessibility_custom_action_28 = 2131820573;
        public static final int accessibility_custom_action_29 = 2131820574;
        /**
         * accessibility_custom_action_3 follows all of 20 to 29 in the listing, giving 2131820575,
         * eleven above suffix 2.
         */
        public static final int accessibility_custom_action_3 = 2131820575;
        /**
         * Suffixes 30 and 31 take 2131820576 and 2131820577, and suffix 4 follows at 2131820578.
         * This shows again that the value depends on listing position, not on the number in the
         * name.
         */
        public static final int accessibility_custom_action_30 = 2131820576;
        public static final int accessibility_custom_action_31 = 2131820577;
        public static final int accessibility_custom_action_4 = 2131820578;
        public static final int accessibility_custom_action_5 = 2131820579;
        public static final int accessibility_custom_action_6 = 2131820580;
        public static final int accessibility_custom_action_7 = 2131820581;
        public static final int accessibility_custom_action_8 = 2131820582;
        /**
         * accessibility_custom_action_9 ends the run at 2131820583, the last of the 32 values.
         * action_bar_activity_content continues at 2131820584.
         */
        public static final int accessibility_custom_action_9 = 2131820583;

        static {
            // Assigns the three blank finals declared above. Each must be assigned exactly once,
            // or the class will not compile. These values are near album_big_item_root
            // (2131824345) but in a different order: album_no_data is 2131824355,
            // album_image_list_root 2131824359 and album_title 2131824361.
            album_image_list_root = 2131824359;
            album_no_data = 2131824355;
            // album_title gets 2131824361, the highest of the three. Since it is set here rather
            // than in its declaration, a switch statement cannot use
            // ResourceIds.ViewIds.album_title as a case label, though an if chain comparing with
            // == can.
            album_title = 2131824361;
        }
    }

    /**
     * Layout id constants, built like ViewIds: most fields are inlined literals, and a final group
     * of eight live_master_sdk_ph_* fields is filled in by the static block at the end. The
     * listing again follows name order; values run in one range from 2130968576 upward, but not
     * one after another.
     */
    public static final class Layout {
        /**
         * The abc_* layouts are 28 consecutive values, 2130968576 to 2130968603, in listing order.
         * So abc_tooltip is 2130968576 + 27 = 2130968603, the only place in Layout where an offset
         * from the first entry gives the right answer.
         */
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_menu_item_layout = 2130968578;
        public static final int abc_action_menu_layout = 2130968579;
        public static final int abc_action_mode_bar = 2130968580;
        public static final int abc_action_mode_close_item_material = 2130968581;
        public static final int abc_activity_chooser_view = 2130968582;
        public static final int abc_activity_chooser_view_list_item = 2130968583;
        public static final int abc_alert_dialog_button_bar_material = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_alert_dialog_title_material = 2130968586;
        public static final int abc_cascading_menu_item_layout = 2130968587;
        public static final int abc_dialog_title_material = 2130968588;
        public static final int abc_expanded_menu_layout = 2130968589;
        public static final int abc_list_menu_item_checkbox = 2130968590;
        public static final int abc_list_menu_item_icon = 2130968591;
        public static final int abc_list_menu_item_layout = 2130968592;
        public static final int abc_list_menu_item_radio = 2130968593;
        public static final int abc_popup_menu_header_item_layout = 2130968594;
        public static final int abc_popup_menu_item_layout = 2130968595;
        public static final int abc_screen_content_include = 2130968596;
        public static final int abc_screen_simple = 2130968597;
        public static final int abc_screen_simple_overlay_action_mode = 2130968598;
        public static final int abc_screen_toolbar = 2130968599;
        public static final int abc_search_dropdown_item_icons_2line = 2130968600;
        public static final int abc_search_view = 2130968601;
        public static final int abc_select_dialog_material = 2130968602;
        public static final int abc_tooltip = 2130968603;
        /**
         * bd_emotion_panel (2130968691) is not one above abc_tooltip (2130968603), so the next run
         * does not continue from the previous one.
         */
        public static final int bd_emotion_panel = 2130968691;
        /**
         * The three bdvideoplayer_* layouts are consecutive, 2130968755 to 2130968757, in listing
         * order.
         */
        public static final int bdvideoplayer_layout_kernel_error = 2130968755;
        public static final int bdvideoplayer_layout_net_error = 2130968756;
        public static final int bdvideoplayer_seek_bar_view = 2130968757;
        /**
         * brvah_quick_view_load_more is 2130968760. Like every id in this class it is a plain int,
         * and nothing here links it to the BaseQuickAdapter_* ids in ViewIds.
         */
        public static final int brvah_quick_view_load_more = 2130968760;
        public static final int custom_dialog = 2130968793;
        /**
         * emotion_grid_item starts at 2130968862 and the seven emotion_vertical_* entries follow
         * one by one up to 2130968869. im_plugin_emotion_root_layout on the next line jumps to
         * 2130968908.
         */
        public static final int emotion_grid_item = 2130968862;
        public static final int emotion_only_include_panel_linearlayout = 2130968863;
        public static final int emotion_vertical_grid_item = 2130968864;
        public static final int emotion_vertical_long_pressed_layout = 2130968865;
        public static final int emotion_vertical_panel_icon = 2130968866;
        public static final int emotion_vertical_panel_page1_root = 2130968867;
        public static final int emotion_vertical_panel_root = 2130968868;
        public static final int emotion_vertical_panel_title = 2130968869;
        public static final int im_plugin_emotion_root_layout = 2130968908;
        /**
         * The three live_broadcast_container* layouts are consecutive, 2130969127 to 2130969129.
         */
        public static final int live_broadcast_container = 2130969127;
        public static final int live_broadcast_container_image = 2130969128;
        public static final int live_broadcast_container_text = 2130969129;
        /**
         * The live_master_sdk_* layouts rise in listing order from 2130969347, but not always by
         * one. live_master_sdk_dialog_bdtoast is 2130969356 and
         * live_master_sdk_floating_view_from_kuang is 2130969358, so values cannot be counted from
         * the first one.
         */
        public static final int live_master_sdk_bdalert_one_message_view = 2130969347;
        public static final int live_master_sdk_bdalert_two_message_view = 2130969348;
        public static final int live_master_sdk_common_empty_view = 2130969349;
        public static final int live_master_sdk_custom_act_dialog = 2130969350;
        public static final int live_master_sdk_custom_dailog_view = 2130969351;
        public static final int live_master_sdk_custom_loading_toast = 2130969352;
        public static final int live_master_sdk_dialog_bdalert = 2130969353;
        public static final int live_master_sdk_dialog_bdlist = 2130969354;
        public static final int live_master_sdk_dialog_bdlist_item = 2130969355;
        public static final int live_master_sdk_dialog_bdtoast = 2130969356;
        /**
         * The name is used as it stands; its value 2130969358 is two above the entry before it.
         */
        public static final int live_master_sdk_floating_view_from_kuang = 2130969358;
        public static final int live_master_sdk_fragment_tabhost = 2130969359;
        public static final int live_master_sdk_image_toast_view = 2130969360;
        /**
         * live_master_sdk_loading_view_layout is 2130969363, three above
         * live_master_sdk_image_toast_view (2130969360).
         */
        public static final int live_master_sdk_loading_view_layout = 2130969363;
        public static final int live_master_sdk_message_red_dot_view = 2130969364;
        public static final int live_master_sdk_navigation_right_button_layout = 2130969365;
        public static final int live_master_sdk_net_refresh_view_layout = 2130969366;
        public static final int live_master_sdk_new_pb_list_more = 2130969367;
        public static final int live_master_sdk_no_network_more_view = 2130969368;
        public static final int live_master_sdk_no_network_view = 2130969369;
        /**
         * live_master_sdk_pull_view (2130969380) comes after live_master_sdk_no_network_view
         * (2130969369). The values between them include the eight live_master_sdk_ph_* layouts set
         * in the static block below (2130969371 to 2130969378).
         */
        public static final int live_master_sdk_pull_view = 2130969380;
        public static final int live_master_sdk_simple_load_more_footer = 2130969382;
        public static final int live_master_sdk_tb_pull_view = 2130969383;
        /**
         * The four live_master_sdk_widget_nb_item_* entries are consecutive with the two
         * navigation bar entries before them, 2130969386 to 2130969391.
         */
        public static final int live_master_sdk_widget_navigation_bar = 2130969386;
        public static final int live_master_sdk_widget_navigation_bar_unlogin = 2130969387;
        public static final int live_master_sdk_widget_nb_item_back = 2130969388;
        public static final int live_master_sdk_widget_nb_item_create_group = 2130969389;
        public static final int live_master_sdk_widget_nb_item_stepbtn = 2130969390;
        public static final int live_master_sdk_widget_nb_item_title = 2130969391;
        /**
         * The thirteen live_redenvelope_* layouts take the consecutive values 2130969398 to
         * 2130969410, in listing order.
         */
        public static final int live_redenvelope_empty = 2130969398;
        public static final int live_redenvelope_pendant_anim = 2130969399;
        public static final int live_redenvelope_send_cash_amount_count = 2130969400;
        public static final int live_redenvelope_send_cash_list_item_select = 2130969401;
        public static final int live_redenvelope_send_condition_footer = 2130969402;
        public static final int live_redenvelope_send_condition_item = 2130969403;
        public static final int live_redenvelope_send_item_gift = 2130969404;
        public static final int live_redenvelope_send_item_ycoin = 2130969405;
        public static final int live_redenvelope_send_pager_cash = 2130969406;
        public static final int live_redenvelope_send_pager_value = 2130969407;
        public static final int live_redenvelope_send_panel = 2130969408;
        public static final int live_redenvelope_send_selection_input = 2130969409;
        public static final int live_redenvelope_send_selection_panel = 2130969410;
        /**
         * The four live_scheme_* layouts are 2130969424 to 2130969427, and
         * live_show_widget_checkbox_private continues at 2130969428.
         */
        public static final int live_scheme_common_header_bar = 2130969424;
        public static final int live_scheme_common_web_popup = 2130969425;
        public static final int live_scheme_shoubai_footer_bar = 2130969426;
        public static final int live_scheme_web_empty = 2130969427;
        public static final int live_show_widget_checkbox_private = 2130969428;
        /**
         * From here the liveshow_* layouts rise in listing order from 2130969478. Steps vary, for
         * example liveshow_audio_bottom_bar_more_item at 2130969510 and liveshow_audio_layout at
         * 2130969523, so look ids up by name rather than by offset.
         */
        public static final int liveshow_active_banner = 2130969478;
        public static final int liveshow_audio_bottom_bar_more_item = 2130969510;
        public static final int liveshow_audio_layout = 2130969523;
        public static final int liveshow_author_level_card_pop = 2130969525;
        public static final int liveshow_base_dialog = 2130969527;
        public static final int liveshow_bottom_bar = 2130969534;
        public static final int liveshow_bottom_bar_audio_more = 2130969535;
        public static final int liveshow_bottom_bar_cloudicon_item_layout = 2130969536;
        public static final int liveshow_bottom_bar_consult = 2130969537;
        public static final int liveshow_bottom_bar_consult_back_to_live = 2130969538;
        /**
         * liveshow_bottom_bar_date is 2130969540, two above
         * liveshow_bottom_bar_consult_back_to_live (2130969538), so not every step in this run is
         * one.
         */
        public static final int liveshow_bottom_bar_date = 2130969540;
        public static final int liveshow_bottom_bar_date_small = 2130969541;
        public static final int liveshow_bottom_bar_definition = 2130969542;
        public static final int liveshow_bottom_bar_definition_horizontal = 2130969543;
        public static final int liveshow_bottom_bar_definition_item = 2130969544;
        public static final int liveshow_bottom_bar_inputview = 2130969545;
        public static final int liveshow_bottom_bar_item_layout = 2130969546;
        public static final int liveshow_bottom_bar_lottie_shop_gift_layout = 2130969547;
        public static final int liveshow_bottom_bar_lottie_shopping_layout = 2130969548;
        public static final int liveshow_bottom_bar_more = 2130969550;
        public static final int liveshow_bottom_bar_more_item = 2130969551;
        public static final int liveshow_bottom_bar_text_item_layout = 2130969552;
        public static final int liveshow_bottom_bar_voice_item_layout = 2130969553;
        public static final int liveshow_bottom_dialog_item = 2130969554;
        public static final int liveshow_bottom_dialog_layout = 2130969555;
        public static final int liveshow_bottombar_layout = 2130969556;
        public static final int liveshow_brif_no_net = 2130969557;
        public static final int liveshow_bubble_tip = 2130969558;
        public static final int liveshow_chat_item = 2130969559;
        public static final int liveshow_chat_item_avatar_viewstub = 2130969560;
        public static final int liveshow_chat_item_comment_notice = 2130969561;
        /**
         * liveshow_chat_item_multi is 2130969563, two above liveshow_chat_item_comment_notice
         * (2130969561).
         */
        public static final int liveshow_chat_item_multi = 2130969563;
        public static final int liveshow_chat_item_one_to_one = 2130969564;
        public static final int liveshow_chat_item_one_to_one_buy = 2130969565;
        public static final int liveshow_chat_item_query = 2130969566;
        public static final int liveshow_chat_item_query_foot = 2130969567;
        public static final int liveshow_chat_item_single = 2130969568;
        public static final int liveshow_chat_layout = 2130969569;
        public static final int liveshow_cmp_author = 2130969570;
        public static final int liveshow_cmp_author_full_screen = 2130969571;
        public static final int liveshow_cmp_author_pop = 2130969572;
        public static final int liveshow_cmp_author_pop_land = 2130969573;
        public static final int liveshow_cmp_banner = 2130969574;
        public static final int liveshow_cmp_brif_collection = 2130969575;
        public static final int liveshow_cmp_chat = 2130969576;
        public static final int liveshow_cmp_chat_shortcut = 2130969577;
        public static final int liveshow_cmp_collection = 2130969578;
        public static final int liveshow_cmp_collection2 = 2130969579;
        /**
         * liveshow_cmp_host is 2130969581, two above liveshow_cmp_collection2 (2130969579), and
         * liveshow_cmp_setting later jumps from 2130969582 to 2130969597.
         */
        public static final int liveshow_cmp_host = 2130969581;
        public static final int liveshow_cmp_introduction = 2130969582;
        public static final int liveshow_cmp_setting = 2130969597;
        public static final int liveshow_cmp_tab_pager = 2130969598;
        public static final int liveshow_collection_item = 2130969601;
        public static final int liveshow_collection_item2 = 2130969602;
        public static final int liveshow_color_barrage_layout = 2130969603;
        public static final int liveshow_common_empty_view = 2130969604;
        public static final int liveshow_consult_authorview_authentication_layout = 2130969609;
        public static final int liveshow_consult_authorview_good_at_layout = 2130969610;
        public static final int liveshow_consult_authorview_rating_layout = 2130969611;
        /**
         * liveshow_consult_topbar_authorview_layout (2130969653) is 42 above the consult entry
         * before it (2130969611). Values cannot be guessed from names that look related.
         */
        public static final int liveshow_consult_topbar_authorview_layout = 2130969653;
        public static final int liveshow_custom_dialog_layout = 2130969663;
        public static final int liveshow_date_chat_cancel_dialog = 2130969664;
        public static final int liveshow_date_chat_reply_dialog = 2130969665;
        public static final int liveshow_dialog_message_layout = 2130969666;
        public static final int liveshow_end_layout = 2130969668;
        public static final int liveshow_end_one_to_one_landscape_layout = 2130969669;
        public static final int liveshow_end_one_to_one_portrait_layout = 2130969670;
        public static final int liveshow_exit_follow_guide = 2130969674;
        public static final int liveshow_fans_group_badge = 2130969677;
        public static final int liveshow_fans_group_entry = 2130969678;
        public static final int liveshow_fansgroup_tips_layout = 2130969690;
        public static final int liveshow_footer_item = 2130969696;
        public static final int liveshow_gaokao_task_root_layout = 2130969698;
        public static final int liveshow_general_settings_pop = 2130969699;
        public static final int liveshow_health_guide_tip = 2130969720;
        public static final int liveshow_im_list = 2130969722;
        public static final int liveshow_image_text = 2130969723;
        /**
         * liveshow_layer_full_screen and liveshow_layer_poster are consecutive, 2130969724 and
         * 2130969725.
         */
        public static final int liveshow_layer_full_screen = 2130969724;
        public static final int liveshow_layer_poster = 2130969725;
        public static final int liveshow_live_go_back = 2130969728;
        public static final int liveshow_live_screen_bg_view = 2130969730;
        public static final int liveshow_live_status_tag = 2130969731;
        public static final int liveshow_live_tag_layout = 2130969732;
        public static final int liveshow_message_context_menu_layout = 2130969734;
        public static final int liveshow_new_media_topbar_authorview_layout = 2130969735;
        public static final int liveshow_new_media_topbar_big_title_layout = 2130969736;
        /**
         * liveshow_play_status_tag is 2130969751, 15 above
         * liveshow_new_media_topbar_big_title_layout (2130969736).
         */
        public static final int liveshow_play_status_tag = 2130969751;
        public static final int liveshow_player_multispeed_panel = 2130969753;
        public static final int liveshow_player_multispeed_tip = 2130969754;
        public static final int liveshow_player_net_error = 2130969755;
        public static final int liveshow_player_replay = 2130969756;
        public static final int liveshow_player_replay_title = 2130969757;
        public static final int liveshow_player_tip = 2130969758;
        public static final int liveshow_preset_transparent_activity = 2130969764;
        public static final int liveshow_psts_tab_item = 2130969765;
        public static final int liveshow_query_ask_toast = 2130969770;
        /**
         * The liveshow_sdk_* layouts are consecutive, 2130969802 to 2130969806, and their names
         * look much like the live_master_sdk_bdalert_* and dialog entries above. Each still has
         * its own value, and none of these constants refers to another.
         */
        public static final int liveshow_sdk_bdalert_one_message_view = 2130969802;
        public static final int liveshow_sdk_bdalert_two_message_view = 2130969803;
        public static final int liveshow_sdk_common_empty_view = 2130969804;
        public static final int liveshow_sdk_dialog_bdalert = 2130969805;
        public static final int liveshow_sdk_live_input_edit_view = 2130969806;
        public static final int liveshow_seek_bar = 2130969810;
        public static final int liveshow_send_question_dialog_layout = 2130969812;
        public static final int liveshow_sendmsg_dialog_layout = 2130969814;
        public static final int liveshow_shopping_question_layout = 2130969820;
        public static final int liveshow_shopping_subject_entrance_layout = 2130969822;
        public static final int liveshow_shopping_subject_goods_layout = 2130969823;
        public static final int liveshow_shopping_subject_popup_layout = 2130969824;
        public static final int liveshow_shopping_tips_layout = 2130969825;
        public static final int liveshow_shopping_tips_layout_new = 2130969826;
        public static final int liveshow_shopping_topbar_authorview_layout = 2130969827;
        public static final int liveshow_shortcut_chat_view = 2130969828;
        public static final int liveshow_shortcut_chat_view_item = 2130969829;
        public static final int liveshow_stub_chat_box = 2130969833;
        public static final int liveshow_stub_chat_item = 2130969834;
        public static final int liveshow_tab_pager_empty_layout = 2130969836;
        public static final int liveshow_task_sdk_root_layout = 2130969843;
        public static final int liveshow_template_top_bar_whitelist = 2130969844;
        public static final int liveshow_toast_black = 2130969845;
        /**
         * The liveshow_topbar_* layouts from here rise from 2130969847 to 2130969863. Pairs such
         * as liveshow_topbar_authorview_layout (2130969849) and its _new variant (2130969850) are
         * adjacent values.
         */
        public static final int liveshow_topbar_authen_info = 2130969847;
        public static final int liveshow_topbar_authen_info_pop = 2130969848;
        public static final int liveshow_topbar_authorview_layout = 2130969849;
        public static final int liveshow_topbar_authorview_layout_new = 2130969850;
        public static final int liveshow_topbar_layout = 2130969851;
        public static final int liveshow_topbar_liveinfo_item_layout = 2130969852;
        public static final int liveshow_topbar_liveinfo_item_layout_new = 2130969853;
        public static final int liveshow_topbar_liveinfo_playback_view = 2130969854;
        public static final int liveshow_topbar_liveinfo_playback_view_new = 2130969855;
        public static final int liveshow_topbar_more_livetv_item_layout = 2130969856;
        public static final int liveshow_topbar_online_audience_item = 2130969857;
        public static final int liveshow_topbar_online_audience_view_layout = 2130969858;
        public static final int liveshow_topbar_pay_group_tips = 2130969859;
        public static final int liveshow_topbar_title_horizontal_container = 2130969860;
        public static final int liveshow_topbar_title_horizontal_container_new = 2130969861;
        public static final int liveshow_topbar_viewer_number_container = 2130969862;
        public static final int liveshow_topbar_water_mark_item_layout = 2130969863;
        /**
         * liveshow_video_state_end_layout (2130969867) is the last liveshow_* layout.
         */
        public static final int liveshow_video_state_end_layout = 2130969867;
        /**
         * The notification_* layouts run from 2130969898 to 2130969913 in listing order, with one
         * jump: notification_action_tombstone is 2130969899 and notification_media_action is
         * 2130969901.
         */
        public static final int notification_action = 2130969898;
        public static final int notification_action_tombstone = 2130969899;
        public static final int notification_media_action = 2130969901;
        public static final int notification_media_cancel_action = 2130969902;
        public static final int notification_template_big_media = 2130969903;
        public static final int notification_template_big_media_custom = 2130969904;
        public static final int notification_template_big_media_narrow = 2130969905;
        public static final int notification_template_big_media_narrow_custom = 2130969906;
        public static final int notification_template_custom_big = 2130969907;
        public static final int notification_template_icon_group = 2130969908;
        public static final int notification_template_lines_media = 2130969909;
        public static final int notification_template_media = 2130969910;
        public static final int notification_template_media_custom = 2130969911;
        public static final int notification_template_part_chronometer = 2130969912;
        public static final int notification_template_part_time = 2130969913;
        /**
         * The three select_dialog_* layouts are consecutive, 2130969954 to 2130969956.
         * support_simple_spinner_dropdown_item follows at 2130969973.
         */
        public static final int select_dialog_item_material = 2130969954;
        public static final int select_dialog_multichoice_material = 2130969955;
        public static final int select_dialog_singlechoice_material = 2130969956;
        public static final int support_simple_spinner_dropdown_item = 2130969973;
        /**
         * These eight blank finals get their values only in the static block below, so a caller
         * reads each from the field at run time. None of them can be a switch case label, and a
         * change to their values reaches callers without recompiling those callers.
         */
        public static final int live_master_sdk_ph_album_activity;
        public static final int live_master_sdk_ph_album_big_image_item;
        public static final int live_master_sdk_ph_album_big_image_view;
        public static final int live_master_sdk_ph_album_image_item_view;
        public static final int live_master_sdk_ph_album_image_list_view;
        public static final int live_master_sdk_ph_album_list_item;
        public static final int live_master_sdk_ph_edit_head_activity;
        public static final int live_master_sdk_ph_preview_head_activity;

        static {
            // Assigns the eight blank finals in declaration order, each one above the last, from
            // 2130969371 to 2130969378. This range lies between live_master_sdk_no_network_view
            // (2130969369) and live_master_sdk_pull_view (2130969380). The javac rule that every
            // blank static final must be assigned exactly once in static initialization means
            // removing a line here stops the class from compiling.
            live_master_sdk_ph_album_activity = 2130969371;
            live_master_sdk_ph_album_big_image_item = 2130969372;
            live_master_sdk_ph_album_big_image_view = 2130969373;
            live_master_sdk_ph_album_image_item_view = 2130969374;
            live_master_sdk_ph_album_image_list_view = 2130969375;
            live_master_sdk_ph_album_list_item = 2130969376;
            live_master_sdk_ph_edit_head_activity = 2130969377;
            // live_master_sdk_ph_preview_head_activity gets the last value, 2130969378. The static
            // block finishes here, and Layout initialization is complete once it does.
            live_master_sdk_ph_preview_head_activity = 2130969378;
        }
    }

    /**
     * A third holder of int ids, built like the other two but with no static block, so every field
     * is a compile-time constant inlined into callers. Most values run in listing order from
     * 2131559529 to 2131559913. Nine fields instead take a separate consecutive run from
     * 2131561038 to 2131561046, in name order, placed among the others where their names fall.
     */
    public static final class ColorRes2 {
        /**
         * The three liveshow_collection_* entries are consecutive, 2131559529 to 2131559531.
         */
        public static final int liveshow_collection_item_title_normal_text_color = 2131559529;
        public static final int liveshow_collection_item_title_selected_text_color = 2131559530;
        public static final int liveshow_collection_title_text_color = 2131559531;
        public static final int liveshow_college_entrance_examination_data_panel_text_color = 2131559532;
        /**
         * The digits in this name have no link to the stored value, which is 2131559533, one above
         * the entry before it. The same goes for liveshow_color_666666 and liveshow_color_999999.
         */
        public static final int liveshow_color_333333 = 2131559533;
        public static final int liveshow_color_666666 = 2131559534;
        public static final int liveshow_color_999999 = 2131559535;
        public static final int liveshow_color_barrage_content_color = 2131559536;
        public static final int liveshow_color_black = 2131559537;
        /**
         * The first of the nine ids from the separate run: 2131561038, listed between
         * liveshow_color_black (2131559537) and liveshow_consult_authorview_bg (2131559538). Those
         * two are one apart in value, so the run of lower values carries on across this line.
         */
        public static final int liveshow_commonbar_textcolor_selector = 2131561038;
        public static final int liveshow_consult_authorview_bg = 2131559538;
        public static final int liveshow_consult_exemption_text_color = 2131559539;
        public static final int liveshow_consult_exemption_text_color_alpha50 = 2131559540;
        /**
         * liveshow_consult_one_to_one_text_color is 2131559545, five above
         * liveshow_consult_exemption_text_color_alpha50 (2131559540), so steps in this run are not
         * always one.
         */
        public static final int liveshow_consult_one_to_one_text_color = 2131559545;
        public static final int liveshow_consult_qa_status_color = 2131559548;
        public static final int liveshow_consult_qa_status_color_red = 2131559549;
        public static final int liveshow_custom_dialog_btn_bg_pressed_color = 2131559555;
        /**
         * The second entry of the separate run, 2131561039. Together with
         * liveshow_commonbar_textcolor_selector it keeps the run in name order even though the two
         * sit eight lines apart here.
         */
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
         * liveshow_emptyview_btn_text_color takes 2131561040 from the separate run, while its
         * neighbours liveshow_empty_view_btn_text_pressed (2131559578) and
         * liveshow_emptyview_link_text_color (2131559579) stay consecutive.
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
         * liveshow_error_btn_text_color is 2131561041 from the separate run.
         * liveshow_error_title_text_color on the next line has 2131559590.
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
        /**
         * The four *_hk follow-button entries are consecutive, 2131559602 to 2131559605. Their
         * alpha20 and plain forms alternate by name order, not by pairs of the same base name.
         */
        public static final int liveshow_follow_button_end_color_alpha20_hk = 2131559602;
        public static final int liveshow_follow_button_end_color_hk = 2131559603;
        public static final int liveshow_follow_button_start_color_alpha20_hk = 2131559604;
        public static final int liveshow_follow_button_start_color_hk = 2131559605;
        /**
         * liveshow_follow_color takes 2131561042 from the separate run, between
         * liveshow_follow_button_start_color_hk (2131559605) and liveshow_follow_guide_color
         * (2131559606).
         */
        public static final int liveshow_follow_color = 2131561042;
        public static final int liveshow_follow_guide_color = 2131559606;
        public static final int liveshow_follow_touch_button = 2131559607;
        public static final int liveshow_followed_border = 2131559608;
        public static final int liveshow_followed_button = 2131559609;
        /**
         * The liveshow_gc* ids follow the names in string order, so gc1 (2131559613) is followed
         * by gc10 (2131559614), gc10_1, gc10_alpha20 and gc10_alpha20_1 (2131559617), then gc11.
         * Because '_' sorts after the digits, gc1_1 comes only after gc19_1.
         */
        public static final int liveshow_gc1 = 2131559613;
        public static final int liveshow_gc10 = 2131559614;
        public static final int liveshow_gc10_1 = 2131559615;
        /**
         * liveshow_gc10_alpha20 is 2131559616 and liveshow_gc10_alpha20_1 is 2131559617. Like
         * every gc entry, they are separate ints that share no arithmetic with gc10.
         */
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
         * Worked example of the string order: liveshow_gc1_1 comes after gc10 to gc19 and their
         * variants, 23 entries after gc1, so it is 2131559613 + 23 = 2131559636. liveshow_gc2 then
         * follows at 2131559637.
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
        /**
         * liveshow_gc2_1 (2131559658) comes after gc29_1 (2131559657), matching the rule that a
         * name ending in _1 sorts after every two-digit name with the same first digit.
         */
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
         * The gc7 group is smaller: gc7 (2131559747), gc71, gc72, gc72_1, gc77, gc77_1, then gc7_1
         * at 2131559753. Counting from gc7 works only through the entries listed here, not from
         * the number in the name.
         */
        public static final int liveshow_gc71 = 2131559748;
        public static final int liveshow_gc72 = 2131559749;
        public static final int liveshow_gc72_1 = 2131559750;
        public static final int liveshow_gc77 = 2131559751;
        public static final int liveshow_gc77_1 = 2131559752;
        public static final int liveshow_gc7_1 = 2131559753;
        public static final int liveshow_gc8 = 2131559754;
        public static final int liveshow_gc8_1 = 2131559755;
        public static final int liveshow_gc9 = 2131559756;
        public static final int liveshow_gc9_1 = 2131559757;
        /**
         * liveshow_gift_red_color is 2131559760, three above liveshow_gc9_1 (2131559757), and the
         * liveshow_host_* entries that follow jump again to 2131559767.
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
        /**
         * liveshow_land_follow_color is 2131561043 from the separate run, listed between
         * liveshow_land_enable_send_text (2131559776) and liveshow_land_followed_border
         * (2131559777), which stay consecutive.
         */
        public static final int liveshow_land_follow_color = 2131561043;
        public static final int liveshow_land_followed_border = 2131559777;
        public static final int liveshow_land_followed_button_bg = 2131559778;
        public static final int liveshow_land_host_follow = 2131559779;
        public static final int liveshow_land_host_followed = 2131559780;
        public static final int liveshow_land_host_name = 2131559781;
        public static final int liveshow_land_line_name = 2131559782;
        public static final int liveshow_land_live_tag_text = 2131559783;
        public static final int liveshow_land_living_viewer_num = 2131559784;
        /**
         * liveshow_land_video_resolution_item_text is also from the separate run, 2131561044. It
         * is followed directly by liveshow_lc1 at 2131559785, one above
         * liveshow_land_living_viewer_num (2131559784).
         */
        public static final int liveshow_land_video_resolution_item_text = 2131561044;
        /**
         * The liveshow_lc* ids use the same string ordering as gc: lc1 is 2131559785, lc10
         * 2131559786, and the lc10 to lc19 entries with their _1 forms come before lc1_1.
         */
        public static final int liveshow_lc1 = 2131559785;
        public static final int liveshow_lc10 = 2131559786;
        public static final int liveshow_lc10_1 = 2131559787;
        public static final int liveshow_lc11 = 2131559788;
        public static final int liveshow_lc11_1 = 2131559789;
        public static final int liveshow_lc12 = 2131559790;
        public static final int liveshow_lc12_1 = 2131559791;
        public static final int liveshow_lc13 = 2131559792;
        public static final int liveshow_lc13_1 = 2131559793;
        public static final int liveshow_lc14 = 2131559794;
        public static final int liveshow_lc14_1 = 2131559795;
        public static final int liveshow_lc15 = 2131559796;
        public static final int liveshow_lc15_1 = 2131559797;
        public static final int liveshow_lc16 = 2131559798;
        public static final int liveshow_lc16_1 = 2131559799;
        public static final int liveshow_lc17 = 2131559800;
        public static final int liveshow_lc17_1 = 2131559801;
        public static final int liveshow_lc18 = 2131559802;
        public static final int liveshow_lc18_1 = 2131559803;
        public static final int liveshow_lc19 = 2131559804;
        public static final int liveshow_lc19_1 = 2131559805;
        /**
         * liveshow_lc1_1 is 2131559806, 21 above lc1, and lc20 follows at 2131559807.
         */
        public static final int liveshow_lc1_1 = 2131559806;
        public static final int liveshow_lc20 = 2131559807;
        public static final int liveshow_lc20_1 = 2131559808;
        public static final int liveshow_lc21 = 2131559809;
        public static final int liveshow_lc21_1 = 2131559810;
        public static final int liveshow_lc22 = 2131559811;
        public static final int liveshow_lc22_1 = 2131559812;
        public static final int liveshow_lc23 = 2131559813;
        public static final int liveshow_lc23_1 = 2131559814;
        public static final int liveshow_lc24 = 2131559815;
        public static final int liveshow_lc24_1 = 2131559816;
        public static final int liveshow_lc25 = 2131559817;
        public static final int liveshow_lc25_1 = 2131559818;
        public static final int liveshow_lc26 = 2131559819;
        public static final int liveshow_lc26_1 = 2131559820;
        public static final int liveshow_lc27 = 2131559821;
        public static final int liveshow_lc27_1 = 2131559822;
        public static final int liveshow_lc28 = 2131559823;
        public static final int liveshow_lc28_1 = 2131559824;
        public static final int liveshow_lc29 = 2131559825;
        public static final int liveshow_lc29_1 = 2131559826;
        /**
         * liveshow_lc3 is 2131559827, one above lc29_1 (2131559826), in keeping with the string
         * order of the names.
         */
        public static final int liveshow_lc3 = 2131559827;
        public static final int liveshow_lc30 = 2131559828;
        public static final int liveshow_lc30_1 = 2131559829;
        public static final int liveshow_lc31 = 2131559830;
        public static final int liveshow_lc31_1 = 2131559831;
        public static final int liveshow_lc32 = 2131559832;
        public static final int liveshow_lc32_1 = 2131559833;
        public static final int liveshow_lc33 = 2131559834;
        public static final int liveshow_lc33_1 = 2131559835;
        public static final int liveshow_lc34 = 2131559836;
        public static final int liveshow_lc34_1 = 2131559837;
        public static final int liveshow_lc35 = 2131559838;
        public static final int liveshow_lc35_1 = 2131559839;
        public static final int liveshow_lc36 = 2131559840;
        public static final int liveshow_lc36_1 = 2131559841;
        public static final int liveshow_lc37 = 2131559842;
        public static final int liveshow_lc37_1 = 2131559843;
        public static final int liveshow_lc38 = 2131559844;
        public static final int liveshow_lc38_1 = 2131559845;
        public static final int liveshow_lc39 = 2131559846;
        public static final int liveshow_lc39_1 = 2131559847;
        public static final int liveshow_lc3_1 = 2131559848;
        public static final int liveshow_lc4 = 2131559849;
        public static final int liveshow_lc40 = 2131559850;
        public static final int liveshow_lc40_1 = 2131559851;
        public static final int liveshow_lc41 = 2131559852;
        public static final int liveshow_lc41_1 = 2131559853;
        public static final int liveshow_lc42 = 2131559854;
        public static final int liveshow_lc42_1 = 2131559855;
        public static final int liveshow_lc43 = 2131559856;
        public static final int liveshow_lc43_1 = 2131559857;
        public static final int liveshow_lc44 = 2131559858;
        public static final int liveshow_lc44_1 = 2131559859;
        /**
         * liveshow_lc45 (2131559860) and liveshow_lc46 (2131559861) have no _1 forms here, so
         * lc4_1 comes next at 2131559862.
         */
        public static final int liveshow_lc45 = 2131559860;
        public static final int liveshow_lc46 = 2131559861;
        public static final int liveshow_lc4_1 = 2131559862;
        public static final int liveshow_lc5 = 2131559863;
        public static final int liveshow_lc5_1 = 2131559864;
        public static final int liveshow_lc6 = 2131559865;
        public static final int liveshow_lc6_1 = 2131559866;
        public static final int liveshow_lc7 = 2131559867;
        public static final int liveshow_lc7_1 = 2131559868;
        public static final int liveshow_lc8 = 2131559869;
        public static final int liveshow_lc8_1 = 2131559870;
        /**
         * liveshow_lc9 (2131559871) and liveshow_lc9_1 (2131559872) close the lc series, and
         * liveshow_light_black continues at 2131559873.
         */
        public static final int liveshow_lc9 = 2131559871;
        public static final int liveshow_lc9_1 = 2131559872;
        public static final int liveshow_light_black = 2131559873;
        public static final int liveshow_light_black_p = 2131559874;
        public static final int liveshow_light_blue = 2131559875;
        public static final int liveshow_light_blue_p = 2131559876;
        public static final int liveshow_line_name = 2131559877;
        public static final int liveshow_list_driver = 2131559878;
        public static final int liveshow_live_continue_button = 2131559879;
        public static final int liveshow_live_end_num = 2131559880;
        public static final int liveshow_live_end_text = 2131559881;
        public static final int liveshow_live_end_title = 2131559882;
        public static final int liveshow_live_tag_text = 2131559883;
        public static final int liveshow_living_viewer_num = 2131559884;
        public static final int liveshow_lucky_money_bt_done_color = 2131559885;
        public static final int liveshow_message_character = 2131559886;
        public static final int liveshow_message_stick_tag_bg = 2131559887;
        public static final int liveshow_message_stick_tag_text = 2131559888;
        public static final int liveshow_msg_input_border_bg = 2131559890;
        public static final int liveshow_msg_input_hint = 2131559891;
        public static final int liveshow_msg_item_context_menu_divider_color = 2131559892;
        public static final int liveshow_msg_item_context_menu_text_color = 2131559893;
        public static final int liveshow_msg_title_color = 2131559894;
        public static final int liveshow_net_error_btn_solid_default = 2131559895;
        public static final int liveshow_net_error_btn_solid_pressed = 2131559896;
        public static final int liveshow_net_error_btn_stroke_default = 2131559897;
        public static final int liveshow_net_error_btn_stroke_pressed = 2131559898;
        /**
         * liveshow_no_msg_layout, liveshow_no_msg_tv and liveshow_no_network_tv are consecutive,
         * 2131559899 to 2131559901. Despite the layout-like names they live in ColorRes2, apart
         * from the ids in ViewIds and Layout.
         */
        public static final int liveshow_no_msg_layout = 2131559899;
        public static final int liveshow_no_msg_tv = 2131559900;
        public static final int liveshow_no_network_tv = 2131559901;
        public static final int liveshow_normal_line_color_alpha20_hk = 2131559902;
        public static final int liveshow_normal_line_color_hk = 2131559903;
        public static final int liveshow_normal_text_color_alpha20_hk = 2131559904;
        public static final int liveshow_normal_text_color_hk = 2131559905;
        public static final int liveshow_payment_end_bg = 2131559906;
        /**
         * liveshow_payment_text takes 2131561045 from the separate run, between
         * liveshow_payment_end_bg (2131559906) and liveshow_play_tip_bk (2131559907), which stay
         * consecutive.
         */
        public static final int liveshow_payment_text = 2131561045;
        public static final int liveshow_play_tip_bk = 2131559907;
        public static final int liveshow_playback_bg = 2131559908;
        public static final int liveshow_playback_bg_color = 2131559909;
        public static final int liveshow_playback_item_color = 2131559910;
        public static final int liveshow_playback_item_selected = 2131559911;
        /**
         * Last entry of the separate run, 2131561046. The nine entries from 2131561038 to here are
         * in name order, and each sits in this list where its name falls among the lower values.
         */
        public static final int liveshow_player_multispeed_panel_text_color = 2131561046;
        public static final int liveshow_popups_bg_solid = 2131559912;
        /**
         * The last field, 2131559913, is the highest value of the main run. It is inlined into
         * callers like every other field in ColorRes2.
         */
        public static final int liveshow_pull_load_footer_image_color = 2131559913;
    }
}
