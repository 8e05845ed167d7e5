package com.baidu.live.resources;

/**
 * Holds only nested constant tables and cannot be subclassed. Each initialized field is a
 * compile-time constant, so the Java compiler copies its value into every class that reads it. A
 * changed value therefore reaches a caller only after that caller is recompiled.
 */
public final class ResourceIds {

    /**
     * View id constants, one int per name. Because the initialized ones are constant expressions,
     * they can serve as case labels in a switch. Two ids with the same value in one switch would
     * then fail to compile as duplicate labels. Names must be unique within this class, as the
     * language requires.
     */
    public static final class Id {
        /**
         * Entries are listed by name, not by value. This first name holds 2131824368, while
         * item_b_mic_price_tv_title further down holds the smaller 2131821998. Finding a name from
         * a value means scanning the whole table, and new entries keep the name order.
         */
        public static final int item_arrow = 2131824368;
        public static final int item_b_consult_list_tv_mark = 2131824531;
        public static final int item_b_consult_list_user_online_status_view = 2131824529;
        /**
         * The item_b_date_connect names take the run 2131822482 to 2131822487. The run continues
         * without a gap into item_b_task_entry (2131822488 and 2131822489) and item_b_task
         * (2131822490 to 2131822493). That makes twelve consecutive values across three name
         * groups.
         */
        public static final int item_b_date_connect_ll_operate = 2131822485;
        public static final int item_b_date_connect_sdv_avatar = 2131822482;
        public static final int item_b_date_connect_tv_connect_count = 2131822487;
        public static final int item_b_date_connect_tv_info = 2131822484;
        public static final int item_b_date_connect_tv_name = 2131822483;
        public static final int item_b_date_connect_tv_operate = 2131822486;
        public static final int item_b_mic_price_discount_title = 2131822005;
        public static final int item_b_mic_price_duration_title = 2131822003;
        /**
         * Nine consecutive values, 2131821998 through 2131822006, belong to the item_b_mic_price
         * names, but their name order does not match their value order. For example, tv_title is
         * 2131821998, tv_edit is 2131821999 and split01 is 2131822000. Code must refer to these
         * ids by name, never by offset from one of them.
         */
        public static final int item_b_mic_price_split01 = 2131822000;
        public static final int item_b_mic_price_title = 2131822001;
        public static final int item_b_mic_price_tv_discount = 2131822006;
        public static final int item_b_mic_price_tv_duration = 2131822004;
        public static final int item_b_mic_price_tv_edit = 2131821999;
        public static final int item_b_mic_price_tv_price = 2131822002;
        public static final int item_b_mic_price_tv_title = 2131821998;
        public static final int item_b_task_entry_tv_title = 2131822488;
        public static final int item_b_task_entry_tv_value = 2131822489;
        public static final int item_b_task_iv_ic = 2131822490;
        public static final int item_b_task_tv_desc = 2131822493;
        public static final int item_b_task_tv_progress = 2131822492;
        public static final int item_b_task_tv_title = 2131822491;
        public static final int item_content = 2131824365;
        public static final int item_head = 2131824366;
        public static final int item_icon;
        public static final int item_live_sticker_ar_iv = 2131823963;
        public static final int item_live_sticker_ar_iv_cancel = 2131823962;
        public static final int item_live_sticker_ar_iv_download = 2131823964;
        public static final int item_live_sticker_ar_select_bg = 2131823965;
        public static final int item_live_sticker_pic_iv = 2131823974;
        public static final int item_live_sticker_pic_mask = 2131823975;
        public static final int item_live_sticker_txt_iv = 2131823976;
        public static final int item_name = 2131824367;
        public static final int item_new_tag;
        public static final int item_text = 2131821546;
        public static final int item_textView = 2131824989;
        /**
         * 2131820663 is among the smallest values in this table, with line1 and line3 at
         * 2131820665 and 2131820666. It is still above two billion, like every other value here,
         * so every initialized id is positive.
         */
        public static final int item_touch_helper_previous_elevation = 2131820663;
        public static final int item_tv = 2131821993;
        public static final int iv_arrow = 2131822552;
        public static final int iv_audio_bg;
        public static final int iv_author_level_icon = 2131824896;
        public static final int iv_avatar;
        public static final int iv_back = 2131822866;
        public static final int iv_bg = 2131823473;
        public static final int iv_bg_tail = 2131824560;
        public static final int iv_close = 2131823989;
        public static final int iv_common_load_fail = 2131824005;
        public static final int iv_common_loading_net_error = 2131824007;
        public static final int iv_effect_diff;
        public static final int iv_icon;
        public static final int iv_live_scheme_web_icon = 2131824519;
        public static final int iv_liveaudio_tag_right = 2131821992;
        public static final int iv_select = 2131824441;
        public static final int iv_topup = 2131824454;
        public static final int land_flag = 2131825079;
        public static final int lay_no_data = 2131824354;
        public static final int lay_select = 2131824357;
        /**
         * The name order is plain character order, in which capital letters come before the
         * underscore. That is why layoutDuPoint sits ahead of layout_action. For the same reason,
         * leftBox, leftIcon_imageView and leftToRight all come before left_button.
         */
        public static final int layoutDuPoint;
        public static final int layout_action;
        public static final int layout_body;
        public static final int layout_bottom = 2131824351;
        public static final int layout_condition = 2131824450;
        public static final int layout_count_down = 2131823483;
        public static final int layout_data = 2131823474;
        public static final int layout_expand = 2131824558;
        public static final int layout_fold = 2131824557;
        public static final int layout_gifts = 2131824444;
        public static final int layout_head;
        public static final int layout_head_info;
        public static final int layout_info = 2131824259;
        public static final int layout_panel = 2131823653;
        public static final int layout_root;
        public static final int layout_roundrect = 2131824455;
        public static final int layout_tab = 2131824170;
        public static final int layout_timer = 2131823480;
        public static final int layout_title = 2131824174;
        public static final int layout_topup = 2131824451;
        public static final int layout_user_ycoin_gifts;
        public static final int layout_ycoin_gifts;
        public static final int left = 2131820974;
        public static final int leftBox = 2131824393;
        public static final int leftIcon_imageView = 2131823266;
        public static final int leftToRight = 2131821078;
        public static final int left_button = 2131824018;
        public static final int left_mask;
        public static final int lfet = 2131821011;
        public static final int likeNum_layout = 2131823129;
        public static final int line;
        public static final int line1 = 2131820665;
        public static final int line3 = 2131820666;
        public static final int line_bg = 2131824299;
        public static final int linear = 2131821132;
        public static final int linkMicNumTv;
        public static final int linkMictNum_layout;
        public static final int link_mic_apply_queue_dialog_root;
        public static final int link_mic_first_dialog_root;
        public static final int link_mic_first_top_layout = 2131823724;
        public static final int link_mic_menu_dialog_root;
        public static final int listMode = 2131821012;
        public static final int list_good_alpha_view = 2131823608;
        public static final int list_item = 2131821179;
        /**
         * Follows the same character order as above: the camel-case live names here sort ahead of
         * every live_ name that follows.
         */
        public static final int liveBottombarContainer = 2131824998;
        public static final int liveCollectionLy = 2131826310;
        public static final int liveCollectionTv = 2131826311;
        public static final int liveRoomTitleLy = 2131826313;
        public static final int liveShowTypeTv = 2131826317;
        public static final int liveTitleTv = 2131826315;
        public static final int liveTopbarContainer = 2131826312;
        public static final int live_add_guardian_page_title = 2131823360;
        public static final int live_ala_link_mic_apply_pay_du_value;
        public static final int live_ala_link_mic_apply_pay_user_tv;
        public static final int live_ala_link_mic_apply_wait_time;
        public static final int live_allow_viewing_item_layout = 2131824095;
        public static final int live_audio_bg;
        public static final int live_audio_chat_head;
        public static final int live_audio_chat_layout = 2131823211;
        public static final int live_audio_chat_num_text;
        public static final int live_audio_chat_pay_convert_describe_tv;
        public static final int live_audio_chat_pay_edit_ll;
        public static final int live_audio_chat_pay_edit_text;
        public static final int live_audio_chat_pay_price_symbol_tv;
        public static final int live_audio_chat_pay_price_tv;
        public static final int live_audio_chat_pay_prompt_price_symbol_tv;
        public static final int live_audio_chat_pay_waring_title;
        public static final int live_audio_chat_switch = 2131823212;
        public static final int live_audio_chat_type_arrow_right = 2131823175;
        public static final int live_audio_chat_type_chose_cancel_tv;
        public static final int live_audio_chat_type_chose_complete_tv;
        public static final int live_audio_container;
        public static final int live_audiochat_edit_price;
        public static final int live_audiochat_prompt_edit_price;
        public static final int live_audiochat_prompt_edit_warning;
        public static final int live_b_act_end_p_root_level;
        public static final int live_b_active_banner_img;
        public static final int live_b_active_pendant_banner_view;
        public static final int live_b_basic_prepare_info_layout;
        public static final int live_b_basic_space_im_area;
        public static final int live_b_bottom_bar_item_bg = 2131823093;
        public static final int live_b_bottom_bar_item_iv = 2131823094;
        public static final int live_b_bottom_bar_item_tv = 2131823097;
        public static final int live_b_bottom_bar_layout;
        public static final int live_b_consult_header_anchor_iv_auth = 2131824063;
        public static final int live_b_consult_header_anchor_iv_avatar = 2131824062;
        public static final int live_b_consult_header_anchor_iv_fans_entry = 2131824066;
        public static final int live_b_consult_header_anchor_pb_level = 2131824067;
        public static final int live_b_consult_header_anchor_tv_level = 2131824065;
        public static final int live_b_consult_header_anchor_tv_name = 2131824064;
        public static final int live_b_consult_header_root_user_basic_info = 2131824061;
        public static final int live_b_consult_prepare_info_layout;
        public static final int live_b_consult_space_im_area;
        public static final int live_b_consult_space_small_gift_area;
        public static final int live_b_date_end_tv_connect_num;
        public static final int live_b_date_header_anchor_iv_avatar = 2131823028;
        public static final int live_b_date_header_anchor_tv_name = 2131823029;
        public static final int live_b_date_header_tv_single_entry = 2131823030;
        public static final int live_b_date_online_user_view;
        public static final int live_b_date_swipe_space_gift_area;
        public static final int live_b_date_swipe_space_im_area;
        public static final int live_b_debug_dialog_iv_qr;
        public static final int live_b_debug_dialog_tv_close_dialog;
        public static final int live_b_debug_dialog_tv_close_func;
        public static final int live_b_debug_dialog_tv_id;
        public static final int live_b_grardian_card_edit_et_input = 2131823363;
        public static final int live_b_grardian_card_edit_iv_delete = 2131823364;
        public static final int live_b_grardian_name_edit_et_input = 2131823361;
        public static final int live_b_grardian_name_edit_iv_delete = 2131823362;
        public static final int live_b_grardian_result_iv = 2131823368;
        public static final int live_b_grardian_result_tv = 2131823369;
        public static final int live_b_grardian_result_tv_back = 2131823372;
        public static final int live_b_grardian_result_tv_fail_tip = 2131823370;
        public static final int live_b_grardian_result_tv_refill = 2131823371;
        public static final int live_b_item_onetoone_recommend = 2131823103;
        public static final int live_b_item_onetoone_recommend_price = 2131823105;
        public static final int live_b_item_onetoone_recommend_title = 2131823104;
        public static final int live_b_item_onetoone_recommended = 2131823107;
        public static final int live_b_item_onetoone_recommended_price = 2131823109;
        public static final int live_b_item_onetoone_recommended_tag = 2131823106;
        public static final int live_b_item_onetoone_recommended_title = 2131823108;
        /**
         * The live_b_levels names use 2131827093 to 2131827097. The live_b_task_save names below
         * take up the next three values, 2131827098 to 2131827100.
         */
        public static final int live_b_levels_pb = 2131827095;
        public static final int live_b_levels_tv_cur_level = 2131827093;
        public static final int live_b_levels_tv_desc = 2131827097;
        public static final int live_b_levels_tv_next_level = 2131827094;
        public static final int live_b_levels_tv_percent = 2131827096;
        public static final int live_b_one_to_one_first_service_view_empty = 2131823140;
        public static final int live_b_one_to_one_first_service_view_error = 2131823141;
        public static final int live_b_one_to_one_first_service_view_error_operate = 2131823143;
        public static final int live_b_one_to_one_first_service_view_error_text = 2131823142;
        public static final int live_b_one_to_one_first_service_view_info = 2131823137;
        public static final int live_b_one_to_one_first_service_view_iv_back = 2131823135;
        public static final int live_b_one_to_one_first_service_view_loading = 2131823145;
        public static final int live_b_one_to_one_first_service_view_loading_view = 2131823144;
        public static final int live_b_one_to_one_first_service_view_recycler = 2131823139;
        public static final int live_b_one_to_one_first_service_view_refreshLayout = 2131823138;
        public static final int live_b_one_to_one_first_service_view_topbar = 2131823134;
        public static final int live_b_one_to_one_first_service_view_tv_desc = 2131823102;
        public static final int live_b_one_to_one_first_service_view_tv_title = 2131823136;
        public static final int live_b_onetoone_introduce_dialog_img = 2131823150;
        public static final int live_b_onetoone_introduce_dialog_msg = 2131823152;
        public static final int live_b_onetoone_introduce_dialog_root_view = 2131823149;
        public static final int live_b_onetoone_introduce_dialog_sure = 2131823153;
        public static final int live_b_onetoone_introduce_dialog_title = 2131823151;
        public static final int live_b_onetoone_item_confirm_iv_right = 2131823148;
        public static final int live_b_onetoone_item_confirm_tv_setting = 2131823147;
        public static final int live_b_onetoone_item_confirm_tv_title = 2131823146;
        public static final int live_b_onetoone_setting_first_service = 2131823155;
        public static final int live_b_onetoone_setting_first_service_root_view = 2131823154;
        public static final int live_b_order_basic_fan_base_manager = 2131823171;
        public static final int live_b_order_basic_fan_base_status = 2131823156;
        public static final int live_b_order_basic_info_layout = 2131823461;
        public static final int live_b_order_chatroom_cover_view = 2131823442;
        public static final int live_b_order_chatroom_info_layout = 2131823445;
        public static final int live_b_order_chatroom_optinal_layout = 2131823447;
        public static final int live_b_order_consult_info_layout = 2131823457;
        public static final int live_b_order_edit_cover_view;
        public static final int live_b_order_play_info_layout = 2131823459;
        public static final int live_b_order_prepare_info_layout = 2131823455;
        public static final int live_b_pendant_banner_view;
        public static final int live_b_pendant_welfare;
        public static final int live_b_person_card_level_view;
        public static final int live_b_person_card_root_medal_view = 2131824216;
        public static final int live_b_person_card_task_save_view;
        public static final int live_b_person_card_tv_mark_view;
        public static final int live_b_personal_card_iv_sex;
        public static final int live_b_prepare_cover_view;
        public static final int live_b_prepare_iv_close;
        public static final int live_b_prepare_protocol_view;
        public static final int live_b_prepare_title_view;
        public static final int live_b_shop_space_shopping_tips;
        public static final int live_b_shop_space_small_gift_area;
        public static final int live_b_stub_im_swipe_guide;
        public static final int live_b_stub_swipe_view;
        public static final int live_b_task_entry_view_root;
        public static final int live_b_task_save_pb = 2131827098;
        /**
         * 2131827100 is the largest value in this table. Integer.MAX_VALUE is 2147483647, so
         * adding more than 15656547 to it in int arithmetic wraps to a negative number. The same
         * limit applies to any sum of two ids, since every value here is above 2.13 billion.
         */
        public static final int live_b_task_save_tv_desc = 2131827100;
        public static final int live_b_task_save_tv_title = 2131827099;
        public static final int live_b_unremovable_close_iv;
        public static final int live_b_view_stub_iv_back;
        public static final int live_bd_checkbox = 2131824522;
        public static final int live_book_loading_view = 2131825907;
        public static final int live_book_screen_bg = 2131825906;
        public static final int live_broadcast_id;
        public static final int live_chat_audio_illustrate;
        public static final int live_chat_recyclerview = 2131825088;
        public static final int live_chat_title_bar = 2131823469;
        /**
         * This entry and live_chat_title_bar above hold different values, 2131823375 and
         * 2131823469. Code must pick the one that matches the view it looks up, because they are
         * not interchangeable.
         */
        public static final int live_chat_title_bar_new = 2131823375;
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
        /**
         * The live_coupon_detail names span 2131823376 to 2131823407. Two other names sit inside
         * that range: live_coupon_detail_title is 2131823376 and live_coupon_task_back_container
         * is 2131823377. Knowing that a value lies in this range does not tell which name group it
         * belongs to.
         */
        public static final int live_coupon_detail_back = 2131823378;
        public static final int live_coupon_detail_limit = 2131823397;
        public static final int live_coupon_detail_limit_ll = 2131823396;
        public static final int live_coupon_detail_limit_value = 2131823398;
        public static final int live_coupon_detail_limited_number = 2131823403;
        public static final int live_coupon_detail_limited_number_ll = 2131823402;
        public static final int live_coupon_detail_limited_number_value = 2131823404;
        public static final int live_coupon_detail_limited_receive = 2131823406;
        public static final int live_coupon_detail_limited_receive_ll = 2131823405;
        public static final int live_coupon_detail_limited_receive_value = 2131823407;
        public static final int live_coupon_detail_loading = 2131823379;
        public static final int live_coupon_detail_name = 2131823382;
        public static final int live_coupon_detail_name_ll = 2131823381;
        public static final int live_coupon_detail_name_value = 2131823383;
        public static final int live_coupon_detail_number = 2131823400;
        public static final int live_coupon_detail_number_ll = 2131823399;
        public static final int live_coupon_detail_number_value = 2131823401;
        public static final int live_coupon_detail_range = 2131823388;
        public static final int live_coupon_detail_range_ll = 2131823387;
        public static final int live_coupon_detail_range_value = 2131823389;
        public static final int live_coupon_detail_receive_time = 2131823391;
        public static final int live_coupon_detail_receive_time_ll = 2131823390;
        public static final int live_coupon_detail_receive_time_value = 2131823392;
        public static final int live_coupon_detail_rule = 2131823385;
        public static final int live_coupon_detail_rule_ll = 2131823384;
        public static final int live_coupon_detail_rule_value = 2131823386;
        /**
         * The scroll view id, 2131823380, lies between the loading id (2131823379) and the name
         * row container (2131823381). Values here follow neither alphabetical order nor a split by
         * view type.
         */
        public static final int live_coupon_detail_scrollview_layout = 2131823380;
        public static final int live_coupon_detail_title = 2131823376;
        public static final int live_coupon_detail_use_time = 2131823394;
        public static final int live_coupon_detail_use_time_ll = 2131823393;
        public static final int live_coupon_detail_use_time_value = 2131823395;
        public static final int live_coupon_dialog_msg = 2131824144;
        public static final int live_coupon_dialog_root_view = 2131824142;
        public static final int live_coupon_dialog_sure = 2131824145;
        public static final int live_coupon_dialog_title = 2131824143;
        public static final int live_coupon_edit = 2131824149;
        public static final int live_coupon_list = 2131824153;
        public static final int live_coupon_list_empty = 2131824154;
        public static final int live_coupon_list_item_bind = 2131824139;
        public static final int live_coupon_list_item_drag = 2131824137;
        public static final int live_coupon_list_item_giveout_tag = 2131824138;
        public static final int live_coupon_list_item_received_num = 2131824136;
        public static final int live_coupon_list_item_root_container = 2131824128;
        public static final int live_coupon_list_item_root_top_container = 2131824129;
        public static final int live_coupon_list_item_source = 2131824130;
        public static final int live_coupon_list_item_task = 2131824141;
        public static final int live_coupon_list_item_task_container = 2131824140;
        public static final int live_coupon_list_item_term_validity = 2131824135;
        public static final int live_coupon_list_item_title = 2131824133;
        public static final int live_coupon_list_item_title_container = 2131824131;
        public static final int live_coupon_list_item_title_dollar = 2131824132;
        public static final int live_coupon_list_item_title_fullprice = 2131824134;
        public static final int live_coupon_loading = 2131824150;
        public static final int live_coupon_question_mark = 2131824147;
        public static final int live_coupon_shop_list_title = 2131824152;
        /**
         * The live_coupon_task names are split between two ranges. Most lie between 2131823408 and
         * 2131823418, but live_coupon_task_list_title is 2131824151. That value falls among the
         * live_coupon list and title ids at 2131824146 to 2131824154.
         */
        public static final int live_coupon_task_back = 2131823413;
        public static final int live_coupon_task_back_container = 2131823377;
        public static final int live_coupon_task_content_title = 2131823408;
        public static final int live_coupon_task_list = 2131823417;
        public static final int live_coupon_task_list_title = 2131824151;
        public static final int live_coupon_task_loading = 2131823414;
        public static final int live_coupon_task_non_container = 2131823409;
        public static final int live_coupon_task_scroll_content = 2131823415;
        public static final int live_coupon_task_submit = 2131823418;
        public static final int live_coupon_task_subtitle = 2131823416;
        public static final int live_coupon_title = 2131824148;
        public static final int live_coupon_title_bar = 2131824146;
        public static final int live_date_cmp_net_tip = 2131820670;
        public static final int live_date_go_to_detail = 2131825044;
        public static final int live_date_screen_bg = 2131825900;
        public static final int live_delete_tag_layout = 2131823559;
        /**
         * The live_dialog_coupon names form a separate run, 2131824155 to 2131824162. It begins
         * right after live_coupon_list_empty (2131824154). Each live_dialog_coupon entry has its
         * own value, distinct from its live_coupon counterpart, so the two sets cannot be swapped
         * for one another.
         */
        public static final int live_dialog_coupon_edit = 2131824158;
        public static final int live_dialog_coupon_list = 2131824159;
        public static final int live_dialog_coupon_list_empty = 2131824162;
        public static final int live_dialog_coupon_loading = 2131824161;
        public static final int live_dialog_coupon_loading_view = 2131824160;
        public static final int live_dialog_coupon_question_mark = 2131824156;
        public static final int live_dialog_coupon_title = 2131824157;
        public static final int live_dialog_coupon_title_bar = 2131824155;
        public static final int live_discount_group = 2131824117;
        public static final int live_discount_price_layout = 2131824103;
        public static final int live_discount_switch = 2131824101;
        public static final int live_discount_switch_item_layout = 2131824099;
        public static final int live_edit_page_title = 2131823451;
        /**
         * The live_end names use 2131825610 to 2131825629. The live_consult_end_bottom_bar names
         * continue the same run from 2131825630 to 2131825640, though they sort elsewhere by name.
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
        public static final int live_face_shape = 2131823656;
        public static final int live_fan_base_item_checkbox = 2131823101;
        /**
         * The four live_fan_base_item ids are consecutive, 2131823098 to 2131823101. The checkbox
         * has the highest value even though its name sorts first.
         */
        public static final int live_fan_base_item_iv_header = 2131823098;
        public static final int live_fan_base_item_tv_group_count = 2131823100;
        public static final int live_fan_base_item_tv_group_name = 2131823099;
        public static final int live_feeling_assess_layout = 2131823228;
        public static final int live_feeling_assess_show_text = 2131823230;
        public static final int live_free_time_item_layout = 2131824091;
        public static final int live_go_back_avatar = 2131825885;
        public static final int live_go_back_name = 2131825884;
        public static final int live_good_add = 2131824197;
        public static final int live_good_brokerage_hint = 2131823625;
        /**
         * The live_good names mostly use 2131823609 to 2131823626, with cover at the low end and
         * invalid at the top. Three of them lie outside that run: live_good_layout (2131823157),
         * live_good_show_text (2131823158) and live_good_add (2131824197).
         */
        public static final int live_good_cover = 2131823609;
        public static final int live_good_des = 2131823620;
        public static final int live_good_des_txt = 2131823616;
        public static final int live_good_dialog_title = 2131824196;
        public static final int live_good_discount = 2131823622;
        public static final int live_good_discount_view = 2131823621;
        public static final int live_good_end_tv = 2131823619;
        public static final int live_good_index = 2131823612;
        public static final int live_good_invalid = 2131823626;
        /**
         * Its value, 2131823157, is next to live_good_show_text at 2131823158, not near the other
         * live_good ids around 2131823609.
         */
        public static final int live_good_layout = 2131823157;
        public static final int live_good_ori_price = 2131823624;
        public static final int live_good_ori_price_tag = 2131823623;
        public static final int live_good_platform = 2131823614;
        public static final int live_good_platform_sub = 2131823615;
        public static final int live_good_price = 2131823617;
        public static final int live_good_show_text = 2131823158;
        public static final int live_good_time = 2131823618;
        public static final int live_good_title;
        public static final int live_good_title_type = 2131823613;
    }
}
