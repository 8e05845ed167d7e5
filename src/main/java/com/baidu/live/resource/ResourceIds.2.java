package com.baidu.live.resource;

/**
 * 资源id
 */
public final class ResourceIds {

    /**
    * 控件id
    **/
    public static final class ViewIds {
        /**
         * Fields declared here without an initializer are blank finals, filled in by the static
         * block below. They are not compile-time constants, so a reader in another class fetches
         * the value at run time instead of having it copied into its own class file. That also
         * means they cannot be used as case labels in a switch. Each one must be assigned exactly
         * once in the static block, or the class does not compile.
         */
        public static final int album_image_list_root;
        public static final int album_no_data;
        public static final int album_title;
        public static final int back_layout;
        public static final int btn_next_step;
        public static final int done_layout;
        public static final int fragment;
        public static final int gv_image_list;
        public static final int horizontal_view;
        public static final int image;
        public static final int image_top_layer;
        public static final int img_back;
        public static final int img_choose;
        public static final int img_close;
        public static final int item_arrow;
        public static final int item_head;
        public static final int item_name;
        public static final int lay_select;
        public static final int layout_bottom;
        public static final int layout_title;
        public static final int navi_line;
        /**
         * Fields with an initializer, from here on, are compile-time constants. Every class that
         * reads them gets the number copied in when it is compiled. After changing a value,
         * recompile all users, or they keep the old number.
         */
        public static final int navigationBarGoBack = 2131824404;
        public static final int navigationBarStepBtn = 2131824407;
        public static final int navigationTitle = 2131824408;
        public static final int navigation_bar_content_layout = 2131824392;
        public static final int navigation_bar_view_bg = 2131824390;
        public static final int navigation_bar_view_cover_bg = 2131824391;
        public static final int nbsearch_navi_bottom_line = 2131820891;
        public static final int nbsearch_navi_tab_view = 2131820892;
        public static final int nbsearch_web_loading_progress_bar = 2131820893;
        public static final int negative_button = 2131822056;
        public static final int net_image_badge_container = 2131820894;
        public static final int net_refresh_button = 2131824327;
        public static final int net_refresh_desc = 2131824326;
        public static final int net_refresh_image = 2131824325;
        public static final int network_setting_btn = 2131824336;
        public static final int neutral_button = 2131822058;
        /**
         * This is a blank final like the album and image fields above. Its value is set in the
         * static block as 2131824363, not here.
         */
        public static final int next_step;
        public static final int no = 2131824293;
        public static final int no_network_arrow = 2131824341;
        public static final int no_network_guide = 2131824339;
        public static final int no_network_icon = 2131824338;
        public static final int no_network_parent = 2131824337;
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int one_num_red_dot = 2131824315;
        public static final int original_select_btn;
        public static final int outter_layout = 2131823267;
        public static final int packed = 2131820992;
        /**
         * palybackView (2131826314) and playbackView (2131825918) are separate ids. Use the
         * spelling the layout uses; one does not stand in for the other.
         */
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        public static final int pb_more = 2131824328;
        public static final int pb_more_text = 2131824332;
        public static final int pb_more_top_extra_view = 2131824329;
        public static final int pb_more_view = 2131824331;
        public static final int pb_more_view_top_line = 2131824330;
        public static final int percent = 2131820989;
        public static final int person_web_content_layout = 2131823990;
        public static final int pic;
        public static final int play_error_layout_retry = 2131821858;
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int positive_button = 2131822060;
        public static final int price = 2131824446;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_bar = 2131822222;
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
        public static final int pull_content = 2131824380;
        public static final int pull_image = 2131824379;
        public static final int pull_root = 2131824378;
        public static final int pull_text = 2131824381;
        public static final int pull_time = 2131824382;
        public static final int radial = 2131821064;
        public static final int radio = 2131821201;
        public static final int rating_layout = 2131825526;
        public static final int rating_layout_viewflipper_item = 2131825529;
        public static final int real_view = 2131824290;
        public static final int recycler_list = 2131822327;
        public static final int red_dot = 2131824314;
        public static final int refreshable_view = 2131820924;
        public static final int relation_du_value_num = 2131825053;
        public static final int relation_du_value_text = 2131825054;
        public static final int relation_du_value_zones = 2131825052;
        public static final int relation_fans_num = 2131825047;
        public static final int relation_fans_text = 2131825048;
        public static final int relation_fans_zones = 2131825046;
        public static final int relation_follow_num = 2131825050;
        public static final int relation_follow_text = 2131825051;
        public static final int relation_follow_zones = 2131825049;
        public static final int releation_zones = 2131825045;
        public static final int restart = 2131821099;
        public static final int reverse = 2131821100;
        public static final int right = 2131820975;
        public static final int rightBox = 2131824395;
        public static final int rightIcon_imageView = 2131823268;
        public static final int right_arrow_icon = 2131825530;
        public static final int right_button_toast_btn_view = 2131826554;
        public static final int right_button_toast_info_view = 2131826553;
        public static final int right_button_toast_view = 2131822426;
        public static final int right_icon = 2131826480;
        public static final int right_side = 2131826474;
        public static final int right_textview = 2131824324;
        /**
         * root (2131821303), rootView (2131822197) and root_view (2131821581) are three different
         * ids. Only the one matching the layout will resolve.
         */
        public static final int root = 2131821303;
        public static final int rootView = 2131822197;
        public static final int root_view = 2131821581;
        public static final int roundrect = 2131823330;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
        public static final int sdk_navigationBarHome = 2131820934;
        public static final int sdk_navigation_bar_status_bar = 2131820935;
        /**
         * This is a blank final, set in the static block to 2131824362.
         */
        public static final int sdk_ph_fragment_iv_back;
        public static final int sdk_tab_content = 2131820936;
        public static final int search_badge = 2131821211;
        public static final int search_bar = 2131821210;
        public static final int search_button = 2131821212;
        public static final int search_close_btn = 2131821217;
        public static final int search_edit_frame = 2131821213;
        public static final int search_go_btn = 2131821219;
        public static final int search_mag_icon = 2131821214;
        public static final int search_plate = 2131821215;
        public static final int search_src_text = 2131821216;
        public static final int search_voice_btn = 2131821220;
        public static final int searchbox_alert_dialog = 2131821670;
        public static final int select_dialog_listview = 2131821221;
        public static final int select_icon;
        public static final int shader = 2131821162;
        public static final int share_buddle_bg = 2131820937;
        public static final int share_buddle_content = 2131820938;
        public static final int shopLottieView = 2131824992;
        public static final int shopping_icon = 2131824410;
        public static final int shopping_msg = 2131824411;
        public static final int shopping_msg_container = 2131824409;
        public static final int shortcut = 2131821197;
        public static final int simple_load_more_text = 2131824385;
        public static final int simple_load_progress = 2131824386;
        public static final int space1 = 2131823588;
        public static final int space2 = 2131824988;
        public static final int spacer = 2131821182;
        public static final int split_action_bar = 2131820941;
        public static final int split_line = 2131822668;
        public static final int split_vertical_line_1 = 2131825067;
        public static final int split_vertical_line_2 = 2131825069;
        public static final int spread = 2131820990;
        public static final int spread_inside = 2131820993;
        public static final int src_atop = 2131821033;
        public static final int src_in = 2131821034;
        public static final int src_over = 2131821035;
        public static final int start = 2131820976;
        public static final int statebar_view;
        public static final int status_bar_latest_event_content = 2131826469;
        public static final int stroke = 2131824443;
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int tabMode = 2131821014;
        public static final int tabcontainer = 2131824306;
        public static final int tabcontainer_layer = 2131824307;
        public static final int tabcontainer_wrapper = 2131824304;
        public static final int tag_accessibility_actions = 2131820943;
        public static final int tag_accessibility_clickable_spans = 2131820944;
        public static final int tag_accessibility_heading = 2131820945;
        public static final int tag_accessibility_pane_title = 2131820946;
        public static final int tag_screen_reader_focusable = 2131820951;
        public static final int tag_transition_group = 2131820953;
        public static final int tag_unhandled_key_event_manager = 2131820954;
        public static final int tag_unhandled_key_listeners = 2131820955;
        public static final int text = 2131820956;
        public static final int text2 = 2131820957;
        public static final int textSpacerNoButtons = 2131821188;
        public static final int textSpacerNoTitle = 2131821187;
        public static final int textview = 2131826302;
        public static final int three_num_red_dot = 2131824317;
        /**
         * The name is spelled as it stands, thumbnail_iamge, and is set in the static block.
         * Lookups must use this exact spelling.
         */
        public static final int thumbnail_iamge;
        public static final int time = 2131821047;
        public static final int tip_iamge = 2131824308;
        public static final int tip_text = 2131824309;
        public static final int tip_textView;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        public static final int titleLayout = 2131824996;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_view = 2131821267;
        public static final int toast_icon = 2131824301;
        public static final int toast_message = 2131824302;
        public static final int top = 2131820977;
        public static final int topDvider = 2131824305;
        public static final int topPanel = 2131821192;
        public static final int top_navi_login = 2131824403;
        public static final int top_navi_register = 2131824402;
        public static final int tv_amount = 2131824436;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
        public static final int tv_balance = 2131824452;
        public static final int tv_boost_author_level_by_consume_description = 2131824907;
        public static final int tv_boost_author_level_by_consume_icon = 2131824905;
        public static final int tv_boost_author_level_by_consume_title = 2131824906;
        public static final int tv_boost_author_level_by_interactive_description = 2131824904;
        public static final int tv_boost_author_level_by_interactive_icon = 2131824902;
        public static final int tv_boost_author_level_by_interactive_title = 2131824903;
        public static final int tv_cancel = 2131821510;
        public static final int tv_confirm = 2131821512;
        public static final int tv_error = 2131821859;
        public static final int tv_item = 2131824383;
        public static final int tv_limit = 2131824459;
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;
        public static final int tv_name = 2131823544;
        public static final int tv_prompt = 2131821653;
        public static final int tv_retry = 2131824434;
        public static final int tv_rmb = 2131824435;
        public static final int tv_send = 2131823555;
        public static final int tv_text = 2131824561;
        public static final int tv_tip = 2131824237;
        public static final int tv_title = 2131821511;
        public static final int tv_topup = 2131824453;
        public static final int tv_ycoin = 2131824437;
        public static final int two_message_layout = 2131824282;
        public static final int two_num_red_dot = 2131824316;
        public static final int txt_amount_config_input_num = 2131821560;
        public static final int txt_amount_config_title = 2131821558;
        public static final int txt_amount_config_unit = 2131821561;
        public static final int txt_amount_unqualified_tip = 2131821562;
        public static final int txt_count_config_input_num = 2131821567;
        public static final int txt_count_config_title = 2131821565;
        public static final int txt_count_config_unit = 2131821568;
        public static final int txt_count_unqualified_tip = 2131821569;
        public static final int unchecked = 2131827138;
        public static final int uniform = 2131821036;
        public static final int unlogin_layout = 2131824396;
        public static final int unlogin_view = 2131824401;
        public static final int unlogin_view_stub = 2131824397;
        public static final int up = 2131820969;
        public static final int updateHorizontal_textView;
        public static final int updateVertical_textView;
        public static final int v_level_area_bg = 2131824893;
        public static final int vertical_border_view;
        public static final int vertical_view;
        /**
         * viewPager is a blank final set to 2131822369 in the static block. It is distinct from
         * view_pager (2131822328) further down.
         */
        public static final int viewPager;
        public static final int view_navigation_bar = 2131824333;
        /**
         * This is a compile-time constant, unlike viewPager above. Its value is inlined into
         * callers.
         */
        public static final int view_pager = 2131822328;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        public static final int vp = 2131824167;
        public static final int vp_emotion_type = 2131821663;
        public static final int waterMarkLy = 2131826330;
        public static final int widget_navi_back_button = 2131824405;
        public static final int wrap = 2131820991;
        public static final int wrap_content = 2131821037;
        public static final int yes = 2131824295;

