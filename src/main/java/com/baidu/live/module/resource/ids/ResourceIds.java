/*
 * Defines a flat table of named int identifiers, all inside the nested ViewIds class, which other
 * code reads by field name, for example ResourceIds.ViewIds.badge. Every field is a static final
 * int set from a literal, so each is a compile-time constant. The Java compiler copies the value
 * into any class that reads it, and any field can serve as a switch case label. No state changes
 * at run time and no call order applies; the values themselves are the whole behaviour.
 */
package com.baidu.live.module.resource.ids;

/**
 * Declared final, so it cannot be subclassed. It holds no fields or methods of its own and serves
 * only as the outer name through which ViewIds is reached.
 */
public final class ResourceIds {
    /**
     * Static nested class, so a caller writes ResourceIds.ViewIds.name without any outer instance.
     * Fields are listed in ascending order of name, compared character by character by code value:
     * capitals sort before the underscore, and the underscore before lower-case letters, as
     * backBtn before back_layout shows. Because every value is a constant that callers inline,
     * changing a value here does not reach classes compiled earlier until they are recompiled.
     */
    public static final class ViewIds {
        /**
         * async (2131821081), blocking (2131821082), forever (2131821083) and italic (2131821084)
         * hold four consecutive values although their names are spread across the list. Name order
         * and value order are independent throughout, so code must use the field names and never
         * derive one value from another by arithmetic.
         */
        public static final int async = 2131821081;
        public static final int audienceNumberTv = 2131826329;
        /**
         * authen_info_view (2131826304), authen_info_view_text (2131826305) and authen_info_pop_tv
         * (2131826306) are consecutive, with the view first by value even though pop_tv sorts
         * first by name.
         */
        public static final int authen_info_pop_tv = 2131826306;
        public static final int authen_info_view = 2131826304;
        public static final int authen_info_view_text = 2131826305;
        public static final int authorview_authentication_layout = 2131825524;
        public static final int authorview_authentication_layout_viewflipper_item = 2131825527;
        public static final int avatar_describe_viewflipper = 2131824069;
        public static final int back = 2131825105;
        public static final int backBtn = 2131826326;
        public static final int back_layout = 2131824372;
        public static final int badge = 2131824447;
        /**
         * badge_view, at 2131820617, is the smallest value in the table, and checked, at
         * 2131827137, is the largest. All values therefore fall within a span of 6520, are
         * positive, and stay well below Integer.MAX_VALUE (2147483647). Comparing or subtracting
         * two of them cannot overflow an int.
         */
        public static final int badge_view = 2131820617;
        public static final int bdDialog_divider_line = 2131824292;
        public static final int bdvideoplayer_seekbar = 2131820618;
        public static final int bg_view = 2131823264;
        public static final int big_image_root = 2131824347;
        public static final int blocking = 2131821082;
        public static final int bottom = 2131820972;
        public static final int bottom_line = 2131822269;
        public static final int broadcast = 2131824445;
        public static final int bt_retry = 2131821860;
        public static final int btn_cancel = 2131821262;
        public static final int btn_next_step = 2131824353;
        public static final int btn_panel = 2131822055;
        public static final int btn_send = 2131823554;
        /**
         * The eight bubble_* fields take every value from 2131821878 to 2131821885, in a different
         * order from their names. For example, bubble_root is 2131821878 and bubble_arrow_right is
         * 2131821885. Adding an offset to bubble_root to reach a sibling would couple the caller
         * to that order, so refer to each by name.
         */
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
        /**
         * centerCrop through focusCrop, the eight fields from 2131821085 to 2131821092, are
         * consecutive and happen to rise in the same order as their names. They are still separate
         * constants and are not an indexable range.
         */
        public static final int centerCrop = 2131821085;
        public static final int centerInside = 2131821086;
        public static final int center_img = 2131824400;
        public static final int center_img_box = 2131824398;
        public static final int center_text = 2131824399;
        public static final int check_detail_view = 2131824340;
        public static final int checkbox = 2131821200;
        public static final int checked = 2131827137;
        public static final int chronometer = 2131826475;
        /**
         * The thirteen collection_item_* fields take every value from 2131825172
         * (collection_item_container) to 2131825184 (collection_item_username). Their value order
         * differs from name order: collection_item_avatar, first by name, is 2131825183, near the
         * top of the run.
         */
        public static final int collection_item_avatar = 2131825183;
        public static final int collection_item_container = 2131825172;
        public static final int collection_item_num = 2131825178;
        public static final int collection_item_poster = 2131825173;
        public static final int collection_item_space = 2131825182;
        public static final int collection_item_status = 2131825181;
        public static final int collection_item_tag_img = 2131825175;
        public static final int collection_item_tag_img_ani = 2131825176;
        public static final int collection_item_tag_layout = 2131825174;
        public static final int collection_item_tag_text = 2131825177;
        public static final int collection_item_title = 2131825180;
        public static final int collection_item_username = 2131825184;
        public static final int collection_item_view_shadow = 2131825179;
        public static final int common = 2131821161;
        public static final int condition = 2131824440;
        public static final int consult_hostNameLy = 2131825517;
        public static final int consult_rating_soc = 2131825227;
        public static final int consult_rating_star = 2131825226;
        public static final int consult_times = 2131825228;
        public static final int container_layout = 2131823263;
        public static final int content = 2131821042;
        public static final int contentPanel = 2131821184;
        public static final int content_layout = 2131822126;
        public static final int custom = 2131821191;
        public static final int customPanel = 2131821190;
        public static final int custom_loading_progress = 2131824296;
        public static final int custom_loading_text = 2131824297;
        /**
         * The four cw_* names sort by character, with '1' before '2' before '9'. Their values
         * follow that listing, so cw_180 (2131821129) is below cw_270 (2131821130), which is below
         * cw_90 (2131821131). Sorting these fields by value does not give the numeric order of
         * their suffixes.
         */
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int decor_content_parent = 2131821205;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        /**
         * The dialog_* fields form two separate runs. dialog_button through dialog_custom_content
         * lie in 2131822047 to 2131822054, with btn_panel at 2131822055. dialog_image,
         * dialog_body, dialog_content and dialog_item_btn lie in 2131824288 to 2131824300, mixed
         * with bdDialog_divider_line, divider_yes_no_button and custom_loading_*. A shared prefix
         * does not mean nearby values.
         */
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
        /**
         * The numbered suffixes do not track value: divider is 2131822181 while divider2 is the
         * smaller 2131821808, and divider3 (2131822057) and divider4 (2131822059) sit just after
         * btn_panel.
         */
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_info = 2131824457;
        public static final int divider_yes_no_button = 2131824294;
        public static final int done_layout = 2131824373;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        public static final int empty = 2131821043;
        public static final int empty_view = 2131821904;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int et_amount_config_input_num = 2131821559;
        public static final int et_count_config_input_num = 2131821566;
        public static final int ev_input = 2131824460;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feed_viewpager = 2131820646;
        public static final int filters_layout = 2131824369;
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int floating_view_close = 2131824303;
        public static final int focusCrop = 2131821092;
        public static final int footer = 2131824439;
        public static final int forever = 2131821083;
        public static final int fragment = 2131824344;
        public static final int fragment_container_view_tag = 2131820649;
        public static final int gone = 2131820978;
        /**
         * good_at_layout (2131825525) and good_at_layout_viewflipper_item (2131825528) interleave
         * by value with authorview_authentication_layout (2131825524) and its viewflipper item
         * (2131825527), although the names sit far apart in the list.
         */
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        public static final int group_divider = 2131821196;
        public static final int gv_image_list = 2131824364;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int horizontal_view = 2131824374;
        public static final int hostNameLy = 2131823309;
        public static final int ic_icon = 2131824433;
        public static final int icon = 2131821180;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_list = 2131822326;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int image_top_layer = 2131824370;
        public static final int img_back = 2131824348;
        public static final int img_choose = 2131824349;
        public static final int img_close = 2131824360;
        public static final int img_item = 2131822324;
        public static final int immersion_fragment_root_view = 2131820662;
        /**
         * include_b_common_header_tv_title is 2131823091, below
         * include_b_common_header_space_right at 2131823092, even though it is listed after it.
         * The four header fields fill 2131823089 to 2131823092.
         */
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        public static final int include_b_common_header_tv_title = 2131823091;
        /**
         * include_b_shoubai_footer_bar_root (2131824517) and its back field (2131824518) sit
         * between the live_common_webview_* values (2131824514 to 2131824516) and
         * iv_live_scheme_web_icon (2131824519), forming one run of six across three name prefixes.
         */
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
        public static final int item_arrow = 2131824368;
        public static final int item_content = 2131824365;
        public static final int item_head = 2131824366;
        public static final int item_name = 2131824367;
        public static final int item_textView = 2131824989;
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar = 2131821516;
        public static final int iv_back = 2131822866;
        public static final int iv_icon = 2131821609;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int iv_select = 2131824441;
        public static final int iv_topup = 2131824454;
        public static final int land_flag = 2131825079;
        public static final int lay_no_data = 2131824354;
        public static final int lay_select = 2131824357;
        public static final int layout_bottom = 2131824351;
        public static final int layout_condition = 2131824450;
        public static final int layout_gifts = 2131824444;
        public static final int layout_head = 2131823936;
        public static final int layout_panel = 2131823653;
        public static final int layout_root = 2131821606;
        public static final int layout_roundrect = 2131824455;
        public static final int layout_tab = 2131824170;
        public static final int layout_title = 2131824174;
        public static final int layout_topup = 2131824451;
        public static final int left = 2131820974;
        public static final int leftBox = 2131824393;
        public static final int leftIcon_imageView = 2131823266;
        public static final int lfet = 2131821011;
        public static final int line = 2131821060;
        /**
         * line1 (2131820665) and line3 (2131820666) are consecutive, and no line2 field exists
         * here. Neither the gap in the names nor the absence of one in the values carries meaning
         * to rely on.
         */
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
        public static final int line_bg = 2131824299;
        public static final int linear = 2131821132;
        public static final int listMode = 2131821012;
        public static final int list_item = 2131821179;
        public static final int liveBottombarContainer = 2131824998;
        /**
         * liveCollectionLy (2131826310) through liveShowTypeTv (2131826317) sit in one run with
         * liveTopbarContainer, liveRoomTitleLy, liveTitleTv and liveshowTypeContainer. No field
         * here holds 2131826314, between liveRoomTitleLy and liveTitleTv.
         */
        public static final int liveCollectionLy = 2131826310;
        public static final int liveCollectionTv = 2131826311;
        public static final int liveRoomTitleLy = 2131826313;
        public static final int liveShowTypeTv = 2131826317;
        public static final int liveTitleTv = 2131826315;
        public static final int liveTopbarContainer = 2131826312;
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
        public static final int live_chat_recyclerview = 2131825088;
        public static final int live_common_webview_root = 2131824514;
        public static final int live_common_webview_title_bar = 2131824515;
        public static final int live_common_webview_title_bar_view = 2131824516;
        /**
         * The eleven live_consult_end_bottom_bar_goods_* fields fill 2131825630 to 2131825640.
         * That run directly continues the twenty live_end_* values, 2131825610 to 2131825629,
         * making one unbroken span of 31 values split between two places in the name-ordered list.
         */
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
         * Within the live_end_* run, live_end_back is the lowest value (2131825610) although it is
         * listed fourth, and live_end_audience_count, listed first, is 2131825617. Callers must
         * not assume the first-listed field of a prefix starts its range.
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
        public static final int live_master_topbar_pay_group_tips = 2131826324;
        public static final int live_redenvelope_send_condition_input_limit = 2131820673;
        public static final int live_redenvelope_send_tab_item_text = 2131820674;
        /**
         * 2131825898 to 2131825913 form one run shared by live_screen_*, live_date_screen_bg
         * (2131825900), live_book_*, liveshow_bottom_book_loading_view (2131825908) and most
         * live_status_tag_* fields. For example, live_screen_bg is 2131825898 and
         * live_status_tag_tv_num is 2131825913.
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
        public static final int live_show_chat_follow_lead_tv = 2131825025;
        public static final int live_status__num = 2131825994;
        public static final int live_status_img = 2131825992;
        public static final int live_status_lottie = 2131825993;
        public static final int live_status_tag = 2131825991;
        public static final int live_status_tag_ab_lottie = 2131825912;
        public static final int live_status_tag_bg = 2131825909;
        public static final int live_status_tag_ic_root = 2131825910;
        public static final int live_status_tag_iv_img = 2131825911;
        /**
         * live_status_tag_tv_name is 2131823765, far below its siblings live_status_tag_bg through
         * live_status_tag_tv_num at 2131825909 to 2131825913. It shows that even a long shared
         * prefix says nothing about the value.
         */
        public static final int live_status_tag_tv_name = 2131823765;
        public static final int live_status_tag_tv_num = 2131825913;
        public static final int live_video_tip_tv = 2131826349;
        public static final int liverecord_chat_item_content = 2131826263;
        public static final int liveshowTypeContainer = 2131826316;
        public static final int liveshow_account_user_medal_iv = 2131825040;
        public static final int liveshow_active_banner = 2131820675;
        public static final int liveshow_active_banner_close = 2131824711;
        public static final int liveshow_active_banner_image = 2131824710;
        public static final int liveshow_active_first_charge_banner = 2131820676;
        public static final int liveshow_ad_close = 2131825081;
        public static final int liveshow_anchor_ranking_entrance = 2131820677;
        public static final int liveshow_ans_audiochat_guide_tips = 2131820678;
        public static final int liveshow_app_icon_iv = 2131825080;
        public static final int liveshow_ask_answer_bubble = 2131820679;
        public static final int liveshow_auction_pop = 2131820680;
        /**
         * liveshow_audio_bottom_bar through liveshow_bear_paw_exchange_gift_guide_tips take every
         * value from 2131820681 to 2131820705. Unlike most groups, they rise in the same order as
         * their names here.
         */
        public static final int liveshow_audio_bottom_bar = 2131820681;
        public static final int liveshow_audio_bottom_bar_connection_wheat_manager = 2131820682;
        public static final int liveshow_audio_bottom_bar_feedback = 2131820683;
        public static final int liveshow_audio_bottom_bar_forbid_message = 2131820684;
        public static final int liveshow_audio_bottom_bar_inputbox = 2131820685;
        public static final int liveshow_audio_bottom_bar_more = 2131820686;
        public static final int liveshow_audio_bottom_bar_open_message = 2131820687;
        public static final int liveshow_audio_bottom_bar_report = 2131820688;
        public static final int liveshow_audio_bottom_bar_send_message = 2131820689;
        public static final int liveshow_audio_bottom_bar_settings = 2131820690;
        public static final int liveshow_audio_bottom_bar_share = 2131820691;
        public static final int liveshow_audio_bottom_bar_share_screen = 2131820692;
        public static final int liveshow_audio_bottom_bar_speak = 2131820693;
        public static final int liveshow_audio_bottom_bar_vote = 2131820694;
        public static final int liveshow_audio_cmp_im = 2131820695;
        public static final int liveshow_audio_cmp_master_liveend = 2131820696;
        public static final int liveshow_audio_cmp_projection_wheat = 2131820697;
        public static final int liveshow_audio_cmp_title_detail = 2131820698;
        public static final int liveshow_audio_cmp_vote = 2131820699;
        public static final int liveshow_audio_content_text = 2131824882;
        public static final int liveshow_audio_content_time = 2131824885;
        public static final int liveshow_audio_dialog = 2131824880;
        public static final int liveshow_audio_pendant_activity = 2131820700;
        public static final int liveshow_audio_recording = 2131824884;
        public static final int liveshow_audio_send_btn = 2131824881;
        public static final int liveshow_audio_top_bar = 2131820701;
        public static final int liveshow_audio_top_bar_bg = 2131820702;
        public static final int liveshow_audio_top_bar_titleview = 2131820703;
        public static final int liveshow_audio_unrecording = 2131824883;
        public static final int liveshow_author_info_driver = 2131825163;
        public static final int liveshow_author_level_badge = 2131825041;
        public static final int liveshow_author_level_card_pop_help_strategy_left = 2131824899;
        public static final int liveshow_author_level_card_pop_help_strategy_right = 2131824901;
        public static final int liveshow_author_level_close = 2131824892;
        public static final int liveshow_author_level_help_strategy = 2131824900;
        public static final int liveshow_author_level_title = 2131824891;
        public static final int liveshow_author_pop_view = 2131825033;
        public static final int liveshow_author_pop_view_bg = 2131825032;
        public static final int liveshow_b_bar_shop_tip_component = 2131820704;
        public static final int liveshow_badges = 2131825038;
        public static final int liveshow_bear_paw_exchange_gift_guide_tips = 2131820705;
        /**
         * The liveshow_bottom_bar_* fields from 2131820708 to 2131820733 are interleaved with
         * same-prefix fields from elsewhere. For example, liveshow_bottom_bar_definition is
         * 2131820716 and liveshow_bottom_bar_definition_text is 2131820717, but
         * liveshow_bottom_bar_definition_list is 2131824987 and
         * liveshow_bottom_bar_definition_title is 2131824986.
         */
        public static final int liveshow_bottom_bar = 2131820708;
        public static final int liveshow_bottom_bar_ask_answer = 2131820709;
        public static final int liveshow_bottom_bar_back_to_live = 2131820710;
        public static final int liveshow_bottom_bar_car_service = 2131820711;
        public static final int liveshow_bottom_bar_consult = 2131820712;
        public static final int liveshow_bottom_bar_danmuku = 2131820713;
        public static final int liveshow_bottom_bar_date_chat = 2131820714;
        public static final int liveshow_bottom_bar_date_self_presentation = 2131820715;
        public static final int liveshow_bottom_bar_definition = 2131820716;
        public static final int liveshow_bottom_bar_definition_list = 2131824987;
        public static final int liveshow_bottom_bar_definition_text = 2131820717;
        public static final int liveshow_bottom_bar_definition_title = 2131824986;
        public static final int liveshow_bottom_bar_for_land = 2131820718;
        public static final int liveshow_bottom_bar_gift = 2131820719;
        public static final int liveshow_bottom_bar_hide_all = 2131820720;
        public static final int liveshow_bottom_bar_im = 2131820721;
        public static final int liveshow_bottom_bar_inputbox = 2131820722;
        public static final int liveshow_bottom_bar_inputbox_land = 2131820723;
        public static final int liveshow_bottom_bar_item_icon = 2131824811;
        public static final int liveshow_bottom_bar_item_title = 2131824813;
        public static final int liveshow_bottom_bar_item_top_right_icon = 2131824812;
        public static final int liveshow_bottom_bar_more = 2131820724;
        public static final int liveshow_bottom_bar_more_list = 2131824810;
        public static final int liveshow_bottom_bar_more_title = 2131824809;
        public static final int liveshow_bottom_bar_refresh = 2131820725;
        public static final int liveshow_bottom_bar_report = 2131820726;
        public static final int liveshow_bottom_bar_settings = 2131820727;
        public static final int liveshow_bottom_bar_share = 2131820728;
        public static final int liveshow_bottom_bar_shop = 2131820729;
        public static final int liveshow_bottom_bar_shrink = 2131820730;
        public static final int liveshow_bottom_bar_speed = 2131820731;
        public static final int liveshow_bottom_bar_star = 2131820732;
        public static final int liveshow_bottom_bar_voice = 2131820733;
        public static final int liveshow_bottom_book_loading_view = 2131825908;
        public static final int liveshow_bottom_shadow = 2131825870;
        public static final int liveshow_bottombar_back_to_live_layout = 2131824979;
        public static final int liveshow_bottombar_back_to_live_text = 2131824980;
        public static final int liveshow_bottombar_consult_exemption = 2131824978;
        public static final int liveshow_bottombar_consult_layout = 2131824976;
        public static final int liveshow_bottombar_consult_text = 2131824977;
        public static final int liveshow_bottombar_date_exemption = 2131824985;
        public static final int liveshow_bottombar_date_icon = 2131824983;
        public static final int liveshow_bottombar_date_layout = 2131824982;
        public static final int liveshow_bottombar_date_text = 2131824984;
        public static final int liveshow_bottombar_inputshow_text = 2131824991;
        public static final int liveshow_bottombar_inputview_layout = 2131824990;
        public static final int liveshow_bottombar_item_badge = 2131824993;
        public static final int liveshow_bottombar_item_bg = 2131824566;
        public static final int liveshow_bottombar_item_container = 2131824974;
        /**
         * The liveshow_brif_collection_* fields form two runs. The error fields lie in 2131824999
         * to 2131825002; root, container, the two titles, separator and viewpager lie in
         * 2131825082 to 2131825087, directly followed by live_chat_recyclerview at 2131825088.
         */
        public static final int liveshow_brif_collection_container = 2131825083;
        public static final int liveshow_brif_collection_error_iv = 2131824999;
        public static final int liveshow_brif_collection_error_loading = 2131825002;
        public static final int liveshow_brif_collection_error_tv_retry = 2131825001;
        public static final int liveshow_brif_collection_error_tv_tips = 2131825000;
        public static final int liveshow_brif_collection_root = 2131825082;
        public static final int liveshow_brif_collection_separator = 2131825086;
        public static final int liveshow_brif_collection_title_brif = 2131825084;
        public static final int liveshow_brif_collection_title_collection = 2131825085;
        public static final int liveshow_brif_collection_viewpager = 2131825087;
        public static final int liveshow_broadcast = 2131820734;
        public static final int liveshow_bubble_lottie_root = 2131825865;
        /**
         * The liveshow_cancel_* fields hold 2131825589 to 2131825592. liveshow_cancel_positive_btn
         * (2131825591) is below liveshow_cancel_negative_btn (2131825592) even though it is listed
         * after it.
         */
        public static final int liveshow_cancel_first_line = 2131825590;
        public static final int liveshow_cancel_iv = 2131825589;
        public static final int liveshow_cancel_negative_btn = 2131825592;
        public static final int liveshow_cancel_positive_btn = 2131825591;
        public static final int liveshow_chat_bottom_layout = 2131825021;
        public static final int liveshow_chat_enter_room_msg_fix_span_tv = 2131825019;
        /**
         * Last field of ViewIds. A new field must go at its place in the name order, so one whose
         * name sorts before this goes inside the list, not after this line. Its value must also
         * not repeat one that callers compare against in the same switch, because duplicate case
         * labels do not compile.
         */
        public static final int liveshow_chat_item_avatar = 2131825005;
    }
}
