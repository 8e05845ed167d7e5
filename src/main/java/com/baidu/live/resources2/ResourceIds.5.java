package com.baidu.live.resources2;

/**
 * Holds only integer constants, grouped by nested class, so callers refer to each value by name
 * instead of by number.
 */
public final class ResourceIds {

    /**
     * Each field initialised with a literal is a compile-time constant. Java copies its value into
     * every class that reads it, so changing a number here reaches callers only after they are
     * recompiled too.
     */
    public static final class Id {
        /**
         * Because these are compile-time constants, they can be used as switch case labels. Two
         * names given the same number would make such a switch fail to compile.
         */
        public static final int accessibility_custom_action_9 = 2131820583;
        /**
         * Values are neither contiguous nor sorted by name. account_action_zones is 2131825056 and
         * account_action_zones_view is 2131825057, but account_action_zones_mask_1, declared
         * between them, is 2131825066. Lookups must go by name, never by offset from a neighbour.
         */
        public static final int account_action_zones = 2131825056;
        public static final int account_action_zones_mask_1 = 2131825066;
        public static final int account_action_zones_mask_homepage = 2131825068;
        public static final int account_action_zones_view = 2131825057;
        public static final int account_chat_view = 2131825059;
        /**
         * account_chat_zones (2131825058) sits one below account_chat_view (2131825059) even
         * though it is declared after it. Declaration order says nothing about numeric order.
         */
        public static final int account_chat_zones = 2131825058;
        public static final int account_follow_progress_bar = 2131825064;
        public static final int account_follow_view = 2131825063;
        public static final int account_follow_zones = 2131825062;
        public static final int account_gender = 2131825037;
        public static final int account_homepage = 2131825060;
        public static final int account_homepage_view = 2131825061;
        public static final int account_mute_text = 2131825075;
        public static final int account_report_text = 2131825078;
        public static final int account_report_zones = 2131825076;
        public static final int account_signature_text = 2131825043;
        public static final int account_user_img = 2131825073;
        public static final int account_user_img_parent = 2131825072;
        public static final int account_user_info_zones = 2131825034;
        public static final int account_user_name = 2131825036;
        public static final int account_user_name_zones = 2131825035;
        public static final int act_b_fans_root = 2131823083;
        public static final int action0 = 2131826467;
        public static final int action_bar = 2131821207;
        public static final int action_bar_activity_content = 2131820584;
        public static final int action_bar_container = 2131821206;
        public static final int action_bar_root = 2131821202;
        public static final int action_bar_spinner = 2131820585;
        public static final int action_bar_subtitle = 2131821173;
        public static final int action_bar_title = 2131821172;
        public static final int action_container = 2131826464;
        public static final int action_context_bar = 2131821208;
        public static final int action_divider = 2131826471;
        public static final int action_image = 2131826465;
        public static final int action_menu_divider = 2131820586;
        public static final int action_menu_presenter = 2131820587;
        public static final int action_mode_bar = 2131821204;
        public static final int action_mode_bar_stub = 2131821203;
        public static final int action_mode_close_button = 2131821174;
        public static final int action_record = 2131824458;
        public static final int action_rule = 2131824456;
        public static final int action_send = 2131824448;
        public static final int action_text = 2131826466;
        public static final int actions = 2131826478;
        public static final int active_view_pager;
        public static final int activity_chooser_view_content = 2131821175;
        public static final int add = 2131821030;
        public static final int ala_active_view_data;
        public static final int ala_active_view_position;
        public static final int ala_attention_tip_content_btn = 2131824279;
        public static final int ala_attention_tip_content_divider = 2131824278;
        public static final int ala_attention_tip_content_img = 2131824277;
        public static final int ala_attention_tip_content_layout = 2131824274;
        public static final int ala_attention_tip_content_tip = 2131824276;
        public static final int ala_attention_tip_content_title = 2131824275;
        public static final int ala_attention_tip_root = 2131824273;
        public static final int ala_empty_view_img = 2131824310;
        public static final int ala_empty_view_text = 2131824311;
        public static final int ala_live_active_view_img;
        public static final int ala_live_guest_listview = 2131823631;
        public static final int ala_live_include_header_nav = 2131822934;
        public static final int ala_live_room_audience_charm_count;
        public static final int ala_live_room_audience_header_img;
        public static final int ala_live_room_audience_pendant;
        public static final int ala_live_room_host_header_stub = 2131820593;
        public static final int ala_live_room_pk_panel = 2131820594;
        public static final int ala_live_room_stream_view = 2131820595;
        public static final int ala_liveroom_active_view;
        public static final int ala_liveroom_audience;
        public static final int ala_liveroom_audience_count_layout = 2131820598;
        public static final int ala_liveroom_audience_end_view = 2131820599;
        public static final int ala_liveroom_bottom_operation = 2131820600;
        public static final int ala_liveroom_charmview = 2131820601;
        public static final int ala_liveroom_fans_entry;
        public static final int ala_liveroom_guard_image_hand;
        public static final int ala_liveroom_guard_image_line = 2131823869;
        public static final int ala_liveroom_guard_text_msg = 2131823870;
        public static final int ala_liveroom_guardthrone = 2131820602;
        public static final int ala_liveroom_hostheader;
        public static final int ala_liveroom_hostheader_address;
        public static final int ala_liveroom_hostheader_attention;
        public static final int ala_liveroom_hostheader_guest;
        public static final int ala_liveroom_hostheader_image;
        public static final int ala_liveroom_hostheader_info = 2131824071;
        public static final int ala_liveroom_msg_list = 2131820604;
        public static final int ala_liveroom_msg_list_root = 2131820605;
        public static final int ala_liveroom_msg_list_root_landscape = 2131820606;
        public static final int ala_liveroom_player_container_view = 2131820607;
        public static final int ala_liveroom_ranklist = 2131820608;
        public static final int ala_liveroom_right_operation = 2131820609;
        public static final int ala_liveroom_top_operation = 2131820610;
        public static final int ala_liveroom_water_mark = 2131820611;
        public static final int ala_liveroom_watermark_starttime;
        public static final int ala_liveroom_watermark_uname;
        public static final int ala_sdk_cancel = 2131823834;
        public static final int ala_sdk_qq = 2131823829;
        public static final int ala_sdk_qq_container;
        public static final int ala_sdk_qq_title = 2131823830;
        public static final int ala_sdk_share_landscape_container = 2131823821;
        public static final int ala_sdk_sina = 2131823832;
        public static final int ala_sdk_sina_container;
        public static final int ala_sdk_sina_title = 2131823833;
        public static final int ala_sdk_timeline_container;
        public static final int ala_sdk_weixin_container;
        public static final int ala_sdk_weixin_share = 2131823823;
        public static final int ala_sdk_weixin_timeline = 2131823826;
        public static final int ala_sdk_weixin_timeline_title = 2131823827;
        public static final int ala_sdk_weixin_title = 2131823824;
        public static final int acw = 2131821164;
        public static final int cw = 2131821165;
        /**
         * These four values follow the string order of their suffixes, not the numeric order.
         * cw_90 is 2131821131, one above cw_270 at 2131821130. The number in a suffix cannot be
         * recovered from an id by arithmetic.
         */
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int alertTitle = 2131821194;
        public static final int alwaysScroll = 2131821160;
        public static final int async = 2131821081;
        public static final int audienceNumberTv = 2131826329;
        public static final int authen_info_pop_tv = 2131826306;
        public static final int authen_info_view = 2131826304;
        public static final int authen_info_view_text = 2131826305;
        public static final int authorview_authentication_layout = 2131825524;
        public static final int authorview_authentication_layout_viewflipper_item = 2131825527;
        public static final int avatar_describe_all;
        public static final int avatar_describe_viewflipper;
        public static final int back = 2131825105;
        public static final int backBtn = 2131826326;
        public static final int backbar_theme_dark = 2131821038;
        public static final int backbar_theme_light = 2131821039;
        public static final int badge = 2131824447;
        public static final int badge_view = 2131820617;
        public static final int bdDialog_divider_line = 2131824292;
        public static final int bdvideoplayer_seekbar = 2131820618;
        public static final int bg_view = 2131823264;
        public static final int blocking = 2131821082;
        public static final int bold = 2131821169;
        public static final int bottom = 2131820972;
        public static final int bottom_line = 2131822269;
        public static final int broadcast = 2131824445;
        public static final int bt_retry = 2131821860;
        public static final int btn_cancel = 2131821262;
        public static final int btn_panel = 2131822055;
        public static final int btn_send = 2131823554;
        public static final int bubble_arrow_down = 2131821884;
        public static final int bubble_arrow_left = 2131821880;
        public static final int bubble_arrow_right = 2131821885;
        public static final int bubble_arrow_up = 2131821879;
        public static final int bubble_btn = 2131821883;
        public static final int bubble_content = 2131821881;
        public static final int bubble_root = 2131821878;
        public static final int bubble_text = 2131821882;
        public static final int buttonPanel = 2131821181;
        public static final int cancel_action = 2131826468;
        public static final int center = 2131820980;
        public static final int centerBox = 2131824394;
        public static final int centerCrop = 2131821085;
        public static final int centerInside = 2131821086;
        public static final int center_img = 2131824400;
        public static final int center_img_box = 2131824398;
        public static final int center_text = 2131824399;
        public static final int check_detail_view = 2131824340;
        public static final int checkbox = 2131821200;
        /**
         * This is the largest value in the list. It leaves 2147483647 - 2131827137 = 15656510 of
         * headroom below Integer.MAX_VALUE, so adding a larger offset to any id here wraps to a
         * negative int.
         */
        public static final int checked = 2131827137;
        public static final int chronometer = 2131826475;
        public static final int collection_item_avatar = 2131825183;
        public static final int collection_item_container = 2131825172;
        public static final int collection_item_poster = 2131825173;
        public static final int collection_item_space = 2131825182;
        public static final int collection_item_status = 2131825181;
        /**
         * Declared before collection_item_tag_img, yet its value is one higher (2131825176 against
         * 2131825175). Sorting by field position and sorting by value give different orders.
         */
        public static final int collection_item_tag_img_ani = 2131825176;
        public static final int collection_item_tag_img = 2131825175;
        public static final int collection_item_tag_layout = 2131825174;
        public static final int collection_item_tag_text = 2131825177;
        public static final int collection_item_title = 2131825180;
        public static final int collection_item_view_shadow = 2131825179;
        /**
         * collection_item_num (2131825178) falls between collection_item_tag_text (2131825177) and
         * collection_item_view_shadow (2131825179). Code that walks the collection_item_ ids as a
         * numeric range would pick it up, even though its name breaks the alphabetical run.
         */
        public static final int collection_item_num = 2131825178;
        public static final int collection_item_username = 2131825184;
        public static final int common = 2131821161;
        public static final int condition = 2131824440;
        public static final int consult_custom_fans_member_iv_avatar = 2131822951;
        public static final int consult_custom_fans_member_medal_view = 2131822953;
        public static final int consult_custom_fans_member_tv_close_value = 2131822954;
        public static final int consult_custom_fans_member_tv_index = 2131822950;
        public static final int consult_custom_fans_member_tv_name = 2131822952;
        public static final int consult_dialog_b_fans_iv_avatar = 2131822965;
        public static final int consult_dialog_b_fans_iv_group_chat = 2131822971;
        /**
         * Ids for one dialog are spread across a narrow band, 2131822965 to 2131822977, with
         * 2131822973 unused here. A range test over that band would admit a value no field in this
         * list holds.
         */
        public static final int consult_dialog_b_fans_iv_group_chat_arrow = 2131822972;
        public static final int consult_dialog_b_fans_iv_qa = 2131822969;
        public static final int consult_dialog_b_fans_split = 2131822976;
        public static final int consult_dialog_b_fans_tv_edit_fans_name = 2131822968;
        public static final int consult_dialog_b_fans_tv_fans_anchor_name = 2131822967;
        public static final int consult_dialog_b_fans_tv_func_notify = 2131822970;
        public static final int consult_dialog_b_fans_tv_name = 2131822966;
        public static final int consult_dialog_b_fans_tv_tab_member = 2131822975;
        public static final int consult_dialog_b_fans_tv_tab_task = 2131822974;
        public static final int consult_dialog_b_fans_view_pager = 2131822977;
        public static final int consult_hostNameLy = 2131825517;
        public static final int consult_item_fans_task_iv_icon = 2131822990;
        public static final int consult_item_fans_task_tv_desc = 2131822992;
        public static final int consult_item_fans_task_tv_participate = 2131822993;
        public static final int consult_item_fans_task_tv_title = 2131822991;
        public static final int consult_rating_soc = 2131825227;
        public static final int consult_rating_star = 2131825226;
        public static final int consult_times = 2131825228;
        public static final int container_layout = 2131823263;
        public static final int content = 2131821042;
        public static final int contentPanel = 2131821184;
        public static final int contentView = 2131824388;
        public static final int content_layout = 2131822126;
        public static final int coordinatorScrollView = 2131822963;
        public static final int count = 2131821163;
        public static final int custom = 2131821191;
        public static final int customPanel = 2131821190;
        public static final int custom_b_fans_name_edit_bg_input = 2131822958;
        public static final int custom_b_fans_name_edit_et_input = 2131822959;
        public static final int custom_b_fans_name_edit_iv_delete = 2131822960;
        public static final int custom_b_fans_name_edit_tv_modify_error_hint = 2131822961;
        public static final int custom_b_fans_name_edit_tv_red_hint = 2131822962;
        public static final int custom_b_fans_name_edit_tv_title = 2131822957;
        public static final int custom_loading_progress = 2131824296;
        public static final int custom_loading_text = 2131824297;
        public static final int decor_content_parent = 2131821205;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        public static final int dialog_b_fans_name_edit_view = 2131823084;
        public static final int dialog_b_fans_name_input_et = 2131823077;
        public static final int dialog_b_fans_name_input_tv_save = 2131823078;
        public static final int dialog_body = 2131824289;
        public static final int dialog_button = 2131822047;
        public static final int dialog_content = 2131824291;
        public static final int dialog_customPanel = 2131822053;
        public static final int dialog_custom_content = 2131822054;
        public static final int dialog_icon = 2131822049;
        public static final int dialog_image = 2131824288;
        public static final int dialog_item_btn = 2131824300;
        public static final int dialog_message = 2131822052;
        public static final int dialog_message_content = 2131821673;
        public static final int dialog_root = 2131822048;
        public static final int dialog_title = 2131822050;
        public static final int dialog_title_list = 2131824298;
        public static final int disabled = 2131821120;
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_data;
        public static final int divider_info = 2131824457;
        public static final int divider_timer;
        public static final int divider_yes_no_button = 2131824294;
        public static final int dot_container;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        public static final int empty = 2131821043;
        public static final int emptyView = 2131822981;
        public static final int empty_view = 2131821904;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int errorView = 2131822980;
        public static final int et_amount_config_input_num = 2131821559;
        public static final int et_count_config_input_num = 2131821566;
        public static final int ev_input = 2131824460;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int fans_group_rank_card_layout = 2131822978;
        public static final int fans_group_rank_footer_tips = 2131823081;
        public static final int fans_group_rank_list_recycle = 2131822979;
        public static final int fans_group_rank_num = 2131823082;
        public static final int fans_group_task_card_layout = 2131822982;
        public static final int fans_group_task_list_recycle = 2131822983;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feed_viewpager = 2131820646;
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int floating_view_close = 2131824303;
        public static final int focusCrop = 2131821092;
        public static final int footer = 2131824439;
        public static final int forever = 2131821083;
        public static final int fragment_container_view_tag = 2131820649;
        public static final int gone = 2131820978;
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        public static final int group_divider = 2131821196;
        public static final int guardClubEnter_imageView;
        public static final int guard_club_entry_id = 2131820657;
        public static final int guard_empty_center_view = 2131823868;
        public static final int guide_rename_view = 2131820658;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int hostNameLy = 2131823309;
        public static final int ic_icon = 2131824433;
        public static final int icon = 2131821180;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_list = 2131822326;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int img_back = 2131824348;
        public static final int img_item = 2131822324;
        public static final int immersion_fragment_root_view = 2131820662;
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        /**
         * include_b_common_header_tv_title (2131823091) is below
         * include_b_common_header_space_right (2131823092) though declared after it. Comparisons
         * between these ids must not assume declaration order.
         */
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int indicator = 2131821368;
        public static final int info = 2131826476;
        public static final int input = 2131824442;
        public static final int invisible = 2131820979;
        public static final int italic = 2131821084;
        public static final int item = 2131824438;
        public static final int itemImae = 2131824975;
        public static final int itemText = 2131824994;
        public static final int item_textView = 2131824989;
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar = 2131821516;
        public static final int iv_back = 2131822866;
        public static final int iv_bg;
        public static final int iv_close = 2131823989;
        public static final int iv_icon = 2131821609;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int iv_select = 2131824441;
        public static final int iv_topup = 2131824454;
        /**
         * land_flag (2131825079) is one above account_report_text (2131825078), a field from a
         * different name group. Numeric closeness does not mean two ids belong to the same name
         * group.
         */
        public static final int land_flag = 2131825079;
        public static final int layout_bottom = 2131824351;
        public static final int layout_condition = 2131824450;
        public static final int layout_count_down = 2131823483;
        public static final int layout_data;
        public static final int layout_gifts = 2131824444;
        public static final int layout_head = 2131823936;
        public static final int layout_info = 2131824259;
        public static final int layout_panel = 2131823653;
        public static final int layout_root = 2131821606;
        public static final int layout_roundrect = 2131824455;
        public static final int layout_tab = 2131824170;
        public static final int layout_timer;
        public static final int layout_title = 2131824174;
        public static final int layout_topup = 2131824451;
        public static final int left = 2131820974;
        public static final int leftBox = 2131824393;
        public static final int leftIcon_imageView = 2131823266;
        /**
         * Referenced by this exact spelling. Renaming it breaks every caller that uses the name,
         * even though the value would not change.
         */
        public static final int lfet = 2131821011;
        public static final int line = 2131821060;
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
        public static final int line_bg = 2131824299;
        public static final int linear = 2131821132;
        public static final int listMode = 2131821012;
        public static final int list_item = 2131821179;
        public static final int liveBottombarContainer = 2131824998;
        public static final int liveCollectionLy = 2131826310;
        public static final int liveCollectionTv = 2131826311;
        public static final int liveRoomTitleLy = 2131826313;
        public static final int liveShowTypeTv = 2131826317;
        public static final int liveTitleTv = 2131826315;
        public static final int liveTopbarContainer = 2131826312;
        public static final int live_b_consult_header_anchor_iv_auth;
        public static final int live_b_consult_header_anchor_iv_avatar;
        public static final int live_b_consult_header_anchor_iv_fans_entry;
        public static final int live_b_consult_header_anchor_pb_level;
        public static final int live_b_consult_header_anchor_tv_level;
        public static final int live_b_consult_header_anchor_tv_name;
        public static final int live_b_consult_header_root_user_basic_info;
        public static final int live_b_task_entry_view_root = 2131820667;
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
        public static final int live_broadcast_id = 2131820668;
        public static final int live_chat_recyclerview = 2131825088;
        public static final int live_common_webview_root = 2131824514;
        public static final int live_common_webview_title_bar = 2131824515;
        public static final int live_common_webview_title_bar_view = 2131824516;
        public static final int live_consult_end_bottom_bar_goods_icon = 2131825632;
        public static final int live_consult_end_bottom_bar_goods_info_buy = 2131825637;
        public static final int live_consult_end_bottom_bar_goods_info_layout = 2131825636;
        public static final int live_consult_end_bottom_bar_goods_info_name = 2131825638;
        public static final int live_consult_end_bottom_bar_goods_info_praise = 2131825640;
        public static final int live_consult_end_bottom_bar_goods_info_sales = 2131825639;
        public static final int live_consult_end_bottom_bar_goods_layout = 2131825630;
        public static final int live_consult_end_bottom_bar_goods_more = 2131825634;
        public static final int live_consult_end_bottom_bar_goods_more_icon = 2131825635;
        public static final int live_consult_end_bottom_bar_goods_more_layout = 2131825631;
        public static final int live_consult_end_bottom_bar_goods_text = 2131825633;
        public static final int live_date_cmp_net_tip = 2131820670;
        public static final int live_date_go_to_detail = 2131825044;
        public static final int live_date_screen_bg = 2131825900;
        /**
         * The live_end_ ids run from 2131825610 to 2131825640 and continue into the
         * live_consult_end_bottom_bar_ ids in the same span. Two name prefixes can therefore share
         * one numeric band.
         */
        public static final int live_end_audience_count = 2131825617;
        public static final int live_end_author_name = 2131825614;
        public static final int live_end_author_portrait = 2131825613;
        public static final int live_end_back = 2131825610;
        public static final int live_end_close = 2131825611;
        public static final int live_end_content = 2131825612;
        public static final int live_end_follow_btn = 2131825618;
        public static final int live_end_follow_consult_layout = 2131825621;
        public static final int live_end_follow_tv = 2131825619;
        public static final int live_end_following = 2131825620;
        public static final int live_end_one_to_one_buy_author_portrait = 2131825629;
        public static final int live_end_one_to_one_buy_landscape_tv = 2131825625;
        public static final int live_end_one_to_one_landscape_vs = 2131825623;
        public static final int live_end_one_to_one_question_author_portrait = 2131825626;
        public static final int live_end_one_to_one_question_no_answer_landscape_tv = 2131825624;
        public static final int live_end_one_to_one_question_no_answer_layout = 2131825628;
        public static final int live_end_one_to_one_question_no_answer_tv = 2131825627;
        public static final int live_end_one_to_one_vs = 2131825622;
        public static final int live_end_tip = 2131825616;
        public static final int live_end_title = 2131825615;
        public static final int live_go_back_avatar = 2131825885;
        public static final int live_go_back_name = 2131825884;
        public static final int live_host_recyclerview = 2131825097;
        public static final int live_master_consult_sign_item_tv = 2131824004;
        public static final int live_master_online_audience_iv_avatar;
        public static final int live_master_topbar_online_audience_view_container = 2131824419;
        public static final int live_master_topbar_online_audience_view_list;
        public static final int live_master_topbar_pay_group_tips = 2131826324;
        public static final int live_player_id = 2131820672;
        public static final int live_popup_head_left = 2131822929;
        public static final int live_popup_head_right = 2131822931;
        public static final int live_popup_head_titile = 2131822930;
        public static final int live_redenvelope_send_condition_input_limit = 2131820673;
        public static final int live_redenvelope_send_tab_item_text = 2131820674;
        /**
         * live_screen_bg (2131825898) and live_date_screen_bg (2131825900) are two apart, with
         * live_screen_mask_bg (2131825899) between them. Adjacent numbers can belong to
         * differently named fields.
         */
        public static final int live_screen_bg = 2131825898;
        public static final int live_screen_bg_close = 2131825901;
        public static final int live_screen_bg_res_off = 2131825902;
        public static final int live_screen_error_content = 2131825903;
        public static final int live_screen_error_retry = 2131825905;
        public static final int live_screen_error_tip = 2131825904;
        public static final int live_screen_mask_bg = 2131825899;
        public static final int live_show_chat_follow_lead_anim = 2131825024;
        public static final int live_show_chat_follow_lead_container = 2131825023;
    }
}