        static {
            // These assignments run once, when ViewIds is first initialized, which happens on the
            // first read of any of its blank-final fields. Reading a constant field with an
            // initializer does not trigger that initialization, because its value was already
            // copied into the caller. Each blank final above needs exactly one line here. The
            // order of the assignments does not matter, since none reads another.
            album_image_list_root = 2131824359;
            album_no_data = 2131824355;
            album_title = 2131824361;
            back_layout = 2131824372;
            btn_next_step = 2131824353;
            done_layout = 2131824373;
            fragment = 2131824344;
            gv_image_list = 2131824364;
            horizontal_view = 2131824374;
            image = 2131821177;
            image_top_layer = 2131824370;
            img_back = 2131824348;
            img_choose = 2131824349;
            img_close = 2131824360;
            item_arrow = 2131824368;
            item_head = 2131824366;
            item_name = 2131824367;
            lay_select = 2131824357;
            layout_bottom = 2131824351;
            layout_title = 2131824174;
            navi_line = 2131824350;
            next_step = 2131824363;
            original_select_btn = 2131824352;
            pic = 2131824356;
            sdk_ph_fragment_iv_back = 2131824362;
            select_icon = 2131824358;
            statebar_view = 2131824343;
            thumbnail_iamge = 2131824346;
            tip_textView = 2131824164;
            updateHorizontal_textView = 2131824375;
            updateVertical_textView = 2131824377;
            vertical_border_view = 2131824371;
            vertical_view = 2131824376;
            viewPager = 2131822369;
        }
    }

