/*
 * Declares a table of int constants, nested in ViewIds, so that other code can name each view id
 * instead of writing its number. There are no methods, instances or mutable state. Every field is
 * a static final int set from a literal, so Java treats it as a compile-time constant. The
 * compiler copies the value into each class that reads it, and it can be used as a switch case
 * label.
 */
package com.baidu.live.ui.res.ids;

/**
 * ResourceIds is final and its only member is the nested ViewIds class. Callers therefore reach a
 * value through the two-level name, as in ResourceIds.ViewIds.liveshow_chat_list. Because ViewIds
 * is static, no ResourceIds instance is needed to do so.
 */
public final class ResourceIds {

    /** View id constants. */
    public static final class ViewIds {
        /**
         * The chat item ids form a tight numeric block, but their numbers do not follow the listed
         * name order. avatar_viewstub is 2131825003 and content is 2131825004. The comment_notice
         * pair is 2131825006 and 2131825007, and the one_to_one_buy pair is 2131825008 and
         * 2131825009. layout is 2131825010 and tag is 2131825011. No constant in this list holds
         * 2131825005.
         */
        public static final int liveshow_chat_item_avatar_viewstub = 2131825003;
        public static final int liveshow_chat_item_comment_notice_rl = 2131825006;
        public static final int liveshow_chat_item_comment_notice_tv = 2131825007;
        public static final int liveshow_chat_item_content = 2131825004;
        public static final int liveshow_chat_item_layout = 2131825010;
        public static final int liveshow_chat_item_one_to_one_buy_rl = 2131825008;
        public static final int liveshow_chat_item_one_to_one_buy_tv = 2131825009;
        /**
         * query_foot_content is listed before query_foot_layout, yet its value 2131825013 is one
         * above the layout's 2131825012. The tag then follows at 2131825014, so the numeric order
         * here is layout, content, tag.
         */
        public static final int liveshow_chat_item_query_foot_content = 2131825013;
        public static final int liveshow_chat_item_query_foot_layout = 2131825012;
        public static final int liveshow_chat_item_query_foot_tag = 2131825014;
        public static final int liveshow_chat_item_tag = 2131825011;
        public static final int liveshow_chat_list = 2131825016;
        public static final int liveshow_chat_query_ask = 2131825022;
        /**
         * chat_question_icon, chat_question_status_tv and chat_question_tv sit together at
         * 2131826239, 2131826237 and 2131826238. chat_question_layout, two lines below, is far
         * away at 2131825026, so a shared name prefix says nothing about numeric closeness.
         */
        public static final int liveshow_chat_question_icon = 2131826239;
        public static final int liveshow_chat_question_layout = 2131825026;
        public static final int liveshow_chat_question_status_tv = 2131826237;
        public static final int liveshow_chat_question_tv = 2131826238;
        public static final int liveshow_chat_unread_msg = 2131825020;
        /**
         * The liveshow_cmp_ ids run upward from 2131820736 in the same order as their names. That
         * makes this one of the few stretches where sorting by name and by value agree.
         */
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
        /**
         * full_screen jumps to 2131820750 right after danmaku at 2131820747. No constant in this
         * list uses 2131820748 or 2131820749.
         */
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
        /**
         * refresh is 2131820776, while player_tip just above is 2131820773. No constant here uses
         * the two values in between.
         */
        public static final int liveshow_cmp_refresh = 2131820776;
        public static final int liveshow_cmp_seek_bar = 2131820777;
        public static final int liveshow_cmp_seek_bar_thumb = 2131820778;
        public static final int liveshow_cmp_swipe_click_bg = 2131820779;
        public static final int liveshow_cmp_switch_full = 2131820780;
        public static final int liveshow_cmp_tab_guide = 2131820781;
        public static final int liveshow_cmp_tab_pager = 2131820782;
        /**
         * voting_entrance is 2131820784, skipping 2131820783 after tab_pager at 2131820782. The
         * two collage_entrance_examination constants that follow continue the same run at
         * 2131820785 and 2131820786, even though their names lack the cmp prefix.
         */
        public static final int liveshow_cmp_voting_entrance = 2131820784;
        public static final int liveshow_collage_entrance_examination_color_barrage = 2131820785;
        public static final int liveshow_collage_entrance_examination_data_panel = 2131820786;
        /**
         * The collection ids are numbered layout 2131825091, title 2131825092, list 2131825093 and
         * divider 2131825094. That is not the alphabetical order in which they are listed.
         */
        public static final int liveshow_collection_divider = 2131825094;
        public static final int liveshow_collection_layout = 2131825091;
        public static final int liveshow_collection_list = 2131825093;
        public static final int liveshow_collection_title = 2131825092;
        /**
         * color_barrage ll, author_iv and content_tv are consecutive at 2131825185 to 2131825187.
         * color_barrage_switch lies far away at 2131826213.
         */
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
        /**
         * The consult host avatar, follow and name ids all fall between 2131825512 and 2131825523.
         * In that range live_host_container holds the lowest value, 2131825512, although its name
         * sorts last among them.
         */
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
        /**
         * The dialog ids from real_view at 2131824922 to opt_yes at 2131824929 are eight
         * consecutive values. Numerically they run real_view, content, content_message,
         * divider_line, opt_panel, opt_no, opt_divider, opt_yes. dialog_line and dialog_line2 sit
         * elsewhere, at 2131825599 and 2131825607.
         */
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
        /**
         * The emptyview ids are consecutive, numbered bottom_layout 2131825188, image 2131825189,
         * title 2131825190, subtitle 2131825191, btn 2131825192 and link 2131825193.
         */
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
        /**
         * The general_settings_pop ids span 2131825744 to 2131825748. In numeric order they go
         * tv_title, tv_float, switch_float, tv_behind, switch_behind, so each switch sits one
         * above its text id.
         */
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
         * The three guide_line ids are consecutive, 2131826299 to 2131826301, matching their
         * numeric suffixes.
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
        /**
         * The ten layer_stub ids take consecutive values from 2131820814 (author_fs) to 2131820823
         * (title), in the same order as their names.
         */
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
         * live_host_container_2 is 2131826309, while live_host_container two lines above is
         * 2131825161. The _2 suffix does not mean a neighbouring value.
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
         * pendant_number1 to pendant_number4 are consecutive, 2131820837 to 2131820840, directly
         * after pendant 2131820835 and pendant_area 2131820836.
         */
        public static final int liveshow_pendant_number1 = 2131820837;
        public static final int liveshow_pendant_number2 = 2131820838;
        public static final int liveshow_pendant_number3 = 2131820839;
        public static final int liveshow_pendant_number4 = 2131820840;
        public static final int liveshow_playback_qa_list = 2131820841;
        public static final int liveshow_playback_shopping_intor = 2131820842;
        /**
         * net_error_title at 2131825999 and net_error_retry at 2131826000 are consecutive. The
         * replay ids that follow continue the run: retry 2131826001, tip 2131826002, back
         * 2131826003, icon 2131826004 and title 2131826005.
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
        /**
         * The pull_to_load ids form a consecutive run with the ids around them: pull_to_loading
         * 2131825739, footer_progressbar 2131825740 and footer_hint_textview 2131825741.
         * liveshow_nomore (2131825742) and liveshow_error (2131825743) come next, and then the
         * general_settings_pop block starts at 2131825744.
         */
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
        /**
         * The replay wait-screen ids start from lottie at 2131825593, then go avator 2131825594,
         * first_line 2131825595, second_line 2131825596, btn_text 2131825597 and btn_text_below
         * 2131825598. liveshow_dialog_line follows at 2131825599.
         */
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
        /**
         * The shortcut_chat ids are split between two blocks: liveshow_shortcut_chat_ll at
         * 2131826212 and liveshow_shortcut_chat at 2131826214, then liveshow_shortcut_chat_view,
         * liveshow_shortcut_chat_layout and liveshow_shortcut_chat_text at 2131826250 to
         * 2131826252.
         */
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
        /**
         * The liveshow_top_bar ids count up from 2131820862 to 2131820880 in name order. The run
         * carries on through top_replay_icon at 2131820881 and liveshow_topbar at 2131820882.
         */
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
        /**
         * liveshow_topbar is listed after liveshow_top_shadow because names here are in
         * character-code order, where an underscore comes before a lowercase letter. Its value,
         * 2131820882, nonetheless belongs with the top_bar run rather than near top_shadow's
         * 2131825869.
         */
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
        /**
         * The load_more ids are not numbered in name order. loading_view is 2131821646,
         * load_fail_view is 2131821652 and load_end_view is 2131821654. loading_progress
         * (2131821650) and loading_text (2131821651) fill part of that gap.
         */
        public static final int load_more_load_end_view = 2131821654;
        public static final int load_more_load_fail_view = 2131821652;
        public static final int load_more_loading_view = 2131821646;
        public static final int loading = 2131821045;
        public static final int loading_anim_ellipsis = 2131824313;
        public static final int loading_animate_view = 2131824312;
        public static final int loading_progress = 2131821650;
        public static final int loading_text = 2131821651;
        public static final int lottie_layer_name = 2131820887;
        public static final int lv = 2131823334;
        public static final int lv_menu = 2131824997;
        /**
         * The names beginning with m and an uppercase letter come before main_duration_text in
         * this list. In character-code order an uppercase letter sorts ahead of any lowercase one,
         * so mWordsConsult precedes main_duration_text.
         */
        public static final int mAnchorPortrait = 2131825207;
        public static final int mBottomLine = 2131826205;
        public static final int mBtnPublish = 2131825217;
        public static final int mBtnPublishEc = 2131826204;
        public static final int mClOpPaint = 2131826216;
        /**
         * mDialogLayout, mInputLayout, mAnchorPortrait, mUserPortrait, mQuestionTag and
         * mQuestionTips are consecutive, from 2131825205 to 2131825210. mEtInputBox and
         * mTvMinLengthText follow at 2131825212 and 2131825213.
         */
        public static final int mDialogLayout = 2131825205;
        public static final int mEcQuestionTag = 2131826206;
        public static final int mEmotionLayout = 2131825608;
        public static final int mEtInputBox = 2131825212;
        /**
         * mImagePickLayout at 2131825600 opens a run of image and input ids. mIvImageSend,
         * mIvImageDel, mIvAudio, mIvSwitcher, mIvImagePick and mTxvNumber take 2131825601 to
         * 2131825606. liveshow_dialog_line2 at 2131825607 and mEmotionLayout at 2131825608
         * continue the run.
         */
        public static final int mImagePickLayout = 2131825600;
        public static final int mInputLayout = 2131825206;
        public static final int mIvAudio = 2131825603;
        public static final int mIvImageDel = 2131825602;
        public static final int mIvImagePick = 2131825605;
        public static final int mIvImageSend = 2131825601;
        public static final int mIvSwitcher = 2131825604;
        /**
         * mNoticeLayout, mNoticeClose and mNoticeText are 2131826201 to 2131826203. mBtnPublishEc,
         * mBottomLine and mEcQuestionTag continue the run from 2131826204 to 2131826206.
         */
        public static final int mNoticeClose = 2131826202;
        public static final int mNoticeLayout = 2131826201;
        public static final int mNoticeText = 2131826203;
        public static final int mPlaceHolder = 2131825221;
        public static final int mQuestionTag = 2131825209;
        public static final int mQuestionTips = 2131825210;
        /**
         * mTopLine, mClOpPaint, mTvLengthHint and mWordsConsult hold 2131826215 to 2131826218 in
         * that numeric order. This is close to, but apart from, the 2131826201 notice block.
         */
        public static final int mTopLine = 2131826215;
        public static final int mTvLengthHint = 2131826217;
        public static final int mTvMinLengthText = 2131825213;
        public static final int mTxvNumber = 2131825606;
        public static final int mUserPortrait = 2131825208;
        public static final int mWordsConsult = 2131826218;
        /**
         * The main_ trio is progress_text 2131821861, duration_text 2131821862 and view_seekbar
         * 2131821863. It has the same suffixes and relative order as the liveshow_ trio at
         * 2131826196 to 2131826198, but the values differ, so the two sets cannot be swapped for
         * one another.
         */
        public static final int main_duration_text = 2131821862;
        public static final int main_progress_text = 2131821861;
        public static final int main_view_seekbar = 2131821863;
        public static final int media_actions = 2131826470;
        public static final int message = 2131821222;
        public static final int message_scrollview = 2131822051;
        public static final int message_view = 2131824281;
        public static final int moreLiveLy = 2131826318;
        /**
         * more_item1 and more_item2 are consecutive, 2131824334 and 2131824335, matching their
         * suffixes.
         */
        public static final int more_item1 = 2131824334;
        public static final int more_item2 = 2131824335;
        /**
         * The more_num ids run red_dot 2131824318, red_dot_bg 2131824319, then white_dot_center,
         * white_dot_left and white_dot_right at 2131824320 to 2131824322.
         */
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
        public static final int navi_line = 2131824350;
        /**
         * navi_right_button at 2131824323 directly follows more_num_white_dot_right (2131824322),
         * though the two are far apart in the list. navi_line sits at 2131824350.
         */
        public static final int navi_right_button = 2131824323;
        /**
         * navigationBar is listed before navigationBarCreateGroupBtn because a name that is a
         * prefix of another sorts first. Their values, 2131824389 and 2131824406, are not
         * adjacent.
         */
        public static final int navigationBar = 2131824389;
        public static final int navigationBarCreateGroupBtn = 2131824406;
    }
}
