package com.baidu.live.component.resources2;

/**
 * Holds only int constants, grouped by kind in nested classes. Every field is static, so callers
 * read them as ResourceIds.Id.name and never need an instance. A number here is meaningful only if
 * it matches the id the build assigned to that name. Editing a value in this file does not move
 * the resource it points at.
 */
public final class ResourceIds {
    /**
     * Constants for view ids and related keys. Every initialized field below is a compile-time
     * constant. The Java compiler copies its number into each class that reads it, so that class
     * holds no link to this field. After changing any such value, recompile every user, or they
     * keep the old number.
     */
    public static final class Id {
        /**
         * Every value must stay within int range. The largest one here is 2131827140, about 15.6
         * million below Integer.MAX_VALUE (2147483647). A new id above that limit will not compile
         * as an int literal.
         */
        public static final int liveshow_coupon_pendant = 2131820798;
        public static final int liveshow_danmaku_click_tag = 2131820799;
        public static final int liveshow_danmaku_self_tag = 2131820800;
        /**
         * Position in this list tells nothing about the value. The dialog entries jump from
         * 2131820800 to 2131824923 here, and liveshow_dialog_line below is 2131825599. Look up a
         * constant by name, never by neighbouring lines.
         */
        public static final int liveshow_dialog_content = 2131824923;
        public static final int liveshow_dialog_content_message = 2131824924;
        public static final int liveshow_dialog_divider_line = 2131824925;
        public static final int liveshow_dialog_line = 2131825599;
        public static final int liveshow_dialog_line2 = 2131825607;
        public static final int liveshow_dialog_opt_no = 2131824927;
        public static final int liveshow_dialog_opt_divider = 2131824928;
        /**
         * This panel sits under opt_no, yet its value is lower. 2131824926 comes before 2131824927
         * for opt_no and 2131824928 for opt_divider. Code that loops over a numeric range to find
         * these views would not match this listing order.
         */
        public static final int liveshow_dialog_opt_panel = 2131824926;
        public static final int liveshow_dialog_real_view = 2131824922;
        public static final int liveshow_dialog_opt_yes = 2131824929;
        /**
         * The liveshow_ entries are grouped by prefix and sorted by name within it, but the values
         * are scattered. Because the values are inlined, moving a line only changes how the file
         * reads.
         */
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
        public static final int liveshow_one_to_one_card = 2131820831;
        public static final int liveshow_online_audience_iv_avatar = 2131826320;
        public static final int liveshow_online_audience_tv_score = 2131826321;
        public static final int liveshow_pager_tabs = 2131825164;
        public static final int liveshow_pendant = 2131820835;
        public static final int liveshow_pendant_area = 2131820836;
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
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
        /**
         * These five are blank finals with no initializer. Their values are set in the static
         * block below. So they are not compile-time constants: callers read them at run time,
         * which first initializes Id. The same rule means they cannot be case labels in a switch
         * or values in an annotation. Giving one an initializer here turns it into an inlined
         * constant and is a compile error unless its static-block assignment is also removed.
         */
        public static final int ala_gift_draw_tip_text;
        public static final int ala_gift_graffiti_info;
        public static final int ala_gift_graffiti_show_container;
        public static final int graffiti_sender_avatar;
        public static final int graffiti_sender_info_txt;
        /**
         * From here on every field is initialized on its own line, so it is inlined like the
         * liveshow_ entries above.
         */
        public static final int loading = 2131821045;
        public static final int lottie_layer_name = 2131820887;
        public static final int lv_menu = 2131824997;
        /**
         * The entries from here run in character-code order, so capitals sort before lowercase.
         * mAnchorPortrait comes before main_duration_text because 'A' (65) is below 'a' (97).
         * lv_menu comes before both because 'l' is below 'm'.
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
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        public static final int media_actions = 2131826470;
        /**
         * The short generic names from here on each have a value of their own. message
         * (2131821222), message_scrollview (2131822051) and message_view (2131824281) are three
         * different ids. A shared prefix does not mean a shared or nearby number.
         */
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int moreLiveLy = 2131826318;
        public static final int msg_center_tab_title_id = 2131820888;
        public static final int multiply = 2131821031;
        public static final int nbsearch_navi_bottom_line = 2131820891;
        public static final int nbsearch_navi_tab_view = 2131820892;
        public static final int nbsearch_web_loading_progress_bar = 2131820893;
        public static final int negative_button = 2131822056;
        public static final int net_image_badge_container = 2131820894;
        public static final int neutral_button = 2131822058;
        public static final int no = 2131824293;
        public static final int none = 2131820999;
        public static final int normal = 2131821013;
        public static final int normal_toast_text = 2131826463;
        public static final int notification_background = 2131826477;
        public static final int notification_main_column = 2131826473;
        public static final int notification_main_column_container = 2131826472;
        /**
         * on is 2131827139, off is 2131827140 and unchecked is 2131827138. They are three distinct
         * ints despite sitting close together. Code comparing against one of them must use that
         * exact constant, not an offset from another.
         */
        public static final int off = 2131827140;
        public static final int on = 2131827139;
        public static final int one_message_layout = 2131824280;
        public static final int packed = 2131820992;
        /**
         * palybackView (2131826314) and playbackView (2131825918) are separate fields with
         * different values. Renaming either one changes every reference to that name. Swapping
         * them points callers at the other view.
         */
        public static final int palybackView = 2131826314;
        public static final int panel_root = 2131822325;
        public static final int parent = 2131820988;
        public static final int parentPanel = 2131821183;
        public static final int percent = 2131820989;
        public static final int person_web_content_layout = 2131823990;
        public static final int play_error_layout_retry = 2131821858;
        /**
         * Not the same id as palybackView above. The two names differ by one swapped letter, and
         * their values differ by 396.
         */
        public static final int playbackView = 2131825918;
        public static final int plus_V_max = 2131825074;
        public static final int positive_button = 2131822060;
        public static final int progress = 2131821046;
        public static final int progress_author_level = 2131824898;
        public static final int progress_bar = 2131822222;
        public static final int progress_circular = 2131820921;
        public static final int progress_horizontal = 2131820922;
        public static final int radial = 2131821064;
        public static final int radio = 2131821201;
        public static final int rating_layout = 2131825526;
        public static final int rating_layout_viewflipper_item = 2131825529;
        public static final int real_view = 2131824290;
        public static final int recycler_list = 2131822327;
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
        public static final int right_arrow_icon = 2131825530;
        public static final int right_button_toast_btn_view = 2131826554;
        public static final int right_button_toast_info_view = 2131826553;
        public static final int right_button_toast_view = 2131822426;
        public static final int right_icon = 2131826480;
        public static final int right_side = 2131826474;
        /**
         * root_view (2131821581) and rootView (2131822197) are two different ids that differ only
         * by the underscore and capital. A reference to one does not find a view tagged with the
         * other.
         */
        public static final int root_view = 2131821581;
        /**
         * Differs from root_view two lines up: 2131822197 here against 2131821581 there.
         */
        public static final int rootView = 2131822197;
        public static final int screen = 2131821032;
        public static final int scrollIndicatorDown = 2131821189;
        public static final int scrollIndicatorUp = 2131821185;
        public static final int scrollView = 2131821186;
        public static final int sdk_cev_content = 2131824283;
        public static final int sdk_cev_img = 2131824284;
        public static final int sdk_cev_refresh_btn = 2131824287;
        public static final int sdk_cev_sub_title = 2131824286;
        public static final int sdk_cev_title = 2131824285;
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
        public static final int shader = 2131821162;
        public static final int share_buddle_bg = 2131820937;
        public static final int share_buddle_content = 2131820938;
        public static final int shopLottieView = 2131824992;
        public static final int shopping_icon = 2131824410;
        public static final int shopping_msg = 2131824411;
        public static final int shopping_msg_container = 2131824409;
        public static final int shortcut = 2131821197;
        /**
         * space1 (2131823588) and space2 (2131824988) are not consecutive. The trailing digit in
         * the name gives no hint of the value.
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
        public static final int submenuarrow = 2131821198;
        public static final int submit_area = 2131821218;
        public static final int tabMode = 2131821014;
        /**
         * These tag_ values are plain ints like the rest. They must stay distinct from every other
         * key used with the same views, or one stored value would replace another. Within this
         * list, 2131820943 to 2131820955 do not repeat.
         */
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
        /**
         * textview (2131826302) is unrelated to text (2131820956) and text2 (2131820957). Only
         * text and text2 are adjacent.
         */
        public static final int textview = 2131826302;
        public static final int time = 2131821047;
        public static final int title = 2131820961;
        public static final int titleArrow = 2131824657;
        public static final int titleDividerNoCustom = 2131821195;
        public static final int titleLayout = 2131824996;
        public static final int title_panel = 2131821671;
        public static final int title_template = 2131821193;
        public static final int title_view = 2131821267;
        public static final int top = 2131820977;
        public static final int topPanel = 2131821192;
        public static final int tv_author_level = 2131824894;
        public static final int tv_author_level_label = 2131824895;
        public static final int tv_author_level_upgrade_info = 2131824897;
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
        public static final int tv_live_scheme_web_action_reload = 2131824521;
        public static final int tv_live_scheme_web_tip = 2131824520;
        public static final int tv_send = 2131823555;
        public static final int tv_text = 2131824561;
        public static final int tv_title = 2131821511;
        public static final int two_message_layout = 2131824282;
        /**
         * unchecked is 2131827138, one below on and two below off. Keep it distinct from both.
         */
        public static final int unchecked = 2131827138;
        public static final int uniform = 2131821036;
        public static final int up = 2131820969;
        public static final int v_level_area_bg = 2131824893;
        public static final int view_pager = 2131822328;
        public static final int visible = 2131821007;
        public static final int visible_removing_fragment_view_tag = 2131820971;
        public static final int vp_emotion_type = 2131821663;
        public static final int waterMarkLy = 2131826330;
        public static final int wrap = 2131820991;
        public static final int wrap_content = 2131821037;
        public static final int yes = 2131824295;

