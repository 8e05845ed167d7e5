package com.baidu.live.resources2;

// Resource identifier constants for live show views.
public final class ResourceIds {

    /**
     * Every field below is a static final int with a literal value, so it is a compile-time
     * constant. javac copies the number into each class that reads it. If a value here changes,
     * classes built against the old number keep it until they are recompiled. The same property
     * lets these names be used as switch case labels. If two entries ever held the same number, an
     * equality test or switch could not tell those two names apart.
     */
    public static final class Id {
        /**
         * Entries are ordered by name in ASCII order, not by value, so neighbours in the list
         * seldom hold neighbouring numbers. Put a new name where it sorts so the list stays
         * searchable by eye.
         */
        public static final int live_show_chat_follow_lead_tv = 2131825025;
        /**
         * The double underscore stands as written. It sorts this entry ahead of live_status_img
         * because '_' comes before 'i' in ASCII. Its value is still the larger one: 2131825994
         * against 2131825992.
         */
        public static final int live_status__num = 2131825994;
        public static final int live_status_img = 2131825992;
        public static final int live_status_lottie = 2131825993;
        public static final int live_status_tag = 2131825991;
        public static final int live_status_tag_ab_lottie = 2131825912;
        public static final int live_status_tag_bg = 2131825909;
        public static final int live_status_tag_ic_root = 2131825910;
        public static final int live_status_tag_iv_img = 2131825911;
        /**
         * This one entry lies outside the run its siblings share (2131825909 to 2131825913) at
         * 2131823765. Code that assumed the live_status_tag_ group was numerically contiguous
         * would miss it.
         */
        public static final int live_status_tag_tv_name = 2131823765;
        public static final int live_status_tag_tv_num = 2131825913;
        public static final int live_video_tip_tv = 2131826349;
        public static final int liverecord_chat_item_content = 2131826263;
        /**
         * In ASCII an uppercase letter sorts before the underscore. That is why this camel-case
         * name sits ahead of every liveshow_ entry.
         */
        public static final int liveshowTypeContainer = 2131826316;
        public static final int liveshow_account_user_medal_iv = 2131825040;
        /**
         * Values here fall into distinct ranges, such as 2131820675 to 2131820847 and 2131823765
         * to 2131826349. Name order and value order interleave, so entries with a shared prefix,
         * like the next two lines (2131824711, 2131824710), can be thousands apart from this one.
         */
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
         * No entry in this list holds 2131820706 or 2131820707. That absence here does not show
         * those numbers are free for a new name.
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
         * This entry shares a prefix with liveshow_bottom_bar_definition (2131820716) but sits in
         * another range (2131824987). The name says nothing about numeric closeness.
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
        public static final int liveshow_bottombar_date_exemption = 2131824985;
        public static final int liveshow_bottombar_date_icon = 2131824983;
        public static final int liveshow_bottombar_date_layout = 2131824982;
        public static final int liveshow_bottombar_date_text = 2131824984;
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
        public static final int liveshow_chat_item_avatar = 2131825005;
        /**
         * This is a separate number from liveshow_chat_item_avatar (2131825003 against
         * 2131825005), and the two are not interchangeable.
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
        public static final int liveshow_consult_tips = 2131820797;
        public static final int liveshow_coupon_pendant = 2131820798;
        public static final int liveshow_danmaku_click_tag = 2131820799;
        public static final int liveshow_danmaku_self_tag = 2131820800;
        public static final int liveshow_dialog_content = 2131824923;
        public static final int liveshow_dialog_content_message = 2131824924;
        public static final int liveshow_dialog_divider_line = 2131824925;
        public static final int liveshow_dialog_line = 2131825599;
        public static final int liveshow_dialog_line2 = 2131825607;
        public static final int liveshow_dialog_opt_divider = 2131824928;
        public static final int liveshow_dialog_opt_no = 2131824927;
        public static final int liveshow_dialog_opt_panel = 2131824926;
        public static final int liveshow_dialog_opt_yes = 2131824929;
        public static final int liveshow_dialog_real_view = 2131824922;
        public static final int liveshow_duration_text = 2131826197;
        public static final int liveshow_emptyview_bottom_layout = 2131825188;
        public static final int liveshow_emptyview_btn = 2131825192;
        public static final int liveshow_emptyview_image = 2131825189;
        public static final int liveshow_emptyview_link = 2131825193;
        public static final int liveshow_emptyview_subtitle = 2131825191;
        public static final int liveshow_emptyview_title = 2131825190;
        public static final int liveshow_end_layout = 2131826348;
        public static final int liveshow_error = 2131825743;
        public static final int liveshow_fan_base_invite = 2131820801;
        public static final int liveshow_flash_buy_pop = 2131820802;
        public static final int liveshow_flex_layout = 2131825090;
        public static final int liveshow_following = 2131824973;
        public static final int liveshow_full_input_container = 2131826260;
        public static final int liveshow_general_settings_pop_switch_behind = 2131825748;
        public static final int liveshow_general_settings_pop_switch_float = 2131825746;
        public static final int liveshow_general_settings_pop_tv_behind = 2131825747;
        public static final int liveshow_general_settings_pop_tv_float = 2131825745;
        public static final int liveshow_general_settings_pop_tv_title = 2131825744;
        public static final int liveshow_go_back_tip = 2131820804;
        public static final int liveshow_goods_back_to_live = 2131820805;
        public static final int liveshow_goods_base_title_large = 2131824800;
        public static final int liveshow_goods_playback_entrance = 2131820807;
        public static final int liveshow_graffic_gift_panel = 2131820808;
        /**
         * These three hold consecutive values, 2131826299 to 2131826301. Any code that steps from
         * one to the next by adding 1 relies on that, so renumber them together or not at all.
         */
        public static final int liveshow_guide_line_1 = 2131826299;
        public static final int liveshow_guide_line_2 = 2131826300;
        public static final int liveshow_guide_line_3 = 2131826301;
        public static final int liveshow_host_avatar_iv = 2131825029;
        public static final int liveshow_host_follow_btn = 2131825031;
        public static final int liveshow_host_follow_tv = 2131824972;
        public static final int liveshow_host_name_iv = 2131825030;
        public static final int liveshow_im_list = 2131820812;
        public static final int liveshow_im_list_land = 2131820813;
        public static final int liveshow_image_text_i = 2131825867;
        public static final int liveshow_image_text_t = 2131825868;
        public static final int liveshow_intro_layout = 2131825098;
        public static final int liveshow_intro_tv = 2131825100;
        public static final int liveshow_layer_stub_author_fs = 2131820814;
        public static final int liveshow_layer_stub_back = 2131820815;
        public static final int liveshow_layer_stub_bottom_bar = 2131820816;
        public static final int liveshow_layer_stub_chat = 2131820817;
        public static final int liveshow_layer_stub_chat_box = 2131820818;
        public static final int liveshow_layer_stub_liveinfo = 2131820819;
        public static final int liveshow_layer_stub_seek = 2131820820;
        public static final int liveshow_layer_stub_setting = 2131820821;
        public static final int liveshow_layer_stub_tapbar = 2131820822;
        public static final int liveshow_layer_stub_title = 2131820823;
        public static final int liveshow_layout_manager = 2131820824;
        public static final int liveshow_live_audience_number_container = 2131826328;
        public static final int liveshow_live_debug_tools = 2131820825;
        public static final int liveshow_live_host_container = 2131825161;
        /**
         * The trailing _2 is part of the name, not something derived from
         * liveshow_live_host_container. The two values, 2131826309 and 2131825161, are unrelated.
         */
        public static final int liveshow_live_host_container_2 = 2131826309;
        public static final int liveshow_live_host_layout = 2131824971;
        public static final int liveshow_live_tag = 2131825915;
        public static final int liveshow_live_task_sdk_root_container = 2131826298;
        public static final int liveshow_marks_badge = 2131825042;
        public static final int liveshow_message_item_context_menu_view = 2131825919;
        public static final int liveshow_more_entrance_title = 2131826319;
        public static final int liveshow_msg_input_bg_layout = 2131826261;
        public static final int liveshow_new_media_big_title = 2131825921;
        public static final int liveshow_new_media_big_title_layout = 2131825920;
        public static final int liveshow_new_media_top_bar_authorview = 2131820827;
        public static final int liveshow_new_media_top_bar_live_status = 2131820828;
        public static final int liveshow_new_media_top_bar_viewer_number = 2131820829;
        public static final int liveshow_no_msg_iv = 2131826266;
        public static final int liveshow_no_msg_layout = 2131826265;
        public static final int liveshow_no_msg_tv = 2131826267;
        public static final int liveshow_nomore = 2131825742;
        public static final int liveshow_one_to_one_card = 2131820831;
        public static final int liveshow_online_audience_iv_avatar = 2131826320;
        public static final int liveshow_pager_tabs = 2131825164;
        public static final int liveshow_pendant = 2131820835;
        public static final int liveshow_pendant_area = 2131820836;
        /**
         * These four hold consecutive values, 2131820837 to 2131820840. For example, number1 + 3
         * equals number4 only while that holds, so keep the four in step when changing any of
         * them.
         */
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
        public static final int liveshow_playback_qa_list = 2131820841;
        public static final int liveshow_playback_shopping_intor = 2131820842;
        /**
         * Only an s1 entry appears in this list. No other multispeed entry shares its numbering.
         */
        public static final int liveshow_player_multispeed_s1 = 2131825998;
        public static final int liveshow_player_net_error_retry = 2131826000;
        public static final int liveshow_player_net_error_title = 2131825999;
        public static final int liveshow_player_replay_back = 2131826003;
        public static final int liveshow_player_replay_icon = 2131826004;
        public static final int liveshow_player_replay_retry = 2131826001;
        public static final int liveshow_player_replay_tip = 2131826002;
        public static final int liveshow_player_replay_title = 2131826005;
        public static final int liveshow_progress_text = 2131826196;
        public static final int liveshow_psts_tab_item_title = 2131826010;
        public static final int liveshow_pull_to_load_footer_hint_textview = 2131825741;
        public static final int liveshow_pull_to_load_footer_progressbar = 2131825740;
        public static final int liveshow_pull_to_loading = 2131825739;
        public static final int liveshow_qa_playback_entrance = 2131820843;
        public static final int liveshow_query_ask_toast_layout = 2131826020;
        public static final int liveshow_record_cancel_img = 2131824887;
        public static final int liveshow_recording_img = 2131824886;
        public static final int liveshow_red_envelope_pendant_anim_view = 2131820845;
        public static final int liveshow_red_envelope_pendant_anim_view_land = 2131820846;
        public static final int liveshow_red_pendant = 2131820847;
        public static final int liveshow_replay_avator = 2131825594;
        public static final int liveshow_replay_btn_text = 2131825597;
        public static final int liveshow_replay_btn_text_below = 2131825598;
    }
}
