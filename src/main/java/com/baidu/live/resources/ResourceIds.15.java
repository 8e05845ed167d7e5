package com.baidu.live.resources;

// Resource identifier constants for the live show screens and their shared widgets.
public final class ResourceIds {

    /**
     * Entries are sorted by name in plain character-code order, not by value. Capitals come before
     * underscores, and underscores before lowercase letters: "mWordsConsult" comes before
     * "main_duration_text", and "navigationTitle" before "navigation_bar_content_layout". A new
     * entry goes where its name sorts. Its value says nothing about its place:
     * liveshow_consult_pay_group_anim is 2131825531, and the entry after it is 2131820792.
     */
    public static final class Id
    {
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
        /**
         * This is the first entry whose value is 0. Many names in this class share that value, so
         * 0 cannot tell them apart. Two such constants used as case labels in one switch will not
         * compile. Used as map keys, they land on one entry, and a later put replaces an earlier
         * one.
         */
        public static final int liveshow_offer_add_time = 0;
        /**
         * Of the liveshow_offer_* group, only this entry and liveshow_offer_user_name_layout are
         * nonzero. The other five are all 0, so code that handles the whole group cannot assume
         * its members have different values.
         */
        public static final int liveshow_offer_bg = 2131824204;
        public static final int liveshow_offer_goods_avatar = 0;
        public static final int liveshow_offer_goods_price = 0;
        public static final int liveshow_offer_goods_title = 0;
        public static final int liveshow_offer_user_avatar = 0;
        public static final int liveshow_offer_user_name = 0;
        public static final int liveshow_offer_user_name_layout = 2131824206;
        public static final int liveshow_one_to_one_card = 2131820831;
        public static final int liveshow_online_audience_iv_avatar = 2131826320;
        public static final int liveshow_pager_tabs = 2131825164;
        public static final int liveshow_pendant = 2131820835;
        public static final int liveshow_pendant_area = 2131820836;
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
        /**
         * Six of the seven liveshow_pendant_voice_* entries are 0. Only
         * liveshow_pendant_voice_root_avatar below has its own value.
         */
        public static final int liveshow_pendant_voice_avatar = 0;
        public static final int liveshow_pendant_voice_close = 0;
        public static final int liveshow_pendant_voice_count_down = 0;
        public static final int liveshow_pendant_voice_mute = 0;
        public static final int liveshow_pendant_voice_mute_parent = 0;
        public static final int liveshow_pendant_voice_name = 0;
        public static final int liveshow_pendant_voice_root_avatar = 2131823736;
        public static final int liveshow_playback_qa_list = 2131820841;
        public static final int liveshow_playback_shopping_intor = 2131820842;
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
        public static final int liveshow_replay_first_line = 2131825595;
        public static final int liveshow_replay_lottie = 2131825593;
        public static final int liveshow_replay_second_line = 2131825596;
        public static final int liveshow_report = 2131825077;
        public static final int liveshow_room_manager_badge = 2131825039;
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
        /**
         * Within the ll_* and llayout_* names, zero and nonzero entries are mixed. For example,
         * ll_live_vote_options is 2131823421, while ll_beauty_progress and ll_rule_web_container
         * are both 0. Compare each name's own value before relying on it being distinct.
         */
        public static final int ll_amount_config_main_content_container = 0;
        public static final int ll_amount_container_cash = 0;
        public static final int ll_amount_container_ycoin = 0;
        public static final int ll_beauty_detail_tab = 0;
        public static final int ll_beauty_progress = 0;
        public static final int ll_count_config_main_content_container = 0;
        public static final int ll_live_vote_options = 2131823421;
        public static final int ll_money = 2131827001;
        public static final int ll_more_than_one_minute_container = 0;
        public static final int ll_rule_web_container = 0;
        public static final int ll_scan_user_luck_container = 2131821601;
        public static final int ll_user_red_packet_amount_num_container_cash = 0;
        public static final int ll_user_red_packet_amount_num_container_ycoin = 0;
        public static final int llayout_cancel_play = 0;
        public static final int llayout_common_function = 2131822461;
        public static final int llayout_edit = 0;
        public static final int llayout_play_live_new = 0;
        public static final int llayout_pre_live_list_status = 2131822446;
        public static final int llayout_pre_live_list_warn = 2131822449;
        public static final int llayout_pre_live_new = 0;
        public static final int llayout_share = 0;
        public static final int llayout_top_header = 2131822474;
        public static final int load_more_load_end_view = 2131821654;
        public static final int load_more_load_fail_view = 2131821652;
        public static final int load_more_loading_view = 2131821646;
        public static final int load_more_no_more_view = 2131821649;
        public static final int loading = 2131821045;
        public static final int loading_anim_ellipsis = 2131824313;
        public static final int loading_animate_view = 2131824312;
        public static final int loading_progress = 2131821650;
        public static final int loading_text = 2131821651;
        public static final int loading_view = 2131821951;
        public static final int lottie_layer_name = 2131820887;
        public static final int lottie_state = 2131824533;
        public static final int lottie_view = 0;
        public static final int lv = 2131823334;
        public static final int lv_menu = 2131824997;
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
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        /**
         * All four manage/manager entries here are 0, so they are equal to one another as ints.
         */
        public static final int manage_textView = 0;
        public static final int managerCount_textView = 0;
        public static final int managerNum_textView = 0;
        public static final int manager_list_layout = 0;
        public static final int media_actions = 2131826470;
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int middle = 2131821094;
        /**
         * The modify_* entries are all 0 and share the same value.
         */
        public static final int modify_title_tips = 0;
        public static final int modify_vertical_cover_image = 0;
        public static final int modify_vertical_cover_layout = 0;
        public static final int modify_vertical_cover_textView = 0;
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
        public static final int name_layout = 2131824214;
        public static final int navi_line = 2131824350;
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
        public static final int never = 2131821116;
        public static final int newFansNum_layout = 2131823126;
        public static final int new_icon = 2131823488;
        public static final int new_user_tag = 0;
        public static final int next_step = 2131824363;
        public static final int no = 2131824293;
        public static final int no_network_arrow = 2131824341;
        public static final int no_network_guide = 2131824339;
        public static final int no_network_icon = 2131824338;
        public static final int no_network_parent = 2131824337;
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notice_pendant = 2131824559;
        public static final int notice_template = 2131824553;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        public static final int num_layout = 0;
        /**
         * The numeric order here is the reverse of the name order: off is 2131827140 and on is
         * 2131827139, one less. Nothing in this class ties the meaning of a name to whether its
         * value is larger or smaller.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int one_num_red_dot = 2131824315;
        /**
         * Of the onlineuser_* entries, only onlineuser_content_title has its own value. The other
         * nine are 0.
         */
        public static final int onlineuser_content_layout = 0;
        public static final int onlineuser_content_list = 0;
        public static final int onlineuser_content_list_container = 0;
        public static final int onlineuser_content_tip_container = 0;
        public static final int onlineuser_content_title = 2131821638;
        public static final int onlineuser_item_avatar = 0;
        public static final int onlineuser_item_name = 0;
        public static final int onlineuser_item_number = 0;
        public static final int onlineuser_item_score = 0;
        public static final int onlineuser_root_layout = 0;
        public static final int optional_title_layout = 2131823446;
        public static final int order_chatroom_right_button = 2131823439;
        public static final int order_right_button = 2131823450;
        public static final int original_select_btn = 2131824352;
        public static final int outter_layout = 2131823267;
        public static final int over_live_view_panel = 0;
        public static final int packed = 2131820992;
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        /**
         * Both pay_audio_chat_* entries are 0 and share the same value.
         */
        public static final int pay_audio_chat_checkBox = 0;
        public static final int pay_audio_chat_checkBox_view = 0;
        public static final int pay_text = 2131823161;
        public static final int pb_more = 2131824328;
        public static final int pb_more_text = 2131824332;
        public static final int pb_more_top_extra_view = 2131824329;
        public static final int pb_more_view = 2131824331;
        public static final int pb_more_view_top_line = 2131824330;
        public static final int pb_timer = 2131823486;
        public static final int pendant_container = 0;
        public static final int percent = 2131820989;
        /**
         * Every person_card_bottom_operate_* entry is 0, as are person_card_layout,
         * personal_card_bottom_layout and personal_card_tv_user_desc. Only
         * person_card_content_layout and person_web_content_layout have distinct values among the
         * person card names.
         */
        public static final int person_card_bottom_operate_tv_chat = 0;
        public static final int person_card_bottom_operate_tv_common_follow = 0;
        public static final int person_card_bottom_operate_tv_follow = 0;
        public static final int person_card_bottom_operate_tv_see = 0;
        public static final int person_card_content_layout = 2131824213;
        public static final int person_card_layout = 0;
        public static final int person_web_content_layout = 2131823990;
        public static final int personal_card_bottom_layout = 0;
        public static final int personal_card_tv_user_desc = 0;
        public static final int pic = 2131824356;
        public static final int pk_all_in_tips_layout = 2131823930;
        public static final int play_error_layout_retry = 2131821858;
    }
}
