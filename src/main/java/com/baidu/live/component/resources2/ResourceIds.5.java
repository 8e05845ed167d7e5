package com.baidu.live.component.resources2;

/**
 * Holder for integer view and attribute IDs. Every member lives in the nested Id class; this outer
 * class declares no fields or methods of its own.
 */
public final class ResourceIds {

    /**
     * Each field initialized with a literal is a compile-time constant. The compiler copies its
     * value into every class that reads it, so a changed number only reaches callers that are
     * recompiled. Such reads also never trigger this class's static initialization.
     */
    public static final class Id {
        /**
         * Fields are sorted by name, not by value, and the values jump around. For example,
         * 2131825712 here is followed by 2131820646 two lines down. Code must not treat
         * neighbouring fields as a numeric range or loop from one to the next.
         */
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feed_viewpager = 2131820646;
        /**
         * These five fit* IDs run from 2131821087 to 2131821091 with no gaps, in name order. That
         * contiguity holds only for this group, so nothing should be inferred from it elsewhere.
         */
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int floating_click_view_id = 2131820647;
        public static final int floating_click_view_tag = 2131820648;
        public static final int focusCrop = 2131821092;
        /**
         * forever (2131821083) and italic (2131821084) sit next to each other numerically even
         * though many names lie between them in the list. This is another sign that value order
         * and name order are unrelated.
         */
        public static final int forever = 2131821083;
        public static final int fragment_container_view_tag = 2131820649;
        /**
         * gone and invisible hold 2131820978 and 2131820979. They are distinct values, so a
         * comparison against one never matches the other.
         */
        public static final int gone = 2131820978;
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        // Assigned in the class's static initializer.
        public static final int graffiti_sender_avatar;
        /**
         * This field, like the one above it, is a blank final, so it is not a compile-time
         * constant. Reading it loads and initializes Id and returns whatever the static
         * initializer stored. It cannot be a switch case label or an annotation argument, and its
         * value is not copied into callers. The language requires both fields to be assigned
         * exactly once in that initializer, or Id will not compile.
         */
        public static final int graffiti_sender_info_txt;
        /**
         * From here on the fields are literal-initialized constants again. They behave like those
         * above the two blank finals and are inlined into callers.
         */
        public static final int group_divider = 2131821196;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int hostNameLy = 2131823309;
        public static final int icon = 2131821180;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_list = 2131822326;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int img_item = 2131822324;
        public static final int immersion_fragment_root_view = 2131820662;
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int indicator = 2131821368;
        public static final int info = 2131826476;
        public static final int invisible = 2131820979;
        public static final int italic = 2131821084;
        public static final int itemImae = 2131824975;
        public static final int itemText = 2131824994;
        public static final int item_textView = 2131824989;
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar = 2131821516;
        public static final int iv_icon = 2131821609;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int land_flag = 2131825079;
        public static final int layout_panel = 2131823653;
        public static final int layout_root = 2131821606;
        /**
         * left (2131820974) and the next field hold different values. Code that looks up one will
         * not find a view registered under the other, so neither name can replace the other in a
         * comparison.
         */
        public static final int left = 2131820974;
        /**
         * The name is kept exactly as written. Callers refer to it by this spelling, and renaming
         * it would break every reference, which are compiled against the exact field name.
         */
        public static final int lfet = 2131821011;
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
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
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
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
        /**
         * The double underscore is part of the field name. References must repeat it verbatim, and
         * this field is distinct from live_status_tag_tv_num further down, which holds a different
         * value.
         */
        public static final int live_status__num = 2131825994;
        public static final int live_status_img = 2131825992;
        public static final int live_status_lottie = 2131825993;
        public static final int live_status_tag = 2131825991;
        /**
         * The live_status_tag_* IDs here (2131825909 to 2131825913) sit close together, but
         * live_status_tag_tv_name holds 2131823765, far outside that run. Grouping by name prefix
         * does not imply grouping by value.
         */
        public static final int live_status_tag_ab_lottie = 2131825912;
        public static final int live_status_tag_bg = 2131825909;
        public static final int live_status_tag_ic_root = 2131825910;
        public static final int live_status_tag_iv_img = 2131825911;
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
        /**
         * The liveshow_* IDs from here to the end of the bottom-bar block mostly fall in a narrow
         * band starting at 2131820675. Several neighbours in this list still sit thousands apart,
         * such as liveshow_audio_content_text at 2131824882. Lookups must go by field, not by
         * offset from a base.
         */
        public static final int liveshow_auction_pop = 2131820680;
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
         * liveshow_bottom_bar (2131820708) and the items that follow it are consecutive constants.
         * Inserting a new field between them in this file changes no existing value, because each
         * number is written out explicitly rather than computed.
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
        /**
         * liveshow_bottom_bar_definition_list and _title (2131824987 and 2131824986) belong to a
         * different numeric band from _definition and _definition_text on the surrounding lines.
         * Code that assumes the four are adjacent would read the wrong IDs.
         */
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
        public static final int liveshow_bottombar_inputshow_text = 2131824991;
        public static final int liveshow_bottombar_inputview_layout = 2131824990;
        public static final int liveshow_bottombar_item_badge = 2131824993;
        public static final int liveshow_bottombar_item_bg = 2131824566;
        public static final int liveshow_bottombar_item_container = 2131824974;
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
        public static final int liveshow_cancel_first_line = 2131825590;
        public static final int liveshow_cancel_iv = 2131825589;
        public static final int liveshow_cancel_negative_btn = 2131825592;
        public static final int liveshow_cancel_positive_btn = 2131825591;
        public static final int liveshow_chat_bottom_layout = 2131825021;
        public static final int liveshow_chat_enter_room_msg_fix_span_tv = 2131825019;
        public static final int liveshow_chat_enter_room_msg_fix_span_tv_exit = 2131825018;
        public static final int liveshow_chat_enter_room_msg_fix_span_tv_layout = 2131825017;
        public static final int liveshow_chat_item_avatar = 2131825005;
        /**
         * The avatar viewstub ID (2131825003) is two below the avatar ID (2131825005), with
         * liveshow_chat_item_content (2131825004) between them. They are separate IDs, and the
         * stub's number cannot be derived from the avatar's.
         */
        public static final int liveshow_chat_item_avatar_viewstub = 2131825003;
        public static final int liveshow_chat_item_comment_notice_rl = 2131825006;
        public static final int liveshow_chat_item_comment_notice_tv = 2131825007;
        public static final int liveshow_chat_item_content = 2131825004;
        public static final int liveshow_chat_item_layout = 2131825010;
        public static final int liveshow_chat_item_one_to_one_buy_rl = 2131825008;
        public static final int liveshow_chat_item_one_to_one_buy_tv = 2131825009;
        public static final int liveshow_chat_item_query_foot_content = 2131825013;
        public static final int liveshow_chat_item_query_foot_layout = 2131825012;
        public static final int liveshow_chat_item_query_foot_tag = 2131825014;
        public static final int liveshow_chat_item_tag = 2131825011;
        public static final int liveshow_chat_list = 2131825016;
        public static final int liveshow_chat_list_container = 2131825015;
        public static final int liveshow_chat_query_ask = 2131825022;
        public static final int liveshow_chat_question_icon = 2131826239;
        public static final int liveshow_chat_question_layout = 2131825026;
        public static final int liveshow_chat_question_status_tv = 2131826237;
        public static final int liveshow_chat_question_tv = 2131826238;
        public static final int liveshow_chat_unread_msg = 2131825020;
        public static final int liveshow_cmp_audio_chat_render = 2131820736;
        public static final int liveshow_cmp_author = 2131820737;
        public static final int liveshow_cmp_author_id = 2131820738;
        public static final int liveshow_cmp_author_name = 2131820739;
        public static final int liveshow_cmp_author_pop = 2131820740;
        public static final int liveshow_cmp_author_type = 2131820741;
        public static final int liveshow_cmp_banner = 2131820742;
        public static final int liveshow_cmp_book_view = 2131820743;
        public static final int liveshow_cmp_chat = 2131820744;
        public static final int liveshow_cmp_close = 2131820745;
        public static final int liveshow_cmp_control = 2131820746;
        public static final int liveshow_cmp_danmaku = 2131820747;
        public static final int liveshow_cmp_full_screen = 2131820750;
        public static final int liveshow_cmp_gift_show_panel = 2131820751;
        public static final int liveshow_cmp_goods_pop = 2131820752;
        public static final int liveshow_cmp_goods_tips = 2131820753;
        public static final int liveshow_cmp_heart_area = 2131820754;
        public static final int liveshow_cmp_host = 2131820755;
        public static final int liveshow_cmp_introduction = 2131820756;
        public static final int liveshow_cmp_live_background = 2131820757;
        public static final int liveshow_cmp_live_end = 2131820758;
        public static final int liveshow_cmp_live_loading = 2131820759;
        public static final int liveshow_cmp_lock = 2131820760;
        public static final int liveshow_cmp_menu = 2131820761;
        public static final int liveshow_cmp_multispeed_panel = 2131820762;
        public static final int liveshow_cmp_multispeed_tip = 2131820763;
        public static final int liveshow_cmp_net_error = 2131820764;
        public static final int liveshow_cmp_net_tip = 2131820765;
        public static final int liveshow_cmp_player = 2131820766;
        public static final int liveshow_cmp_player_background = 2131820767;
        public static final int liveshow_cmp_player_bg = 2131820768;
        public static final int liveshow_cmp_player_gesture = 2131820769;
        public static final int liveshow_cmp_player_mask = 2131820770;
        public static final int liveshow_cmp_player_sticker = 2131820771;
        public static final int liveshow_cmp_player_stub = 2131820772;
        public static final int liveshow_cmp_player_tip = 2131820773;
        public static final int liveshow_cmp_refresh = 2131820776;
        public static final int liveshow_cmp_seek_bar = 2131820777;
        public static final int liveshow_cmp_seek_bar_thumb = 2131820778;
        public static final int liveshow_cmp_swipe_click_bg = 2131820779;
        public static final int liveshow_cmp_switch_full = 2131820780;
        public static final int liveshow_cmp_tab_guide = 2131820781;
        public static final int liveshow_cmp_tab_pager = 2131820782;
        public static final int liveshow_cmp_voting_entrance = 2131820784;
        public static final int liveshow_collage_entrance_examination_color_barrage = 2131820785;
        public static final int liveshow_collage_entrance_examination_data_panel = 2131820786;
        public static final int liveshow_collection_divider = 2131825094;
        public static final int liveshow_collection_layout = 2131825091;
        public static final int liveshow_collection_list = 2131825093;
        public static final int liveshow_collection_title = 2131825092;
        public static final int liveshow_color_barrage_author_iv = 2131825186;
        public static final int liveshow_color_barrage_content_tv = 2131825187;
        public static final int liveshow_color_barrage_ll = 2131825185;
        public static final int liveshow_color_barrage_switch = 2131826213;
        public static final int liveshow_component_task_sdk_root_view = 2131820787;
        public static final int liveshow_consult_authentication_icon = 2131825222;
        public static final int liveshow_consult_authentication_tv = 2131825223;
        public static final int liveshow_consult_car_service_pendant_view = 2131820788;
        public static final int liveshow_consult_fans_group_enter_tips = 2131820790;
        public static final int liveshow_consult_fansgroup_anim = 2131825522;
        public static final int liveshow_consult_fansgroup_entry = 2131825065;
        public static final int liveshow_consult_following = 2131825521;
        public static final int liveshow_consult_gaokao_watch_task_pendant_view = 2131820791;
        public static final int liveshow_consult_good_at_icon = 2131825224;
        public static final int liveshow_consult_good_at_tv = 2131825225;
        public static final int liveshow_consult_host_avatar_container = 2131825513;
        public static final int liveshow_consult_host_avatar_describe_ll = 2131825523;
        public static final int liveshow_consult_host_avatar_iv = 2131825515;
        public static final int liveshow_consult_host_avatar_iv_fl = 2131825514;
        public static final int liveshow_consult_host_avatar_vip_icon = 2131825516;
        public static final int liveshow_consult_host_follow_btn = 2131825519;
        public static final int liveshow_consult_host_follow_tv = 2131825520;
        /**
         * liveshow_consult_host_join_fansgroup holds 2131826249, while the other join_* fields
         * nearby are around 2131825675. Only the field reference is reliable for reaching it.
         */
        public static final int liveshow_consult_host_join_fansgroup = 2131826249;
        public static final int liveshow_consult_host_join_fansgroup_img = 2131825675;
        public static final int liveshow_consult_host_join_img = 2131825677;
        public static final int liveshow_consult_host_join_level = 2131825678;
        public static final int liveshow_consult_host_join_level_rl = 2131825676;
        public static final int liveshow_consult_host_join_single_group = 2131826307;
        public static final int liveshow_consult_host_join_single_group_text = 2131826308;
        public static final int liveshow_consult_host_name_iv = 2131825518;
        public static final int liveshow_consult_live_host_container = 2131825512;
        public static final int liveshow_consult_pay_group_anim = 2131825531;
        public static final int liveshow_consult_qa_card_list = 2131820792;
        public static final int liveshow_consult_qa_entrance = 2131820793;
        public static final int liveshow_consult_qa_tip = 2131820794;
        public static final int liveshow_consult_share_help_watch_task_pendant_view = 2131820795;
        public static final int liveshow_consult_shopping_card = 2131820796;
        /**
         * This is the last constant in Id.
         */
        public static final int liveshow_consult_tips = 2131820797;
    }
}
