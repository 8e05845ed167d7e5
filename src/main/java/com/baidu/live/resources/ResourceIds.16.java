package com.baidu.live.resources;

/**
 * Holder for named integer constants only. The class is final and declares no instance members, so
 * code reads the values through the nested type, for example ResourceIds.Id.title.
 */
public final class ResourceIds {

    /**
     * Each initialized field here is a static final int set from a literal, so it is a
     * compile-time constant. The compiler copies the number into every class that reads it, and
     * editing a value here reaches those classes only when they are recompiled too. Such fields
     * are also valid as switch case labels.
     */
    public static final class Id {
        /**
         * Fields are listed roughly in name order, not value order, and the numbers are neither
         * contiguous nor sorted. Code must never derive one constant from another by adding or
         * subtracting an offset.
         */
        public static final int play_live_soon_bjh_title = 2131822477;
        public static final int play_live_soon_title = 2131822481;
        public static final int play_title_layout = 2131823458;
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int polymerization_container;
        public static final int polymerization_desc;
        public static final int polymerization_open;
        public static final int pop_view_container = 2131821994;
        public static final int positive_button = 2131822060;
        public static final int price = 2131824446;
        public static final int price_prompt = 2131824089;
        public static final int price_setting_divider = 2131823167;
        public static final int price_show_text = 2131823164;
        public static final int price_show_view = 2131823163;
        public static final int privilege_manager_id = 2131820920;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_author_level_exp = 2131824074;
        public static final int progress_bar = 2131822222;
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
        public static final int progress_tv;
        public static final int publish_root_view = 2131823462;
        /**
         * Value order does not follow declaration order within a group. Here pull_content is
         * 2131824380, but pull_image, declared after it, is 2131824379. The group runs pull_root
         * 2131824378, pull_image 2131824379, pull_content 2131824380, pull_text 2131824381,
         * pull_time 2131824382.
         */
        public static final int pull_content = 2131824380;
        public static final int pull_image = 2131824379;
        public static final int pull_root = 2131824378;
        public static final int pull_text = 2131824381;
        public static final int pull_time = 2131824382;
        /**
         * pull_to_refresh_footer_text 2131821647 and pull_to_refresh_progress 2131821648 are
         * consecutive. Their values lie nowhere near the pull_* group above, even though the names
         * start the same way.
         */
        public static final int pull_to_refresh_footer_text = 2131821647;
        public static final int pull_to_refresh_progress = 2131821648;
        public static final int q_answer_btn;
        public static final int q_answer_praise_count;
        public static final int q_answer_praise_icon;
        public static final int q_answer_view;
        public static final int q_user_avatar;
        public static final int q_user_list;
        public static final int q_user_name;
        public static final int question_bottom_space;
        public static final int question_content;
        public static final int question_countdoen_space;
        public static final int question_description_tv;
        public static final int question_sector_title;
        public static final int question_sector_top_space;
        public static final int question_split_line;
        public static final int radial = 2131821064;
        public static final int radio = 2131821201;
        public static final int rating_bar = 2131824542;
        public static final int rating_layout = 2131825526;
        public static final int rating_layout_viewflipper_item = 2131825529;
        public static final int rating_text = 2131824543;
        public static final int real_view = 2131824290;
        public static final int recycler_evaluate = 2131824544;
        public static final int recycler_items = 2131824547;
        public static final int recycler_list = 2131822327;
        public static final int recycler_templates = 2131824552;
        public static final int red_dot = 2131824314;
        public static final int red_dot_iv = 2131821544;
        public static final int red_packet_count_down_view;
        public static final int red_packet_time_down_view;
        public static final int refreshLayout;
        public static final int refresh_progress;
        public static final int refreshable_view = 2131820924;
        /**
         * The three relation_du_value_* fields are consecutive by value: zones 2131825052, num
         * 2131825053, text 2131825054. The fans and follow groups follow the same zones, num, text
         * pattern, starting at 2131825046 and 2131825049.
         */
        public static final int relation_du_value_num = 2131825053;
        public static final int relation_du_value_text = 2131825054;
        public static final int relation_du_value_zones = 2131825052;
        public static final int relation_fans_num = 2131825047;
        public static final int relation_fans_text = 2131825048;
        public static final int relation_fans_zones = 2131825046;
        public static final int relation_follow_num = 2131825050;
        public static final int relation_follow_text = 2131825051;
        public static final int relation_follow_zones = 2131825049;
        /**
         * releation_zones is 2131825045, one below relation_fans_zones at 2131825046. Despite the
         * different spelling, it sits just before the relation_* block by value.
         */
        public static final int releation_zones = 2131825045;
        public static final int render_b_iv_anchor_tag;
        public static final int render_b_space_anchor;
        public static final int render_b_space_guest01;
        public static final int render_b_space_guest02;
        public static final int render_b_tv_qr_code;
        public static final int report;
        public static final int report_cancel;
        public static final int reserve_b_consult_play_config_fans_view = 2131823224;
        public static final int restart = 2131821099;
        public static final int result_layout = 2131824163;
        public static final int reverse = 2131821100;
        public static final int right = 2131820975;
        public static final int rightBox = 2131824395;
        public static final int rightIcon_imageView = 2131823268;
        public static final int rightToLeft = 2131821079;
        public static final int right_arrow_icon = 2131825530;
        public static final int right_button = 2131824020;
        public static final int right_button_toast_btn_view = 2131826554;
        public static final int right_button_toast_info_view = 2131826553;
        public static final int right_button_toast_view = 2131822426;
        public static final int right_icon = 2131826480;
        public static final int right_mask;
        public static final int right_side = 2131826474;
        /**
         * right_textView and right_textview differ only in letter case. Java identifiers are
         * case-sensitive, so these are two separate constants with different values, 2131824165
         * and 2131824324, and swapping one for the other changes which number is used.
         */
        public static final int right_textView = 2131824165;
        public static final int right_text_button = 2131823431;
        public static final int right_textview = 2131824324;
        public static final int rl_audio_top_interactive_area = 2131821982;
        public static final int rl_beauty_progress;
        public static final int rl_beauty_tab;
        public static final int rl_bg = 2131821979;
        public static final int rl_filter_tab;
        public static final int rl_reservation_user_cover;
        public static final int rl_round_root_view;
        public static final int rl_seek_bar = 2131823757;
        public static final int rl_seekbar = 2131821526;
        public static final int rl_tab_select = 2131823745;
        public static final int rl_title = 2131821630;
        public static final int rl_top_open_audio;
        public static final int rl_user_list_container;
        public static final int rl_user_title = 2131821594;
        public static final int rlayout_pre_live_list_bottom;
        public static final int rlayout_pre_live_list_empty = 2131822478;
        public static final int rllayout_shoubai_bottom;
        /**
         * root is 2131821303 and rootView is 2131822197. These similar names are distinct values
         * and are not interchangeable.
         */
        public static final int root = 2131821303;
        public static final int rootView = 2131822197;
        public static final int root_view;
        public static final int roundrect = 2131823330;
        public static final int rv_pre_live_list;
        public static final int rv_publish_data_list;
        public static final int rv_red_packet_user_list;
        public static final int sans = 2131821167;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int scroll_wish_list_entry_id = 2131820930;
        public static final int scrollview_layout = 2131823441;
        /**
         * The sdk_* names do not form one numeric range. sdk_bezel_loss is 2131820931, while
         * sdk_cev_content is 2131824283.
         */
        public static final int sdk_bezel_loss = 2131820931;
        public static final int sdk_bezel_origin_margin = 2131820932;
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
        public static final int sdk_live_backbar = 2131820933;
        public static final int sdk_navigationBarHome = 2131820934;
        public static final int sdk_navigation_bar_status_bar = 2131820935;
        public static final int sdk_ph_fragment_iv_back = 2131824362;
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
        public static final int select_bg;
        public static final int select_dialog_listview = 2131821221;
        public static final int select_icon = 2131824358;
        public static final int serif = 2131821168;
        public static final int set_manager_layout;
        public static final int set_manager_textView;
        public static final int shader = 2131821162;
        public static final int share_buddle_bg = 2131820937;
        public static final int share_buddle_content = 2131820938;
        public static final int shopLottieView = 2131824992;
        public static final int shopping_icon;
        public static final int shopping_msg;
        public static final int shopping_msg_container;
        public static final int shortcut = 2131821197;
        public static final int showCustom = 2131821017;
        public static final int showHome = 2131821018;
        public static final int showTitle = 2131821019;
        public static final int silent_forever_layout;
        public static final int silent_one_week_layout;
        public static final int silent_session_layout;
        public static final int similar_question_list;
        public static final int simple_load_more_text = 2131824385;
        public static final int simple_load_progress = 2131824386;
        /**
         * space1 is 2131823588 and space2 is 2131824988. The numeric suffix says nothing about how
         * far apart the values are.
         */
        public static final int space1 = 2131823588;
        public static final int space2 = 2131824988;
        public static final int spacer = 2131821182;
        public static final int speak_lottieAnimationView;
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
        public static final int start_explain_tv;
        public static final int statebar_view = 2131824343;
        public static final int static_layout_container = 2131821548;
        public static final int status_bar_latest_event_content = 2131826469;
        public static final int status_tv;
        public static final int sticker_delete_panel_bottom_root_fl = 2131823969;
        public static final int sticker_delete_panel_bottom_tv_delete = 2131823970;
        public static final int sticker_delete_panel_left_root_fl = 2131823968;
        public static final int sticker_delete_panel_top_root_fl = 2131823966;
        public static final int sticker_delete_panel_top_tv_delete = 2131823967;
        public static final int stroke = 2131824443;
        public static final int stub_live_b_pendant_root;
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int sw_choose_close_beauty;
        public static final int switch_beauty_ability;
        public static final int tabLayout = 2131822973;
        public static final int tabMode = 2131821014;
        public static final int tab_select = 2131821524;
        public static final int tab_title_content = 2131821536;
        public static final int tabcontainer = 2131824306;
        public static final int tabcontainer_layer = 2131824307;
        public static final int tabcontainer_wrapper = 2131824304;
        public static final int tag_accessibility_actions = 2131820943;
        public static final int tag_accessibility_clickable_spans = 2131820944;
        public static final int tag_accessibility_heading = 2131820945;
        public static final int tag_accessibility_pane_title = 2131820946;
        /**
         * tag_screen_reader_focusable 2131820951 leaves a gap after tag_accessibility_pane_title
         * 2131820946. Values in this tag_* run are not a dense sequence.
         */
        public static final int tag_screen_reader_focusable = 2131820951;
        public static final int tag_transition_group = 2131820953;
        public static final int tag_unhandled_key_event_manager = 2131820954;
        public static final int tag_unhandled_key_listeners = 2131820955;
        public static final int temp = 2131824059;
        /**
         * text is 2131820956 and text2 is 2131820957, which are adjacent values. Adjacency holds
         * only for this pair and cannot be assumed for other suffixed names such as tv_text_1 and
         * tv_text_2, or space1 and space2.
         */
        public static final int text = 2131820956;
        public static final int text2 = 2131820957;
        public static final int textSpacerNoButtons = 2131821188;
        public static final int textSpacerNoTitle = 2131821187;
        public static final int text_show = 2131823178;
        public static final int textview = 2131826302;
        public static final int thin_face_shrink = 2131821538;
        public static final int thin_face_text_view = 2131821537;
        public static final int three_num_red_dot = 2131824317;
        public static final int thumbnail_iamge = 2131824346;
        public static final int time = 2131821047;
        public static final int tip_iamge = 2131824308;
        public static final int tip_text = 2131824309;
        public static final int tip_textView = 2131824164;
        public static final int tip_tv = 2131822584;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        public static final int titleLayout = 2131824996;
        public static final int title_MediumBoldTextView = 2131824019;
        public static final int title_layout = 2131822964;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_textView;
        public static final int title_view = 2131821267;
        public static final int titlebar = 2131821243;
        public static final int toast_icon = 2131824301;
        public static final int toast_message = 2131824302;
        public static final int top = 2131820977;
        public static final int topDown = 2131821080;
        public static final int topDvider = 2131824305;
        public static final int topPanel = 2131821192;
        public static final int top_navi_login = 2131824403;
        public static final int top_navi_register = 2131824402;
        public static final int top_title = 2131821632;
        public static final int topic_introduce_title_layout = 2131823444;
        public static final int tv1_live_coupon_empty = 2131824084;
        public static final int tvConsultNum;
        public static final int tvLiveEndDuPointNum;
        public static final int tvLiveEndDuPointTag;
        public static final int tvLiveEndLikeNum;
        public static final int tvLiveEndNewFansNum;
        public static final int tvLiveEndSubTitle;
        public static final int tvLiveEndTitle;
        public static final int tvLiveEndUseTime;
        public static final int tvLiveEndWatchNum;
        public static final int tvLiveEndcommentNum;
        public static final int tv_action = 2131824342;
        public static final int tv_amount = 2131824436;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
        public static final int tv_balance = 2131824452;
        public static final int tv_banned;
        public static final int tv_beauty_progress;
        public static final int tv_boost_author_level_by_consume_description = 2131824907;
        public static final int tv_boost_author_level_by_consume_icon = 2131824905;
        public static final int tv_boost_author_level_by_consume_title = 2131824906;
        public static final int tv_boost_author_level_by_interactive_description = 2131824904;
        public static final int tv_boost_author_level_by_interactive_icon = 2131824902;
        public static final int tv_boost_author_level_by_interactive_title = 2131824903;
        public static final int tv_cancel;
        public static final int tv_cash_icon;
        public static final int tv_choose_close_beauty;
        public static final int tv_choose_photo = 2131821987;
        public static final int tv_close_beauty_text;
        public static final int tv_common_load_fail = 2131824006;
        public static final int tv_common_loading_net_error = 2131824008;
        public static final int tv_confirm = 2131821512;
        public static final int tv_content = 2131823536;
        public static final int tv_count;
        public static final int tv_data_a = 2131823478;
        public static final int tv_data_b = 2131823479;
        public static final int tv_data_point = 2131823477;
        public static final int tv_data_title = 2131823476;
        public static final int tv_delete = 2131824556;
        public static final int tv_edit = 2131824555;
        public static final int tv_error = 2131821859;
        public static final int tv_filter_name_tips;
        public static final int tv_hour = 2131823496;
        public static final int tv_icon = 2131824384;
        public static final int tv_income;
        public static final int tv_input = 2131824549;
        public static final int tv_input_count = 2131824550;
        public static final int tv_item = 2131824383;
        public static final int tv_label = 2131824548;
        public static final int tv_limit = 2131824459;
        public static final int tv_live_allow_viewing = 2131824097;
        public static final int tv_live_allow_viewing_title = 2131824096;
        public static final int tv_live_discount_price = 2131824104;
        public static final int tv_live_discount_switch = 2131824100;
        public static final int tv_live_free_time = 2131824093;
        public static final int tv_live_free_time_title = 2131824092;
        public static final int tv_live_good_empty = 2131822472;
        public static final int tv_live_price = 2131824086;
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;
        public static final int tv_live_title_num = 2131823420;
        public static final int tv_live_vote_add_option = 2131823423;
        public static final int tv_minute = 2131823497;
        public static final int tv_money_num;
        public static final int tv_name;
        public static final int tv_operate = 2131824562;
        public static final int tv_order_content = 2131824536;
        public static final int tv_order_time = 2131824532;
        public static final int tv_price_intro = 2131824087;
        public static final int tv_prompt = 2131821653;
        public static final int tv_question_content;
        public static final int tv_rejection = 2131824537;
        public static final int tv_retry = 2131824434;
        public static final int tv_revoke;
        public static final int tv_rmb = 2131824435;
        public static final int tv_save = 2131824546;
        public static final int tv_second = 2131823498;
        public static final int tv_send = 2131823555;
        public static final int tv_service_time;
        /**
         * The three tv_silent_* values step by two, not one: session 2131823953, one_week
         * 2131823955, forever 2131823957. Code must not assume these fields are consecutive.
         */
        public static final int tv_silent_forever = 2131823957;
        public static final int tv_silent_one_week = 2131823955;
        public static final int tv_silent_session = 2131823953;
        public static final int tv_silent_time;
        public static final int tv_state;
        public static final int tv_stop = 2131824541;
        public static final int tv_tab_audio_name = 2131822033;
        public static final int tv_tab_date_name = 2131822034;
        public static final int tv_tab_in_service = 2131824525;
        public static final int tv_tab_service_complete = 2131824527;
        public static final int tv_tab_video_name = 2131822032;
        public static final int tv_tag;
        public static final int tv_text = 2131824561;
        /**
         * tv_text_1 is 2131823987 and tv_text_2 is 2131823988. These happen to be consecutive,
         * unlike space1 and space2.
         */
        public static final int tv_text_1 = 2131823987;
        public static final int tv_text_2 = 2131823988;
        public static final int tv_thumb;
        public static final int tv_time_info = 2131824535;
        public static final int tv_timer_num = 2131823485;
        public static final int tv_timer_tip = 2131823484;
        public static final int tv_timer_title = 2131823482;
        public static final int tv_tip = 2131824237;
        public static final int tv_title = 2131821511;
        public static final int tv_topup = 2131824453;
        public static final int tv_type = 2131824530;
        public static final int tv_user_name;
        public static final int tv_using = 2131824554;
        public static final int tv_wait_refuse = 2131824539;
        public static final int tv_wait_remind = 2131824540;
        public static final int tv_wait_start = 2131824538;
        public static final int tv_ycoin = 2131824437;
        public static final int tv_ycoin_icon;
        public static final int two_message_layout = 2131824282;
        public static final int two_num_red_dot = 2131824316;
        public static final int txt_60_second_time;
        public static final int txt_allow_viewing = 2131822460;
        public static final int txt_amount_config_input_num;
        public static final int txt_amount_config_title = 2131821558;
        public static final int txt_amount_config_unit = 2131821561;
        public static final int txt_amount_num;
        public static final int txt_amount_num_ycoin;
        public static final int txt_amount_unqualified_tip;
        public static final int txt_bottom_new_live;
        public static final int txt_cancel_play = 2131822467;
        public static final int txt_config_title;
        public static final int txt_consult_info = 2131822458;
        public static final int txt_count_config_input_num;
        public static final int txt_count_config_title = 2131821565;
        public static final int txt_count_config_unit = 2131821568;
        public static final int txt_count_unqualified_tip;
        public static final int txt_edit = 2131822465;
        public static final int txt_empty_tips = 2131822479;
        public static final int txt_has_buy_number = 2131822457;
        public static final int txt_live_status = 2131822448;
        public static final int txt_live_type = 2131822455;
        public static final int txt_live_type_price = 2131822453;
        public static final int txt_live_type_price_discount = 2131822454;
        public static final int txt_live_type_price_left = 2131822452;
        public static final int txt_live_warn = 2131822451;
        public static final int txt_minute_with_second;
        public static final int txt_new_live = 2131823843;
        public static final int txt_publish_btn;
        public static final int txt_publish_rule;
        public static final int txt_share = 2131822463;
        public static final int txt_start_play = 2131822469;
        public static final int txt_start_play_subtitle = 2131822470;
        public static final int txt_subscribe_number = 2131822456;
        public static final int txt_time_start = 2131822459;
        public static final int txt_title = 2131822188;
        public static final int txt_total_count;
        public static final int txt_user_get_amount;
        public static final int txt_user_name;
        public static final int txt_user_red_packet_amount;
        public static final int txt_user_red_packet_amount_ycoin;
        public static final int txt_user_red_packet_count;
        public static final int unban_textView;
        /**
         * At 2131827138 this is the largest value in the class. It leaves 2147483647 - 2131827138
         * = 15656509 before Integer.MAX_VALUE. Any arithmetic that adds large offsets to these
         * values can therefore wrap around to negative numbers.
         */
        public static final int unchecked = 2131827138;
        public static final int under_live_view_panel;
        public static final int uniform = 2131821036;
        public static final int unlogin_layout = 2131824396;
        public static final int unlogin_view = 2131824401;
        public static final int unlogin_view_stub = 2131824397;
        public static final int up = 2131820969;
        public static final int updateHorizontal_textView = 2131824375;
        public static final int updateVertical_textView = 2131824377;
        public static final int useLogo = 2131821020;
        public static final int useTime_layout = 2131823122;
        public static final int userHead_layout;
        public static final int user_avatar;
        public static final int user_name;
        public static final int user_nick;
        public static final int user_portrait;
        public static final int user_source;
        /**
         * username_textView and user_name are separate fields with different names. Code must use
         * the exact identifier it needs.
         */
        public static final int username_textView;
        public static final int v_author_level_badge;
        public static final int v_level_area_bg = 2131824893;
        public static final int v_title_divider = 2131824050;
        public static final int value_seekbar;
        public static final int vertical_border_view = 2131824371;
        public static final int vertical_split_line = 2131823899;
        public static final int vertical_view = 2131824376;
        /**
         * viewPager 2131822369, view_pager 2131822328, viewpager 2131824528 and vp 2131824167 are
         * four separate constants. A lookup using one of them does not match a value stored under
         * another.
         */
        public static final int viewPager = 2131822369;
        public static final int view_amount_config_bottom_line;
        public static final int view_audio_title_red = 2131822035;
        public static final int view_beauty_tab_line;
        public static final int view_bottom_line;
        public static final int view_count_config_bottom_line;
        public static final int view_date_title_red = 2131822036;
        public static final int view_filter_tab_line;
        public static final int view_navigation_bar = 2131824333;
        public static final int view_pager = 2131822328;
        public static final int view_recycler;
        public static final int view_seek_bar;
        public static final int view_status_bar = 2131824387;
        public static final int view_titlebar_bottom_line = 2131823432;
        public static final int viewpager = 2131824528;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        /**
         * The vote_* fields share a prefix but are not one contiguous run. For example, vote_text
         * is 2131823226 and vote_live_master_item_iv_expand is 2131824126, while most of the
         * others fall between 2131822903 and 2131822921.
         */
        public static final int vote_card_layout = 2131822918;
        public static final int vote_change = 2131822910;
        public static final int vote_del = 2131822909;
        public static final int vote_entry_count;
        public static final int vote_entry_layout = 2131823844;
        public static final int vote_item_view = 2131822903;
        public static final int vote_join = 2131822906;
        public static final int vote_list_recycle = 2131822921;
        public static final int vote_live_master_item_iv_expand = 2131824126;
        public static final int vote_live_master_item_root_btn = 2131822908;
        public static final int vote_option = 2131822914;
        public static final int vote_option_list = 2131822907;
        public static final int vote_progress = 2131822913;
        public static final int vote_publish = 2131822911;
        public static final int vote_rate = 2131822915;
        public static final int vote_tag = 2131822905;
        public static final int vote_text = 2131823226;
        public static final int vote_title = 2131822904;
        public static final int vote_view = 2131822912;
        public static final int vp = 2131824167;
        public static final int vp_detail_pager;
        public static final int vp_emotion_type = 2131821663;
        public static final int vt_live_price_layout = 2131823437;
        public static final int watchNum_layout = 2131823124;
        public static final int waterMarkLy = 2131826330;
        public static final int web_layout_container;
        public static final int widget_b_banner_indicator;
        public static final int widget_b_banner_viewpager;
        /**
         * widget_b_fans_medal_iv_medal 2131823261 and widget_b_fans_medal_tv_name 2131823262 are
         * consecutive and are the only fans_medal entries here.
         */
        public static final int widget_b_fans_medal_iv_medal = 2131823261;
        public static final int widget_b_fans_medal_tv_name = 2131823262;
        /**
         * widget_b_live_cover_iv 2131821980 and widget_b_live_cover_layer_iv 2131821981 are
         * adjacent. widget_b_live_cover_iv_empty 2131827083 and widget_b_live_cover_tv_change
         * 2131827084, declared between and after them, are far away.
         */
        public static final int widget_b_live_cover_iv = 2131821980;
        public static final int widget_b_live_cover_iv_empty = 2131827083;
        public static final int widget_b_live_cover_layer_iv = 2131821981;
        public static final int widget_b_live_cover_tv_change = 2131827084;
        public static final int widget_b_locate_iv = 2131827081;
        public static final int widget_b_locate_tv = 2131827082;
        /**
         * The widget_b_price_input_* fields do not sit together by value. et_discount is
         * 2131822042, while rmb is 2131827085 and et_price is 2131827086. Sharing a name prefix
         * never implies neighboring numbers.
         */
        public static final int widget_b_price_input_et_discount = 2131822042;
        public static final int widget_b_price_input_et_price = 2131827086;
        public static final int widget_b_price_input_rmb = 2131827085;
        public static final int widget_navi_back_button = 2131824405;
        public static final int withText = 2131821117;
        public static final int wrap = 2131820991;
        public static final int wrap_content = 2131821037;
        public static final int wv_right_content = 2131823470;
        public static final int yes = 2131824295;
    }
}
