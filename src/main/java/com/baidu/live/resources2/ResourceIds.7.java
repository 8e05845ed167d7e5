package com.baidu.live.resources2;

/**
 * Holds the int identifiers in one nested group. Every field here with a literal initializer is a
 * compile-time constant, so javac copies its number into each class that reads it. A changed value
 * only reaches callers once they are recompiled as well.
 */
public final class ResourceIds {

    /**
     * Entries are sorted by name in code-point order, not by value. Capitals sort before lowercase
     * letters and before '_', so mAnchorPortrait comes ahead of main_duration_text, and
     * navigationBar comes ahead of navigation_bar_content_layout. Every number shown is positive
     * and below Integer.MAX_VALUE (2147483647). A caller using 0 or -1 to mean "no id" therefore
     * never matches one of these values. Because the values are constants, they can serve as
     * switch case labels. Two labels in one switch that resolve to the same number stop that
     * switch from compiling.
     */
    public static final class Id {
        public static final int liveshow_replay_first_line = 2131825595;
        /**
         * Position in the list says nothing about the numbers. This entry (2131825593) sits
         * between liveshow_replay_first_line (2131825595) and liveshow_replay_second_line
         * (2131825596), yet it is lower than both. An id's neighbour cannot be found by adding or
         * subtracting 1.
         */
        public static final int liveshow_replay_lottie = 2131825593;
        public static final int liveshow_replay_second_line = 2131825596;
        public static final int liveshow_report = 2131825077;
        public static final int liveshow_room_manager_badge = 2131825039;
        /**
         * Values can also jump far between adjacent names. This one is 2131820852, while the entry
         * above it is 2131825039, a gap of 4187.
         */
        public static final int liveshow_send_msg = 2131820852;
        public static final int liveshow_shop_right_pendant_container = 2131820853;
        public static final int liveshow_shop_right_pendant_guide = 2131820854;
        public static final int liveshow_shopping_cmp_goods_pop = 2131820855;
        public static final int liveshow_shopping_goods_pop_action_large = 2131824805;
        public static final int liveshow_shopping_goods_pop_container_large2 = 2131825027;
        public static final int liveshow_shopping_goods_pop_image_large = 2131824799;
        public static final int liveshow_shopping_goods_pop_price_large = 2131824804;
        public static final int liveshow_shopping_ranking_entrance = 2131820856;
        public static final int liveshow_shopping_subject_entrance_container = 2131825028;
        public static final int liveshow_shopping_subject_entrance_fold = 2131826244;
        public static final int liveshow_shopping_subject_entrance_title = 2131826243;
        public static final int liveshow_shopping_subject_entrance_title_prefix = 2131826242;
        public static final int liveshow_shopping_subject_pop_layout = 2131826246;
        public static final int liveshow_shopping_subject_popup_content = 2131826248;
        public static final int liveshow_shopping_subject_popup_root = 2131826245;
        public static final int liveshow_shopping_subject_popup_title = 2131826247;
        public static final int liveshow_shopping_tips = 2131820857;
        public static final int liveshow_shopping_top_bar_authorview = 2131820858;
        public static final int liveshow_shopping_top_bar_certification = 2131820859;
        public static final int liveshow_shortcut_chat = 2131826214;
        public static final int liveshow_shortcut_chat_layout = 2131826251;
        public static final int liveshow_shortcut_chat_ll = 2131826212;
        public static final int liveshow_shortcut_chat_text = 2131826252;
        public static final int liveshow_shortcut_chat_view = 2131826250;
        public static final int liveshow_tab_collection_container = 2131825099;
        public static final int liveshow_tab_driver = 2131825165;
        public static final int liveshow_tag_layout = 2131825914;
        public static final int liveshow_title = 2131826327;
        public static final int liveshow_title_back_ly = 2131826325;
        public static final int liveshow_top_bar = 2131820862;
        public static final int liveshow_top_bar_authen_info = 2131820863;
        public static final int liveshow_top_bar_authorview = 2131820864;
        public static final int liveshow_top_bar_authorview_new = 2131820865;
        public static final int liveshow_top_bar_bg = 2131820866;
        public static final int liveshow_top_bar_consult_authorview = 2131820867;
        public static final int liveshow_top_bar_consult_authorview_new = 2131820868;
        public static final int liveshow_top_bar_live_title_horizontal = 2131820869;
        public static final int liveshow_top_bar_live_title_horizontal_consult = 2131820870;
        public static final int liveshow_top_bar_live_title_horizontal_new = 2131820871;
        public static final int liveshow_top_bar_live_title_new_media = 2131820872;
        public static final int liveshow_top_bar_liveinfo = 2131820873;
        public static final int liveshow_top_bar_liveinfo_new = 2131820874;
        public static final int liveshow_top_bar_more_livetv = 2131820875;
        public static final int liveshow_top_bar_online_audience_view = 2131820876;
        public static final int liveshow_top_bar_pay_group_tips = 2131820877;
        public static final int liveshow_top_bar_task_sdk_root_view = 2131820878;
        public static final int liveshow_top_bar_viewer_number = 2131820879;
        public static final int liveshow_top_bar_water_mark = 2131820880;
        public static final int liveshow_top_replay_icon = 2131820881;
        public static final int liveshow_top_shadow = 2131825869;
        public static final int liveshow_topbar = 2131820882;
        public static final int liveshow_topbar_online_audience_view_container = 2131826322;
        public static final int liveshow_topbar_online_audience_view_list = 2131826323;
        public static final int liveshow_treasure_chest_pendant = 2131820883;
        public static final int liveshow_unread_msg_num_tv = 2131825089;
        public static final int liveshow_video_no_playback_view = 2131826351;
        public static final int liveshow_video_resolution_btn = 2131825162;
        public static final int liveshow_video_to_playback_view = 2131826352;
        public static final int liveshow_view_seekbar = 2131826198;
        public static final int liveshow_viewer_num = 2131825916;
        public static final int liveshow_viewer_num_tv = 2131826350;
        public static final int liveshow_viewpager = 2131825166;
        public static final int liveshow_voice_banner = 2131820884;
        public static final int liveshow_wait_replay_root = 2131825588;
        public static final int liveshow_water_mark_id = 2131826332;
        public static final int liveshow_water_mark_text = 2131826331;
        public static final int ll = 2131824449;
        public static final int ll_amount_config_main_content_container = 2131821557;
        public static final int ll_count_config_main_content_container = 2131821564;
        public static final int load_more_load_end_view = 2131821654;
        public static final int load_more_load_fail_view = 2131821652;
        public static final int load_more_loading_view = 2131821646;
        public static final int loading = 2131821045;
        public static final int loading_anim_ellipsis = 2131824313;
        public static final int loading_animate_view = 2131824312;
        public static final int loading_progress = 2131821650;
        public static final int loading_text = 2131821651;
        public static final int loading_view = 2131821951;
        public static final int lottie_layer_name = 2131820887;
        public static final int lv = 2131823334;
        public static final int lv_menu = 2131824997;
        /**
         * This group of names starts with 'm' followed by a capital letter. Under code-point order
         * it lands before main_duration_text, because 'A' through 'Z' sort ahead of 'a'.
         */
        public static final int mAnchorPortrait = 2131825207;
        public static final int mBottomLine = 2131826205;
        public static final int mBtnPublish = 2131825217;
        public static final int mBtnPublishEc = 2131826204;
        public static final int mClOpPaint = 2131826216;
        public static final int mDialogLayout = 2131825205;
        public static final int mEcQuestionTag = 2131826206;
        public static final int mEmotionLayout = 2131825608;
        public static final int mEtInputBox = 2131825212;
        public static final int mImagePickLayout = 2131825600;
        public static final int mInputLayout = 2131825206;
        public static final int mIvAudio = 2131825603;
        public static final int mIvImageDel = 2131825602;
        public static final int mIvImagePick = 2131825605;
        public static final int mIvImageSend = 2131825601;
        public static final int mIvSwitcher = 2131825604;
        public static final int mNoticeClose = 2131826202;
        public static final int mNoticeLayout = 2131826201;
        public static final int mNoticeText = 2131826203;
        public static final int mPlaceHolder = 2131825221;
        public static final int mQuestionTag = 2131825209;
        public static final int mQuestionTips = 2131825210;
        public static final int mTopLine = 2131826215;
        public static final int mTvLengthHint = 2131826217;
        public static final int mTvMinLengthText = 2131825213;
        public static final int mTxvNumber = 2131825606;
        public static final int mUserPortrait = 2131825208;
        public static final int mWordsConsult = 2131826218;
        /**
         * The main_* names begin here, after every m-plus-capital name above.
         */
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        public static final int media_actions = 2131826470;
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int monospace = 2131821166;
        public static final int moreLiveLy = 2131826318;
        public static final int more_item1 = 2131824334;
        public static final int more_item2 = 2131824335;
        public static final int more_num_red_dot = 2131824318;
        public static final int more_num_red_dot_bg = 2131824319;
        public static final int more_num_white_dot_center = 2131824320;
        public static final int more_num_white_dot_left = 2131824321;
        public static final int more_num_white_dot_right = 2131824322;
        public static final int msg_background = 2131823265;
        public static final int msg_center_tab_title_id = 2131820888;
        public static final int msg_image = 2131823269;
        public static final int msg_text = 2131822773;
        public static final int multiply = 2131821031;
        public static final int navi_right_button = 2131824323;
        public static final int navigationBar = 2131824389;
        public static final int navigationBarCreateGroupBtn = 2131824406;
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
        public static final int new_icon;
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
        /**
         * off (2131827140) and on (2131827139) run in the opposite order to their names. The
         * values go down while the names go up.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int one_num_red_dot = 2131824315;
        public static final int outter_layout = 2131823267;
        public static final int packed = 2131820992;
        /**
         * palybackView (2131826314) and playbackView (2131825918) further down are two separate
         * constants with different numbers. Code that names one where the other is meant still
         * compiles.
         */
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        /**
         * parent and parentPanel are distinct ids (2131820988 and 2131821183). One name being a
         * prefix of the other links nothing.
         */
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        public static final int pb_more = 2131824328;
        public static final int pb_more_text = 2131824332;
        public static final int pb_more_top_extra_view = 2131824329;
        public static final int pb_more_view = 2131824331;
        public static final int pb_more_view_top_line = 2131824330;
        public static final int pb_timer;
        public static final int percent = 2131820989;
        public static final int person_web_content_layout = 2131823990;
        public static final int play_error_layout_retry = 2131821858;
        /**
         * Distinct from palybackView above, despite the near-identical spelling.
         */
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int positive_button = 2131822060;
        public static final int price = 2131824446;
        public static final int privilege_manager_id = 2131820920;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_author_level_exp;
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
        /**
         * Spelled releation_zones, unlike the relation_* entries around it. Callers must use that
         * spelling, and respelling it would break every reference.
         */
        public static final int releation_zones = 2131825045;
        public static final int restart = 2131821099;
        public static final int result_layout = 2131824163;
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
        /**
         * right_textView and right_textview differ only by the case of one letter. Java
         * identifiers are case-sensitive, so these are two constants: 2131824165 here and
         * 2131824324 below.
         */
        public static final int right_textView = 2131824165;
        /**
         * Lowercase twin of right_textView above, with a different value.
         */
        public static final int right_textview = 2131824324;
        /**
         * root, rootView and root_view are three separate ids (2131821303, 2131822197,
         * 2131821581). A lookup with one will not find a view tagged with another.
         */
        public static final int root = 2131821303;
        public static final int rootView = 2131822197;
        public static final int root_view = 2131821581;
        /**
         * Sorts after root_view because 'o' precedes 'u' in code-point order, even though '_'
         * sorts before lowercase letters.
         */
        public static final int roundrect = 2131823330;
        public static final int sans = 2131821167;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int scroll_wish_list_entry_id = 2131820930;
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
        public static final int serif = 2131821168;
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
        /**
         * space1 and space2 are far apart in value (2131823588 and 2131824988). The numeric suffix
         * implies no numeric relation between the ids.
         */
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
        public static final int status_bar_latest_event_content = 2131826469;
        public static final int stroke = 2131824443;
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int tabLayout = 2131822973;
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
        public static final int time = 2131821047;
        /**
         * Spelled tip_iamge. References must match it exactly.
         */
        public static final int tip_iamge = 2131824308;
        public static final int tip_text = 2131824309;
        public static final int tip_textView = 2131824164;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        /**
         * titleLayout (2131824996) and title_layout (2131822964) below are different constants.
         * Swapping one for the other compiles without complaint.
         */
        public static final int titleLayout = 2131824996;
        /**
         * Underscore form, distinct from titleLayout above.
         */
        public static final int title_layout = 2131822964;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_view = 2131821267;
        public static final int toast_icon = 2131824301;
        public static final int toast_message = 2131824302;
        public static final int top = 2131820977;
        /**
         * Spelled topDvider. References must use that spelling.
         */
        public static final int topDvider = 2131824305;
        public static final int topPanel = 2131821192;
        public static final int top_navi_login = 2131824403;
        public static final int top_navi_register = 2131824402;
        public static final int tv_action = 2131824342;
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
        public static final int tv_content = 2131823536;
        public static final int tv_data_a;
        public static final int tv_data_b;
        public static final int tv_data_point;
        public static final int tv_data_title;
        public static final int tv_error = 2131821859;
        public static final int tv_icon = 2131824384;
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
        /**
         * tv_text, tv_text_1 and tv_text_2 are three independent ids. tv_text (2131824561) is
         * higher than both numbered ones (2131823987 and 2131823988).
         */
        public static final int tv_text_1 = 2131823987;
        public static final int tv_text_2 = 2131823988;
        public static final int tv_timer_num;
        public static final int tv_timer_tip;
        public static final int tv_timer_title;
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
        /**
         * The three unlogin_* entries sort as unlogin_layout, unlogin_view, unlogin_view_stub.
         * Their values do not follow that order (2131824396, 2131824401, 2131824397).
         */
        public static final int unlogin_view_stub = 2131824397;
        public static final int up = 2131820969;
        public static final int v_level_area_bg = 2131824893;
        public static final int view_navigation_bar = 2131824333;
        public static final int view_pager = 2131822328;
        public static final int view_status_bar = 2131824387;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        public static final int vp = 2131824167;
        public static final int vp_emotion_type = 2131821663;
        public static final int waterMarkLy = 2131826330;
        public static final int widget_b_fans_medal_iv_medal = 2131823261;
        public static final int widget_b_fans_medal_tv_name = 2131823262;
        public static final int widget_navi_back_button = 2131824405;
        public static final int wrap = 2131820991;
        /**
         * wrap and wrap_content are separate constants (2131820991 and 2131821037). Like the other
         * prefix pairs in this list, the shared start says nothing about their values.
         */
        public static final int wrap_content = 2131821037;
        public static final int yes = 2131824295;
    }
}
