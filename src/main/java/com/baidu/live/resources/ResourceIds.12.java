package com.baidu.live.resources;

/**
 * Holder for integer identifiers, grouped under nested classes by kind; this one only declares
 * constants and has no behavior. Being final, it cannot be subclassed to add or shadow groups.
 */
public final class ResourceIds {

    /**
     * Identifier constants, kept in ASCII order by field name, so a new entry goes by its name,
     * not its number. Capitals sort before the underscore and the underscore before lowercase:
     * "emptyView" precedes "empty_good_layout", "icon_LottieAnimationView" precedes "icon_group",
     * and "imgClose" precedes "img_back".
     */
    public static final class Id {
        /**
         * A static final int with a literal initializer is a compile-time constant. Referencing
         * classes compile the number itself in rather than reading this field. Changing a value
         * here without recompiling those classes leaves them using the old number. These constants
         * can also serve directly as switch case labels.
         */
        public static final int custom_b_bar_date_root_video_connect = 2131823012;
        public static final int custom_b_bar_date_tv_connect_count = 2131823013;
        public static final int custom_b_bar_iv_qa;
        public static final int custom_b_bar_tv_qa_count;
        public static final int custom_b_consult_prepare_info_iv_category = 2131822998;
        public static final int custom_b_consult_prepare_info_iv_collapse = 2131823011;
        public static final int custom_b_consult_prepare_info_locate_view = 2131823008;
        /**
         * Numbers in a group are consecutive but do not follow name order. The root is 2131822994,
         * root_category 2131822995, tv_category_tips 2131822996, tv_category 2131822997 and
         * iv_category 2131822998. Deriving one id from another by adding an offset depends on this
         * exact assignment.
         */
        public static final int custom_b_consult_prepare_info_root = 2131822994;
        public static final int custom_b_consult_prepare_info_root_category = 2131822995;
        public static final int custom_b_consult_prepare_info_root_collapse = 2131823009;
        public static final int custom_b_consult_prepare_info_root_good_at = 2131823001;
        public static final int custom_b_consult_prepare_info_root_intro = 2131823003;
        public static final int custom_b_consult_prepare_info_root_locate = 2131823007;
        public static final int custom_b_consult_prepare_info_root_suitable = 2131823005;
        public static final int custom_b_consult_prepare_info_root_tag = 2131822999;
        public static final int custom_b_consult_prepare_info_tv_category = 2131822997;
        public static final int custom_b_consult_prepare_info_tv_category_tips = 2131822996;
        public static final int custom_b_consult_prepare_info_tv_collapse = 2131823010;
        public static final int custom_b_consult_prepare_info_tv_good_at = 2131823002;
        public static final int custom_b_consult_prepare_info_tv_intro = 2131823004;
        public static final int custom_b_consult_prepare_info_tv_suitable = 2131823006;
        public static final int custom_b_consult_prepare_info_tv_tag = 2131823000;
        public static final int custom_b_date_guest_barrier = 2131823022;
        public static final int custom_b_date_guest_iv_hangup = 2131823024;
        public static final int custom_b_date_guest_root_info = 2131823018;
        public static final int custom_b_date_guest_sdv_avatar = 2131823019;
        public static final int custom_b_date_guest_tv_follow = 2131823023;
        public static final int custom_b_date_guest_tv_info = 2131823021;
        public static final int custom_b_date_guest_tv_invite = 2131823017;
        public static final int custom_b_date_guest_tv_name = 2131823020;
        public static final int custom_b_fans_name_edit_bg_input = 2131822958;
        public static final int custom_b_fans_name_edit_et_input = 2131822959;
        public static final int custom_b_fans_name_edit_iv_delete = 2131822960;
        public static final int custom_b_fans_name_edit_tv_modify_error_hint = 2131822961;
        public static final int custom_b_fans_name_edit_tv_red_hint = 2131822962;
        public static final int custom_b_fans_name_edit_tv_title = 2131822957;
        public static final int custom_b_im_swipe_guide_lottie = 2131821997;
        public static final int custom_b_mic_duration_title = 2131822023;
        public static final int custom_b_mic_et_discount_price = 2131822027;
        public static final int custom_b_mic_et_price = 2131822021;
        public static final int custom_b_mic_split00 = 2131822022;
        public static final int custom_b_mic_split01 = 2131822025;
        public static final int custom_b_mic_title_discount = 2131822026;
        public static final int custom_b_mic_title_price = 2131822020;
        public static final int custom_b_mic_tv_duration = 2131822024;
        public static final int custom_b_order_chatroom_info_root_intro = 2131823190;
        public static final int custom_b_order_chatroom_info_tv_intro = 2131823191;
        public static final int custom_b_order_consult_info_root = 2131823192;
        public static final int custom_b_order_prepare_info_locate_view = 2131823237;
        /**
         * The order_prepare_info group spans two separate runs. root through tv_end_time fall in
         * 2131823181–2131823189, while intro, good_at, locate and suitable fall in
         * 2131823231–2131823239. One contiguous range cannot cover the whole group.
         */
        public static final int custom_b_order_prepare_info_root = 2131823181;
        public static final int custom_b_order_prepare_info_root_begin_time = 2131823186;
        public static final int custom_b_order_prepare_info_root_category = 2131823182;
        public static final int custom_b_order_prepare_info_root_end_time = 2131823188;
        public static final int custom_b_order_prepare_info_root_good_at = 2131823233;
        public static final int custom_b_order_prepare_info_root_intro = 2131823231;
        public static final int custom_b_order_prepare_info_root_locate = 2131823236;
        public static final int custom_b_order_prepare_info_root_suitable = 2131823238;
        public static final int custom_b_order_prepare_info_root_tag = 2131823184;
        public static final int custom_b_order_prepare_info_tv_begin_time = 2131823187;
        public static final int custom_b_order_prepare_info_tv_category = 2131823183;
        public static final int custom_b_order_prepare_info_tv_end_time = 2131823189;
        public static final int custom_b_order_prepare_info_tv_good_at = 2131823234;
        public static final int custom_b_order_prepare_info_tv_intro = 2131823232;
        public static final int custom_b_order_prepare_info_tv_suitable = 2131823239;
        public static final int custom_b_order_prepare_info_tv_tag = 2131823185;
        public static final int custom_b_pay_item_confirm_iv_right = 2131822031;
        public static final int custom_b_pay_item_confirm_tv_discount_price = 2131822029;
        public static final int custom_b_pay_item_confirm_tv_price = 2131822030;
        public static final int custom_b_pay_item_confirm_tv_title = 2131822028;
        public static final int custom_b_task_entry_index_tv01 = 2131822045;
        public static final int custom_b_task_entry_index_tv02 = 2131822046;
        public static final int custom_b_task_entry_view_bg_task = 2131822044;
        public static final int custom_b_task_entry_vp = 2131822043;
        public static final int custom_loading_progress = 2131824296;
        public static final int custom_loading_text = 2131824297;
        public static final int custom_prepare_no_more_remind;
        public static final int custom_prepare_protocol_cb = 2131822014;
        public static final int custom_prepare_protocol_consult_tv_detail = 2131822018;
        public static final int custom_prepare_protocol_consult_underline = 2131822019;
        public static final int custom_prepare_protocol_tv_agree = 2131822015;
        public static final int custom_prepare_protocol_tv_and = 2131822017;
        public static final int custom_prepare_protocol_tv_detail = 2131822016;
        /**
         * The digits in cw_0, cw_90, cw_180 and cw_270 are part of the names, not the values.
         * Their numbers follow string order of the names: cw_0 = 2131821128, cw_180 = 2131821129,
         * cw_270 = 2131821130, cw_90 = 2131821131. Numeric order does not match angle order, and
         * plain cw is a separate id, 2131821165.
         */
        public static final int cw = 2131821165;
        public static final int cw_0 = 2131821128;
        public static final int cw_180 = 2131821129;
        public static final int cw_270 = 2131821130;
        public static final int cw_90 = 2131821131;
        public static final int data_layout = 2131823121;
        public static final int date_item_online_sdv_avatar = 2131823031;
        public static final int date_item_online_tv_score = 2131823032;
        public static final int decor_content_parent = 2131821205;
        public static final int def_thumb_tv;
        public static final int default_activity_button = 2131821178;
        public static final int delete_btn = 2131821390;
        public static final int detail_content = 2131821540;
        /**
         * Most of this group lies in 2131823044–2131823071. A few entries, such as iv_intro, the
         * qa and mic items and description_onetoone, sit in 2131823335–2131823346, so neighbours
         * by name can be far apart by value.
         */
        public static final int dialog_b_consult_config_description_onetoone = 2131823346;
        public static final int dialog_b_consult_config_fans_view = 2131823058;
        public static final int dialog_b_consult_config_iv_anonymous = 2131823069;
        public static final int dialog_b_consult_config_iv_baike = 2131823063;
        public static final int dialog_b_consult_config_iv_baike_info = 2131823065;
        public static final int dialog_b_consult_config_iv_intro = 2131823335;
        public static final int dialog_b_consult_config_iv_mic = 2131823342;
        public static final int dialog_b_consult_config_iv_onetoone_info = 2131823056;
        public static final int dialog_b_consult_config_iv_qa = 2131823337;
        public static final int dialog_b_consult_config_root_anonymous = 2131823068;
        public static final int dialog_b_consult_config_root_baike = 2131823062;
        public static final int dialog_b_consult_config_root_fan_base_manager = 2131823060;
        public static final int dialog_b_consult_config_root_mic = 2131823341;
        public static final int dialog_b_consult_config_root_onetoone;
        public static final int dialog_b_consult_config_root_qa = 2131823336;
        public static final int dialog_b_consult_config_split02 = 2131823059;
        public static final int dialog_b_consult_config_split03 = 2131823061;
        public static final int dialog_b_consult_config_split04 = 2131823067;
        public static final int dialog_b_consult_config_switch_anonymous = 2131823071;
        public static final int dialog_b_consult_config_switch_baike = 2131823066;
        public static final int dialog_b_consult_config_switch_onetoone;
        public static final int dialog_b_consult_config_title = 2131823044;
        public static final int dialog_b_consult_config_tv_anonymous_title = 2131823070;
        public static final int dialog_b_consult_config_tv_baike_title = 2131823064;
        public static final int dialog_b_consult_config_tv_mic_hint = 2131823344;
        public static final int dialog_b_consult_config_tv_mic_set = 2131823345;
        public static final int dialog_b_consult_config_tv_mic_title = 2131823343;
        public static final int dialog_b_consult_config_tv_onetoone_item_view = 2131823057;
        public static final int dialog_b_consult_config_tv_onetoone_title = 2131823054;
        public static final int dialog_b_consult_config_tv_qa_hint = 2131823339;
        public static final int dialog_b_consult_config_tv_qa_set = 2131823340;
        public static final int dialog_b_consult_config_tv_qa_title = 2131823338;
        public static final int dialog_b_date_connect_pager = 2131823027;
        public static final int dialog_b_date_connect_tv_title_apply = 2131823025;
        public static final int dialog_b_date_connect_tv_title_invite = 2131823026;
        /**
         * always, limit and cancel interleave with the two splits by value: always 2131823072,
         * split01 2131823073, limit 2131823074, split02 2131823075, cancel 2131823076. This is
         * neither name order nor a separate run per kind.
         */
        public static final int dialog_b_discount_type_always = 2131823072;
        public static final int dialog_b_discount_type_cancel = 2131823076;
        public static final int dialog_b_discount_type_limit = 2131823074;
        public static final int dialog_b_discount_type_split01 = 2131823073;
        public static final int dialog_b_discount_type_split02 = 2131823075;
        public static final int dialog_b_fans_name_edit_view = 2131823084;
        public static final int dialog_b_fans_name_input_et = 2131823077;
        public static final int dialog_b_fans_name_input_tv_save = 2131823078;
        public static final int dialog_b_good_at_unmodifiable_content = 2131822083;
        public static final int dialog_b_good_at_unmodifiable_tips = 2131822084;
        public static final int dialog_b_good_at_unmodifiable_title = 2131822082;
        public static final int dialog_b_locate_close_content = 2131822086;
        public static final int dialog_b_locate_close_ll_no_show;
        public static final int dialog_b_locate_close_title = 2131822085;
        public static final int dialog_b_pay_item_confirm_iv_info = 2131823045;
        public static final int dialog_b_pay_item_confirm_pay_item_view = 2131823049;
        public static final int dialog_b_pay_item_confirm_recycler_mic_item = 2131823052;
        public static final int dialog_b_pay_item_confirm_switch_mic = 2131823051;
        public static final int dialog_b_pay_item_confirm_switch_qa = 2131823048;
        public static final int dialog_b_pay_item_confirm_title = 2131823079;
        public static final int dialog_b_pay_item_confirm_tv_confirm = 2131823080;
        public static final int dialog_b_pay_item_confirm_tv_mic_title = 2131823050;
        public static final int dialog_b_pay_item_confirm_tv_qa_title = 2131823047;
        public static final int dialog_b_task_iv_question = 2131823259;
        public static final int dialog_b_task_recycler = 2131823260;
        public static final int dialog_b_task_tv_title = 2131823258;
        public static final int dialog_b_tv_gaokao_tips = 2131823046;
        public static final int dialog_body = 2131824289;
        public static final int dialog_btn_left = 2131824015;
        public static final int dialog_btn_right = 2131824017;
        public static final int dialog_btns = 2131824014;
        public static final int dialog_button = 2131822047;
        public static final int dialog_content = 2131824291;
        public static final int dialog_customPanel = 2131822053;
        public static final int dialog_custom_content = 2131822054;
        public static final int dialog_cusview_divider = 2131824013;
        public static final int dialog_divider = 2131824016;
        public static final int dialog_icon = 2131822049;
        public static final int dialog_image = 2131824288;
        public static final int dialog_item_btn = 2131824300;
        public static final int dialog_message = 2131822052;
        public static final int dialog_message_content = 2131821673;
        public static final int dialog_msg = 2131822771;
        public static final int dialog_root = 2131822048;
        public static final int dialog_root_view = 2131824009;
        public static final int dialog_shop_config_fans_view = 2131823687;
        public static final int dialog_title = 2131822050;
        public static final int dialog_title_list = 2131824298;
        public static final int dis_end_time = 2131824116;
        public static final int dis_end_time_layout = 2131824113;
        public static final int dis_end_time_prompt = 2131824115;
        public static final int dis_end_time_title_text = 2131824114;
        public static final int dis_price_prompt = 2131824105;
        public static final int dis_start_time = 2131824111;
        public static final int dis_start_time_layout = 2131824108;
        public static final int dis_start_time_prompt = 2131824110;
        public static final int dis_start_time_title_text = 2131824109;
        public static final int disableHome = 2131821015;
        public static final int disabled = 2131821120;
        /**
         * divider, divider2, divider3 and divider4 are unrelated numbers: 2131822181, 2131821808,
         * 2131822057 and 2131822059. The suffix is not an offset from the base name.
         */
        public static final int divider = 2131822181;
        public static final int divider2 = 2131821808;
        public static final int divider3 = 2131822057;
        public static final int divider4 = 2131822059;
        public static final int divider_data = 2131823475;
        public static final int divider_goodat = 2131823235;
        public static final int divider_info = 2131824457;
        public static final int divider_timer = 2131823481;
        public static final int divider_yes_no_button = 2131824294;
        public static final int done_layout = 2131824373;
        public static final int dot_container = 2131823472;
        public static final int drag_bg = 2131822224;
        public static final int drag_tv = 2131822225;
        public static final int edit_order_text;
        public static final int edit_query = 2131821209;
        public static final int edit_text = 2131823553;
        public static final int edittext_chat = 2131826262;
        public static final int edt_input = 2131824551;
        public static final int effect_beauty_content = 2131821535;
        public static final int effect_beauty_select = 2131821539;
        public static final int effect_diff_btn;
        public static final int emotion_title = 2131822329;
        public static final int emotion_type_layout = 2131821664;
        public static final int emotion_type_placeholer = 2131821665;
        /**
         * empty, emptyView and empty_view are three distinct ids: 2131821043, 2131822981 and
         * 2131821904. Choosing one by a similar-looking name refers to a different target.
         */
        public static final int empty = 2131821043;
        public static final int emptyView = 2131822981;
        public static final int empty_good_layout = 2131822916;
        public static final int empty_view = 2131821904;
        public static final int emptyview_title = 2131821961;
        public static final int end = 2131820973;
        public static final int endTitle_layout;
        public static final int end_padder = 2131826481;
        public static final int error = 2131821044;
        public static final int errorView;
        public static final int et_amount_config_input_num;
        public static final int et_count_config_input_num;
        public static final int et_live_discount_price = 2131824106;
        public static final int et_live_price = 2131824088;
        public static final int et_live_vote_title = 2131823419;
        public static final int ev_input = 2131824460;
        public static final int exp_layout;
        public static final int exp_num;
        public static final int exp_num_unit;
        public static final int expand_activities_button = 2131821176;
        public static final int expanded_menu = 2131821199;
        public static final int explaining_lottie;
        public static final int face_beauty_level_select_layout;
        public static final int face_bg = 2131822336;
        public static final int face_img = 2131822335;
        public static final int face_item_root_view = 2131822334;
        public static final int face_level_chin_seekbar = 2131823647;
        public static final int face_level_eye_level_seekbar = 2131823645;
        public static final int face_level_nose_seekbar = 2131823648;
        public static final int face_level_red_seekbar = 2131823649;
        public static final int face_level_skin_seekbar = 2131823644;
        public static final int face_level_thin_level_seekbar = 2131823646;
        public static final int face_level_white_seekbar = 2131823643;
        public static final int face_redot = 2131822337;
        public static final int face_shape_eye_level_seekbar = 2131823657;
        public static final int face_shape_thin_level_seekbar = 2131823658;
        public static final int face_text = 2131822338;
        /**
         * The fan_base_manager_activity_* and fan_base_manager_* sets mirror each other name for
         * name but use different numbers. For example, btn_save is 2131823427 in one set and
         * 2131823041 in the other, so they are not interchangeable.
         */
        public static final int fan_base_manager_activity_btn_save = 2131823427;
        public static final int fan_base_manager_activity_empty_view = 2131823429;
        public static final int fan_base_manager_activity_list_group = 2131823425;
        public static final int fan_base_manager_activity_rv_group = 2131823428;
        public static final int fan_base_manager_activity_tv_top_tip = 2131823426;
        public static final int fan_base_manager_btn_save = 2131823041;
        public static final int fan_base_manager_empty_view = 2131823043;
        public static final int fan_base_manager_list_group = 2131823039;
        public static final int fan_base_manager_rv_group = 2131823042;
        public static final int fan_base_manager_tv_create_chat = 2131823038;
        public static final int fan_base_manager_tv_top_tip = 2131823040;
        public static final int fan_base_setting_divider = 2131823172;
        public static final int fan_base_share_empty_view;
        public static final int fan_base_share_group_count_tv;
        public static final int fan_base_share_group_header_iv;
        public static final int fan_base_share_group_name_tv;
        public static final int fan_base_share_group_share_btn;
        public static final int fan_base_share_group_tip_tv = 2131824041;
        public static final int fan_base_share_group_view;
        public static final int fans_group_rank_card_layout = 2131822978;
        public static final int fans_group_rank_footer_tips = 2131823081;
        public static final int fans_group_rank_list_recycle = 2131822979;
        public static final int fans_group_rank_num = 2131823082;
        public static final int fans_group_task_card_layout = 2131822982;
        public static final int fans_group_task_list_recycle = 2131822983;
        public static final int fans_layout = 2131824221;
        public static final int fans_num;
        public static final int fans_num_unit;
        public static final int fansgroup_action = 2131825715;
        public static final int fansgroup_badge_view = 2131825713;
        public static final int fansgroup_msg_container = 2131825712;
        public static final int fansgroup_user_name = 2131825714;
        public static final int feature_list_view = 2131821541;
        public static final int feed_viewpager = 2131820646;
        public static final int feeling_assess_text = 2131823229;
        public static final int filter_bg;
        public static final int filter_def_thumb_tv = 2131821534;
        public static final int filter_grid_view;
        public static final int filter_img;
        public static final int filter_item_root_view = 2131821864;
        public static final int filter_list_view;
        public static final int filter_progress_tv = 2131821531;
        public static final int filter_redot = 2131821869;
        public static final int filter_rl_progress = 2131821530;
        public static final int filter_rl_seekbar = 2131821532;
        public static final int filter_select_anim;
        public static final int filter_text;
        public static final int filter_unload;
        public static final int filter_value_seekbar = 2131821533;
        public static final int filters_layout = 2131824369;
        /**
         * The fit* names and focusCrop take the consecutive run 2131821087–2131821092 in name
         * order: fitBottomStart, fitCenter, fitEnd, fitStart, fitXY, then focusCrop.
         */
        public static final int fitBottomStart = 2131821087;
        public static final int fitCenter = 2131821088;
        public static final int fitEnd = 2131821089;
        public static final int fitStart = 2131821090;
        public static final int fitXY = 2131821091;
        public static final int fl_blank_space;
        public static final int fl_config_child_list;
        public static final int fl_head;
        public static final int fl_publish_title_container;
        public static final int floating_view_close = 2131824303;
        public static final int focusCrop = 2131821092;
        public static final int follow_layout = 2131824224;
        public static final int footer = 2131824439;
        public static final int forbid_layout = 2131823941;
        public static final int forever = 2131821083;
        public static final int fragment = 2131824344;
        public static final int fragment_container_view_tag = 2131820649;
        public static final int frame_content_view = 2131824011;
        public static final int free_audio_chat_checkBox;
        public static final int free_audio_chat_checkBox_view;
        public static final int free_time_show_text = 2131823166;
        public static final int free_time_show_view = 2131823165;
        public static final int gone = 2131820978;
        public static final int good_at_layout = 2131825525;
        public static final int good_at_layout_viewflipper_item = 2131825528;
        public static final int good_list_recycle = 2131824198;
        public static final int good_set_divider = 2131823159;
        public static final int group_divider = 2131821196;
        public static final int group_tab_in_service = 2131824524;
        public static final int group_tab_service_complete = 2131824526;
        public static final int guardClubEnter_imageView = 2131824077;
        public static final int guard_club_entry_id = 2131820657;
        public static final int guard_empty_center_view = 2131823868;
        public static final int guide_img = 2131824046;
        public static final int guide_rename_view = 2131820658;
        public static final int guideline_fan_base_manager = 2131823037;
        public static final int gv_image_list = 2131824364;
        public static final int head_rl = 2131822936;
        public static final int help_textView = 2131823946;
        public static final int highlight_toast_view = 2131822420;
        public static final int home = 2131820659;
        public static final int homeAsUp = 2131821016;
        public static final int horizontal_view = 2131824374;
        public static final int hostNameLy = 2131823309;
        public static final int hot_index_tv = 2131822443;
        public static final int hot_list_icon = 2131821985;
        public static final int hot_name_tv = 2131822444;
        public static final int ib_live_vote_add_option = 2131823422;
        public static final int ic_icon = 2131824433;
        public static final int icon;
        public static final int icon_LottieAnimationView = 2131823095;
        public static final int icon_SimpleDraweeView = 2131823096;
        public static final int icon_group = 2131826479;
        public static final int icon_img;
        public static final int icon_list = 2131822326;
        public static final int ifRoom = 2131821115;
        public static final int image = 2131821177;
        public static final int image_poster = 2131825871;
        public static final int image_top_layer = 2131824370;
        public static final int imgClose;
        public static final int img_back = 2131824348;
        public static final int img_bg = 2131822445;
        public static final int img_choose = 2131824349;
        public static final int img_close = 2131824360;
        public static final int img_close_dialog;
        public static final int img_item = 2131822324;
        public static final int img_live_coupon_empty = 2131824083;
        public static final int img_live_good_empty = 2131822471;
        public static final int img_live_status = 2131822447;
        public static final int img_live_warn = 2131822450;
        public static final int img_pre_live_list_back;
        public static final int img_rule_web_back;
        public static final int immersion_fragment_root_view = 2131820662;
        public static final int include_activity_pendant_root;
        public static final int include_activity_pendant_root_land;
        public static final int include_b_common_header_bar_root = 2131823089;
        public static final int include_b_common_header_iv_left_back = 2131823090;
        public static final int include_b_common_header_space_right = 2131823092;
        public static final int include_b_common_header_tv_title = 2131823091;
        public static final int include_b_end_levels_iv_expand;
        public static final int include_b_end_levels_split01 = 2131822433;
        public static final int include_b_end_levels_split02;
        public static final int include_b_end_levels_task_root;
        public static final int include_b_end_levels_tv_experience;
        public static final int include_b_end_levels_tv_title = 2131822434;
        public static final int include_b_end_levels_view;
        public static final int include_b_shoubai_footer_bar_root = 2131824517;
        public static final int include_b_shoubai_footer_iv_left_back = 2131824518;
        public static final int include_et_vote_option = 2131822901;
        public static final int include_ib_vote_option = 2131824118;
        public static final int include_live_b_pendant_root;
        public static final int include_tv_vote_num = 2131822902;
        public static final int indicator = 2131821368;
        public static final int info = 2131826476;
        public static final int inner_divider = 2131823435;
        /**
         * inner_divider1 through inner_divider5 step unevenly: 2131824090, 2131824094, 2131824102,
         * 2131824107, 2131824112. inner_divider_price, 2131824098, falls between 2 and 3 by value,
         * though it sorts last by name. Plain inner_divider is apart from these at 2131823435.
         */
        public static final int inner_divider1 = 2131824090;
        public static final int inner_divider2 = 2131824094;
        public static final int inner_divider3 = 2131824102;
        public static final int inner_divider4 = 2131824107;
        public static final int inner_divider5 = 2131824112;
        public static final int inner_divider_price = 2131824098;
        public static final int inner_layout;
        public static final int inner_msg_scroll_view = 2131824010;
        public static final int input = 2131824442;
        public static final int introduce_title_layout = 2131823454;
        public static final int invisible = 2131820979;
        /**
         * bold is not among the entries near italic; only italic, 2131821084, appears here. It
         * sits one above forever, 2131821083, even though the two are far apart by name.
         */
        public static final int italic = 2131821084;
        public static final int item = 2131824438;
        public static final int itemImae = 2131824975;
        public static final int itemText = 2131824994;
    }
}