     /**
     * 图片
     **/
    public static final class Drawable2 {
        /**
         * Every field in this class has an initializer, so all are compile-time constants and
         * inlined into callers.
         */
        public static final int SettingsActivityBackGround = 2130841817;
        /**
         * The abc_ entries run in steps of one, from 2130837504 up to 2130837589 at
         * abc_vector_test. Inserting a name between them here does not shift the others; each
         * number is fixed as written.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_action_bar_item_background_material = 2130837505;
        public static final int abc_btn_borderless_material = 2130837506;
        public static final int abc_btn_check_material = 2130837507;
        public static final int abc_btn_check_material_anim = 2130837508;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
        public static final int abc_btn_colored_material = 2130837511;
        public static final int abc_btn_default_mtrl_shape = 2130837512;
        public static final int abc_btn_radio_material = 2130837513;
        public static final int abc_btn_radio_material_anim = 2130837514;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837517;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837518;
        public static final int abc_cab_background_internal_bg = 2130837519;
        public static final int abc_cab_background_top_material = 2130837520;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837521;
        public static final int abc_control_background_material = 2130837522;
        public static final int abc_dialog_material_background = 2130837523;
        public static final int abc_edit_text_material = 2130837524;
        public static final int abc_ic_ab_back_material = 2130837525;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2130837526;
        public static final int abc_ic_clear_material = 2130837527;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837528;
        public static final int abc_ic_go_search_api_material = 2130837529;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_overflow_material = 2130837532;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837533;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837534;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837535;
        public static final int abc_ic_search_api_material = 2130837536;
        public static final int abc_ic_star_black_16dp = 2130837537;
        public static final int abc_ic_star_black_36dp = 2130837538;
        public static final int abc_ic_star_black_48dp = 2130837539;
        public static final int abc_ic_star_half_black_16dp = 2130837540;
        public static final int abc_ic_star_half_black_36dp = 2130837541;
        public static final int abc_ic_star_half_black_48dp = 2130837542;
        public static final int abc_ic_voice_search_api_material = 2130837543;
        public static final int abc_item_background_holo_dark = 2130837544;
        public static final int abc_item_background_holo_light = 2130837545;
        public static final int abc_list_divider_material = 2130837546;
        public static final int abc_list_divider_mtrl_alpha = 2130837547;
        public static final int abc_list_focused_holo = 2130837548;
        public static final int abc_list_longpressed_holo = 2130837549;
        public static final int abc_list_pressed_holo_dark = 2130837550;
        public static final int abc_list_pressed_holo_light = 2130837551;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837552;
        public static final int abc_list_selector_background_transition_holo_light = 2130837553;
        public static final int abc_list_selector_disabled_holo_dark = 2130837554;
        public static final int abc_list_selector_disabled_holo_light = 2130837555;
        public static final int abc_list_selector_holo_dark = 2130837556;
        public static final int abc_list_selector_holo_light = 2130837557;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837558;
        public static final int abc_popup_background_mtrl_mult = 2130837559;
        public static final int abc_ratingbar_indicator_material = 2130837560;
        public static final int abc_ratingbar_material = 2130837561;
        public static final int abc_ratingbar_small_material = 2130837562;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837563;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837564;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837565;
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837566;
        public static final int abc_scrubber_track_mtrl_alpha = 2130837567;
        public static final int abc_seekbar_thumb_material = 2130837568;
        public static final int abc_seekbar_tick_mark_material = 2130837569;
        public static final int abc_seekbar_track_material = 2130837570;
        public static final int abc_spinner_mtrl_am_alpha = 2130837571;
        public static final int abc_spinner_textfield_background_material = 2130837572;
        public static final int abc_switch_thumb_material = 2130837573;
        public static final int abc_switch_track_mtrl_alpha = 2130837574;
        public static final int abc_tab_indicator_material = 2130837575;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837576;
        public static final int abc_text_cursor_material = 2130837577;
        public static final int abc_text_select_handle_left_mtrl_dark = 2130837578;
        public static final int abc_text_select_handle_left_mtrl_light = 2130837579;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2130837580;
        public static final int abc_text_select_handle_middle_mtrl_light = 2130837581;
        public static final int abc_text_select_handle_right_mtrl_dark = 2130837582;
        public static final int abc_text_select_handle_right_mtrl_light = 2130837583;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837584;
        public static final int abc_textfield_default_mtrl_alpha = 2130837585;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837586;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837587;
        public static final int abc_textfield_search_material = 2130837588;
        public static final int abc_vector_test = 2130837589;
        public static final int account_bar_more = 2130837590;
        public static final int account_bar_talk = 2130837591;
        public static final int account_user_login_img = 2130837592;
        public static final int action_bar_add_bookmark_selector = 2130837593;
        public static final int action_bar_add_bookmarkdir_selector = 2130837594;
        public static final int action_bar_back_normal = 2130837595;
        public static final int action_bar_back_pressed = 2130837596;
        public static final int action_bar_back_selector = 2130837597;
        public static final int action_bar_back_white_selector = 2130837598;
        /**
         * action_bar_bg (2130841818) breaks the run of neighbouring values, 2130837598 before and
         * 2130837599 after. That fits the rule that position in this list says nothing about the
         * number.
         */
        public static final int action_bar_bg = 2130841818;
        public static final int action_bar_black_menu_normal = 2130837599;
        public static final int action_bar_black_menu_normal_pressed = 2130837600;
        public static final int action_bar_black_menu_normal_selector = 2130837601;
        public static final int action_bar_bookmark_trash = 2130837602;
        public static final int action_bar_editor_pressed = 2130837603;
        public static final int action_bar_eidtor_background = 2130837604;
        public static final int action_bar_menu_normal = 2130837605;
        public static final int action_bar_menu_normal_pressed = 2130837606;
        public static final int action_bar_menu_normal_selector = 2130837607;
        public static final int action_bar_menu_white_normal = 2130837608;
        public static final int action_bar_menu_white_selector = 2130837609;
        public static final int action_bar_white = 2130837610;
        /**
         * actionbar_xsearch_click_background (2130841819) is another value outside the surrounding
         * run. It follows action_bar_bg numerically, even though the two are not adjacent here.
         */
        public static final int actionbar_xsearch_click_background = 2130841819;
        public static final int ad_block_item_checkbox_selected = 2130837614;
        public static final int ai_apps_home_fragment_button_pressed = 2130837618;
        public static final int ai_apps_home_fragment_button_radius = 2130837619;
        public static final int ai_apps_home_fragment_button_selector = 2130837620;
        public static final int ai_apps_open_app_buttion_selector = 2130837621;
        public static final int ai_apps_open_app_button_normal = 2130837622;
        public static final int ai_apps_open_app_button_pressed = 2130837623;
        /**
         * The numbers jump from 2130837623 to 2130837872 here. Ids are not contiguous across the
         * class, so code must not loop over a numeric range to visit these drawables.
         */
        public static final int alertdialog_button_day_bg_all_selector = 2130837872;
        public static final int alertdialog_button_day_bg_left_selector = 2130837873;
        public static final int alertdialog_button_day_bg_right_selector = 2130837874;
        public static final int alertdialog_button_day_bg_selector = 2130837875;
        public static final int alertdialog_button_night_bg_all_selector = 2130837876;
        public static final int arrow_indicator = 2130837897;
        public static final int avatar_view_place_image = 2130837918;
        public static final int back_black = 2130837921;
        public static final int back_white = 2130837922;
        public static final int bba_live_ic_back = 2130837933;
        public static final int bba_live_ic_bar_exitfullscreen = 2130837934;
        public static final int bba_live_ic_bar_fullscreen = 2130837935;
        public static final int bba_live_ic_chongshi = 2130837936;
        public static final int bba_live_ic_close = 2130837937;
    }
}