        static {
            // Each blank final above must be assigned exactly once, here and nowhere else. Leaving
            // one out, or assigning it twice, fails to compile. These run when Id is first
            // initialized, before any reader sees the field, so no caller can observe an
            // unassigned zero. The values 2131823503 to 2131823505 and 2131824243 to 2131824244
            // follow the same rules as the inlined ids. The only difference is that changing them
            // here takes effect without recompiling callers.
            ala_gift_draw_tip_text = 2131823503;
            ala_gift_graffiti_info = 2131823504;
            ala_gift_graffiti_show_container = 2131823505;
            // The graffiti_ pair is assigned separately from the ala_gift_ trio. Its values start
            // at 2131824243, not right after 2131823505.
            graffiti_sender_avatar = 2131824243;
            graffiti_sender_info_txt = 2131824244;
        }
    }

    /**
     * Drawable constants live in their own nested class, apart from Id, so a name may appear in
     * both without clashing. These values start near 2130837504, below every Id value. Mixing up
     * the two classes compiles without complaint, because both are plain ints, but it yields a
     * wrong resource.
     */
    public static final class Drawable2 {
        /**
         * Listed first because capital 'S' (83) sorts before lowercase 'a' (97). Its value,
         * 2130841817, is still the largest in this class.
         */
        public static final int SettingsActivityBackGround = 2130841817;
        /**
         * The abc_ entries run 2130837504, 2130837505, 2130837506 in name order. That follows from
         * their names sorting that way here, not from any rule the code enforces. Adding a name
         * between them does not shift their values, since each is written out in full.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_action_bar_item_background_material = 2130837505;
        public static final int abc_btn_borderless_material = 2130837506;
    }
}
