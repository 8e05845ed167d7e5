package com.baidu.live.resources;

/**
 * A field with a literal initializer is a compile-time constant, and javac copies its value into
 * every class that reads it. Changing a literal here therefore has no effect on already compiled
 * readers until they are rebuilt. Each literal sits under an aapt resource value comment holding
 * the same number. Only the literal reaches the compiler, so the two must be kept in step by hand.
 */
public final class ResourceIds {

    /**
     * Id is a static nested class, so callers write ResourceIds.Id.name without any outer
     * instance. Every literal below follows aapt's 0xPPTTEEEE packing of package, type and entry.
     * For example, 2131823627 is 0x7F110C0B: package 0x7F, type 0x11, entry 0x0C0B. All the
     * literals here share the 0x7F11 prefix. Because the high byte is 0x7F, each value stays
     * positive and below Integer.MAX_VALUE of 2147483647. Fields are ordered by name, not by
     * value: live_good_top (2131823627) is listed before live_good_type (2131823610), so nothing
     * may assume that field order matches numeric order.
     */
    public static final class Id {

        // aapt resource value: 2131823627
        public static final int live_good_top = 2131823627;
        // aapt resource value: 2131823610
        public static final int live_good_type = 2131823610;
        /**
         * This field and the five after it have no initializer, so none of them is a constant
         * expression. They cannot be switch case labels or annotation element values, and javac
         * does not inline them into callers. As blank finals, each must be definitely assigned
         * exactly once while Id is initialized.
         */
        public static final int live_goods_activity_root;
        public static final int live_goods_auction_tab;
        public static final int live_goods_coupon_pager;
        /**
         * Unlike live_goods_coupon_sort_title, which carries the literal 2131824056, the cancel,
         * container and ok ids here are blank finals. A switch over the sort controls can
         * therefore use only the title as a case label.
         */
        public static final int live_goods_coupon_sort_cancle;
        public static final int live_goods_coupon_sort_container;
        public static final int live_goods_coupon_sort_ok;
        // aapt resource value: 2131824056
        public static final int live_goods_coupon_sort_title = 2131824056;
        /**
         * Both coupon tab ids are blank finals. Code that tells the two tabs apart has to compare
         * them with == rather than with switch cases.
         */
        public static final int live_goods_coupon_tab_coupon;
        public static final int live_goods_coupon_tab_goods;
        // aapt resource value: 2131823366
        public static final int live_guardian_type_arrow_right = 2131823366;
        // aapt resource value: 2131823365
        public static final int live_guardian_type_show_text = 2131823365;
        // aapt resource value: 2131825097
        public static final int live_host_recyclerview = 2131825097;
        // aapt resource value: 2131824413
        public static final int live_master_activity_pos_2_data_sperate_line = 2131824413;
        /**
         * The pos_2 text and cover ids are blank finals, while the separator line above them is
         * the constant 2131824413. Only that separator can be inlined into callers or used as a
         * case label.
         */
        public static final int live_master_activity_pos_2_data_tv_1;
        public static final int live_master_activity_pos_2_data_tv_2;
        public static final int live_master_activity_pos_2_data_tv_3_content;
        public static final int live_master_activity_pos_2_data_tv_3_title;
        public static final int live_master_activity_pos_2_iv_cover;
        /**
         * These audiochat example and edit ids are read from Id at run time. The first such read
         * triggers initialization of Id, and with it every blank final in the class.
         */
        public static final int live_master_audiochat_bottom_example_image;
        public static final int live_master_audiochat_edit_btn;
        public static final int live_master_audiochat_example1;
        public static final int live_master_audiochat_example2;
        // aapt resource value: 2131823885
        public static final int live_master_audiochat_item1 = 2131823885;
        // aapt resource value: 2131823882
        public static final int live_master_audiochat_item1_title = 2131823882;
        /**
         * item2 has no literal, while item1 (2131823885) and item3 (2131823889) do. A switch over
         * the four audiochat items can use item1 and item3 as case labels, but not item2 or item4.
         */
        public static final int live_master_audiochat_item2;
        // aapt resource value: 2131823889
        public static final int live_master_audiochat_item3 = 2131823889;
        public static final int live_master_audiochat_item4;
        public static final int live_master_audiochat_name;
        public static final int live_master_audiochat_price;
        public static final int live_master_audiochat_prompt_price;
        public static final int live_master_audiochat_time;
        public static final int live_master_beauty_dialog_bottom_beauty_level_tab_index;
        public static final int live_master_beauty_dialog_bottom_filter_tab_index;
        /**
         * The bottom consulting root and the config_fan_base fields are loaded with getstatic on
         * each use. Without an initializer, javac cannot fold their values into the reading class.
         */
        public static final int live_master_bottom_consulting_root;
        public static final int live_master_config_fan_base_remind;
        public static final int live_master_config_fan_base_status;
        public static final int live_master_config_mic_container;
        // aapt resource value: 2131823671
        public static final int live_master_config_mic_iv = 2131823671;
        /**
         * Do not derive this value from its neighbours. mic_iv is 2131823671 and mic_tv_desc is
         * 2131823673, but only a literal fixes an id in this class, and this field has none.
         */
        public static final int live_master_config_mic_tv;
        // aapt resource value: 2131823673
        public static final int live_master_config_mic_tv_desc = 2131823673;
        /**
         * modify and price are blank finals, like mic_tv. A caller that copies one into its own
         * static final field gets a non-constant field as well.
         */
        public static final int live_master_config_mic_tv_modify;
        public static final int live_master_config_mic_tv_price;
        // aapt resource value: 2131824004
        public static final int live_master_consult_sign_item_tv = 2131824004;
        /**
         * Renaming any field here breaks compilation of every reader at once. Changing a literal
         * value instead silently leaves previously compiled readers on the old number.
         */
        public static final int live_master_consulting_content;
        public static final int live_master_consulting_content_fold_icon;
        public static final int live_master_consulting_content_unfold;
        public static final int live_master_consulting_tag;
        // aapt resource value: 2131824035
        public static final int live_master_endlive_remind_cancel = 2131824035;
        // aapt resource value: 2131824038
        public static final int live_master_endlive_remind_confirm = 2131824038;
        // aapt resource value: 2131824027
        public static final int live_master_endlive_remind_head = 2131824027;
        // aapt resource value: 2131824037
        public static final int live_master_endlive_remind_hor_line = 2131824037;
        // aapt resource value: 2131824029
        public static final int live_master_endlive_remind_item1 = 2131824029;
        // aapt resource value: 2131824028
        public static final int live_master_endlive_remind_item1_icon = 2131824028;
        // aapt resource value: 2131824032
        public static final int live_master_endlive_remind_item2 = 2131824032;
        // aapt resource value: 2131824031
        public static final int live_master_endlive_remind_item2_icon = 2131824031;
        // aapt resource value: 2131824034
        public static final int live_master_endlive_remind_item3 = 2131824034;
        // aapt resource value: 2131824033
        public static final int live_master_endlive_remind_item3_icon = 2131824033;
        // aapt resource value: 2131824026
        public static final int live_master_endlive_remind_layout = 2131824026;
        // aapt resource value: 2131824030
        public static final int live_master_endlive_remind_title = 2131824030;
        // aapt resource value: 2131824036
        public static final int live_master_endlive_remind_vertical_line = 2131824036;
        // aapt resource value: 2131824200
        public static final int live_master_goods_create = 2131824200;
        // aapt resource value: 2131824199
        public static final int live_master_goods_empty = 2131824199;
        /**
         * live_master_iv_back is a blank final between two groups of constants. Code that switches
         * over these ids has to test it outside the switch.
         */
        public static final int live_master_iv_back;
        // aapt resource value: 2131824418
        public static final int live_master_online_audience_iv_avatar = 2131824418;
        // aapt resource value: 2131823220
        public static final int live_master_order_setting_prompt_image_layout = 2131823220;
        /**
         * The double underscore in live_master_prepare__config_fans_group is part of the field
         * name, and every reader must spell it that way. The same holds for wachter_annymous
         * below.
         */
        public static final int live_master_prepare__config_fans_group;
        public static final int live_master_prepare_config_fan_base;
        public static final int live_master_prepare_config_wachter_annymous;
        // aapt resource value: 2131823243
        public static final int live_master_prepare_func_item_space = 2131823243;
        /**
         * This is a blank final, so it cannot appear where Java requires a constant expression,
         * such as a case label or an annotation element value.
         */
        public static final int live_master_prepare_live_btn_start;
        // aapt resource value: 2131824246
        public static final int live_master_prepare_onetoone_first_service = 2131824246;
        public static final int live_master_prepare_title_input_root;
        // aapt resource value: 2131823898
        public static final int live_master_prompt_title = 2131823898;
        /**
         * live_master_qa_wating_root keeps the spelling it is declared with. As a blank final, it
         * is not inlined into callers.
         */
        public static final int live_master_qa_wating_root;
        // aapt resource value: 2131823213
        public static final int live_master_setting_order_audiochat_panel = 2131823213;
        // aapt resource value: 2131823217
        public static final int live_master_setting_order_fee_layout = 2131823217;
        // aapt resource value: 2131823214
        public static final int live_master_setting_order_freetime_layout = 2131823214;
        /**
         * These prepare panel, fee and freetime fields are blank finals. Their setting_order
         * counterparts above are the constants 2131823213, 2131823217 and 2131823214. The two sets
         * are separate fields, and nothing in this class makes them equal.
         */
        public static final int live_master_setting_prepare_audiochat_panel;
        public static final int live_master_setting_prepare_fee_layout;
        public static final int live_master_setting_prepare_freetime_layout;
        public static final int live_master_setting_prompt_image_layout;
        // aapt resource value: 2131823598
        public static final int live_master_suitable_target_item_container = 2131823598;
        // aapt resource value: 2131824419
        public static final int live_master_topbar_online_audience_view_container = 2131824419;
        // aapt resource value: 2131824420
        public static final int live_master_topbar_online_audience_view_list = 2131824420;
        // aapt resource value: 2131826324
        public static final int live_master_topbar_pay_group_tips = 2131826324;
        // aapt resource value: 2131824203
        public static final int live_master_vote_create = 2131824203;
        // aapt resource value: 2131822922
        public static final int live_master_vote_empty = 2131822922;
        /**
         * The expand and root_operator ids and live_master_warning are blank finals. Of these vote
         * ids, only live_master_vote_create (2131824203) and live_master_vote_empty (2131822922),
         * just above, can serve as case labels.
         */
        public static final int live_master_vote_item_iv_expand;
        public static final int live_master_vote_item_root_operator;
        public static final int live_master_warning;
        // aapt resource value: 2131823206
        public static final int live_order_consult_info_baike_image = 2131823206;
        // aapt resource value: 2131823205
        public static final int live_order_consult_info_baike_layout = 2131823205;
        // aapt resource value: 2131823207
        public static final int live_order_consult_info_baike_switch = 2131823207;
        // aapt resource value: 2131823197
        public static final int live_order_consult_info_mic_layout = 2131823197;
        // aapt resource value: 2131823198
        public static final int live_order_consult_info_mic_switch = 2131823198;
        // aapt resource value: 2131823200
        public static final int live_order_consult_info_onetoone = 2131823200;
        // aapt resource value: 2131823202
        public static final int live_order_consult_info_onetoone_image = 2131823202;
        // aapt resource value: 2131823203
        public static final int live_order_consult_info_onetoone_switch = 2131823203;
        // aapt resource value: 2131823201
        public static final int live_order_consult_info_onetoone_title = 2131823201;
        // aapt resource value: 2131823196
        public static final int live_order_consult_info_pay_item_view_layout = 2131823196;
        // aapt resource value: 2131823194
        public static final int live_order_consult_info_qa_layout = 2131823194;
        // aapt resource value: 2131823195
        public static final int live_order_consult_info_qa_switch = 2131823195;
        // aapt resource value: 2131823199
        public static final int live_order_consult_info_recycler_mic_item = 2131823199;
        // aapt resource value: 2131823204
        public static final int live_order_consult_info_tv_onetoone_item_view = 2131823204;
        // aapt resource value: 2131823193
        public static final int live_order_consult_tv_gaokao_tips = 2131823193;
        // aapt resource value: 2131820672
        public static final int live_player_id = 2131820672;
        /**
         * The polymerize and popup_head fields are blank finals. popup_head_titile keeps that
         * spelling as its name.
         */
        public static final int live_polymerize_question_tip_view;
        public static final int live_polymerize_start_answer;
        public static final int live_popup_head_left;
        public static final int live_popup_head_right;
        public static final int live_popup_head_titile;
        // aapt resource value: 2131823434
        public static final int live_price_free = 2131823434;
        // aapt resource value: 2131824085
        public static final int live_price_item_layout = 2131824085;
        // aapt resource value: 2131823436
        public static final int live_price_pay = 2131823436;
        // aapt resource value: 2131823433
        public static final int live_price_set_done = 2131823433;
        // aapt resource value: 2131823430
        public static final int live_price_title_bar = 2131823430;
        // aapt resource value: 2131823208
        public static final int live_quest_layout = 2131823208;
        // aapt resource value: 2131823209
        public static final int live_quest_switch = 2131823209;
        /**
         * live_red_envelope_pendant is a blank final, while the redenvelope ids below (2131820673
         * and 2131820674) are constants. The two prefixes differ by an underscore and name
         * separate fields.
         */
        public static final int live_red_envelope_pendant;
        // aapt resource value: 2131820673
        public static final int live_redenvelope_send_condition_input_limit = 2131820673;
        // aapt resource value: 2131820674
        public static final int live_redenvelope_send_tab_item_text = 2131820674;
        // aapt resource value: 2131825898
        public static final int live_screen_bg = 2131825898;
        // aapt resource value: 2131825901
        public static final int live_screen_bg_close = 2131825901;
        // aapt resource value: 2131825902
        public static final int live_screen_bg_res_off = 2131825902;
        // aapt resource value: 2131825903
        public static final int live_screen_error_content = 2131825903;
        // aapt resource value: 2131825905
        public static final int live_screen_error_retry = 2131825905;
        // aapt resource value: 2131825904
        public static final int live_screen_error_tip = 2131825904;
        // aapt resource value: 2131825899
        public static final int live_screen_mask_bg = 2131825899;
        // aapt resource value: 2131825024
        public static final int live_show_chat_follow_lead_anim = 2131825024;
        // aapt resource value: 2131825023
        public static final int live_show_chat_follow_lead_container = 2131825023;
        // aapt resource value: 2131825025
        public static final int live_show_chat_follow_lead_tv = 2131825025;
        // aapt resource value: 2131825994
        public static final int live_status__num = 2131825994;
        // aapt resource value: 2131825992
        public static final int live_status_img = 2131825992;
        // aapt resource value: 2131825993
        public static final int live_status_lottie = 2131825993;
        // aapt resource value: 2131825991
        public static final int live_status_tag = 2131825991;
        // aapt resource value: 2131825912
        public static final int live_status_tag_ab_lottie = 2131825912;
        // aapt resource value: 2131825909
        public static final int live_status_tag_bg = 2131825909;
        // aapt resource value: 2131825910
        public static final int live_status_tag_ic_root = 2131825910;
        // aapt resource value: 2131825911
        public static final int live_status_tag_iv_img = 2131825911;
        /**
         * Among the live_status_tag ids, only tv_name is a blank final. Its siblings take values
         * from 2131825909 to 2131825913, but that range does not fix this field's value.
         */
        public static final int live_status_tag_tv_name;
        // aapt resource value: 2131825913
        public static final int live_status_tag_tv_num = 2131825913;
        // aapt resource value: 2131823560
        public static final int live_tag_name_tv = 2131823560;
        // aapt resource value: 2131823177
        public static final int live_test_layout = 2131823177;
        // aapt resource value: 2131823179
        public static final int live_test_show_text = 2131823179;
        // aapt resource value: 2131823180
        public static final int live_test_switch = 2131823180;
        // aapt resource value: 2131823176
        public static final int live_type_divider = 2131823176;
        // aapt resource value: 2131823173
        public static final int live_type_layout = 2131823173;
        // aapt resource value: 2131823174
        public static final int live_type_show_text = 2131823174;
        // aapt resource value: 2131826349
        public static final int live_video_tip_tv = 2131826349;
        // aapt resource value: 2131822920
        public static final int live_vote_add = 2131822920;
        // aapt resource value: 2131822919
        public static final int live_vote_dialog_title = 2131822919;
        // aapt resource value: 2131823225
        public static final int live_vote_layout = 2131823225;
        // aapt resource value: 2131823227
        public static final int live_vote_show_text = 2131823227;
        // aapt resource value: 2131826263
        public static final int liverecord_chat_item_content = 2131826263;
        // aapt resource value: 2131826316
        public static final int liveshowTypeContainer = 2131826316;
        // aapt resource value: 2131825040
        public static final int liveshow_account_user_medal_iv = 2131825040;
        // aapt resource value: 2131820675
        public static final int liveshow_active_banner = 2131820675;
        // aapt resource value: 2131824711
        public static final int liveshow_active_banner_close = 2131824711;
        // aapt resource value: 2131824710
        public static final int liveshow_active_banner_image = 2131824710;
        // aapt resource value: 2131820676
        public static final int liveshow_active_first_charge_banner = 2131820676;
        // aapt resource value: 2131825081
        public static final int liveshow_ad_close = 2131825081;
        // aapt resource value: 2131820677
        public static final int liveshow_anchor_ranking_entrance = 2131820677;
        // aapt resource value: 2131820678
        public static final int liveshow_ans_audiochat_guide_tips = 2131820678;
        // aapt resource value: 2131825080
        public static final int liveshow_app_icon_iv = 2131825080;
        // aapt resource value: 2131820679
        public static final int liveshow_ask_answer_bubble = 2131820679;
        // aapt resource value: 2131823977
        public static final int liveshow_auction_bid_bg = 2131823977;
        /**
         * The bid avatar field and the three goods fields are blank finals, unlike
         * liveshow_auction_bid_bg (2131823977) above. A switch over auction views can use the
         * background id but none of these.
         */
        public static final int liveshow_auction_bid_user_avatar;
        public static final int liveshow_auction_goods_avatar;
        public static final int liveshow_auction_goods_price;
        public static final int liveshow_auction_goods_title;
        // aapt resource value: 2131820680
        public static final int liveshow_auction_pop = 2131820680;
        // aapt resource value: 2131823979
        public static final int liveshow_auction_success_bg = 2131823979;
        /**
         * The success view has the same split. liveshow_auction_success_bg is the constant
         * 2131823979, while the goods and user fields from here through liveshow_auction_user_name
         * are blank finals.
         */
        public static final int liveshow_auction_success_goods_avatar;
        public static final int liveshow_auction_success_goods_title;
        public static final int liveshow_auction_success_user_avatar;
        public static final int liveshow_auction_user_name;
        // aapt resource value: 2131820681
        public static final int liveshow_audio_bottom_bar = 2131820681;
        // aapt resource value: 2131820682
        public static final int liveshow_audio_bottom_bar_connection_wheat_manager = 2131820682;
        // aapt resource value: 2131820683
        public static final int liveshow_audio_bottom_bar_feedback = 2131820683;
        // aapt resource value: 2131820684
        public static final int liveshow_audio_bottom_bar_forbid_message = 2131820684;
        // aapt resource value: 2131820685
        public static final int liveshow_audio_bottom_bar_inputbox = 2131820685;
        // aapt resource value: 2131820686
        public static final int liveshow_audio_bottom_bar_more = 2131820686;
        // aapt resource value: 2131820687
        public static final int liveshow_audio_bottom_bar_open_message = 2131820687;
        // aapt resource value: 2131820688
        public static final int liveshow_audio_bottom_bar_report = 2131820688;
        // aapt resource value: 2131820689
        public static final int liveshow_audio_bottom_bar_send_message = 2131820689;
        // aapt resource value: 2131820690
        public static final int liveshow_audio_bottom_bar_settings = 2131820690;
        // aapt resource value: 2131820691
        public static final int liveshow_audio_bottom_bar_share = 2131820691;
        // aapt resource value: 2131820692
        public static final int liveshow_audio_bottom_bar_share_screen = 2131820692;
        // aapt resource value: 2131820693
        public static final int liveshow_audio_bottom_bar_speak = 2131820693;
        // aapt resource value: 2131820694
        public static final int liveshow_audio_bottom_bar_vote = 2131820694;
        // aapt resource value: 2131820695
        public static final int liveshow_audio_cmp_im = 2131820695;
        // aapt resource value: 2131820696
        public static final int liveshow_audio_cmp_master_liveend = 2131820696;
        // aapt resource value: 2131820697
        public static final int liveshow_audio_cmp_projection_wheat = 2131820697;
        // aapt resource value: 2131820698
        public static final int liveshow_audio_cmp_title_detail = 2131820698;
        // aapt resource value: 2131820699
        public static final int liveshow_audio_cmp_vote = 2131820699;
        // aapt resource value: 2131824882
        public static final int liveshow_audio_content_text = 2131824882;
        // aapt resource value: 2131824885
        public static final int liveshow_audio_content_time = 2131824885;
        // aapt resource value: 2131824880
        public static final int liveshow_audio_dialog = 2131824880;
        // aapt resource value: 2131820700
        public static final int liveshow_audio_pendant_activity = 2131820700;
        // aapt resource value: 2131824884
        public static final int liveshow_audio_recording = 2131824884;
        // aapt resource value: 2131824881
        public static final int liveshow_audio_send_btn = 2131824881;
        // aapt resource value: 2131820701
        public static final int liveshow_audio_top_bar = 2131820701;
        // aapt resource value: 2131820702
        public static final int liveshow_audio_top_bar_bg = 2131820702;
        // aapt resource value: 2131820703
        public static final int liveshow_audio_top_bar_titleview = 2131820703;
        // aapt resource value: 2131824883
        public static final int liveshow_audio_unrecording = 2131824883;
        // aapt resource value: 2131825163
        public static final int liveshow_author_info_driver = 2131825163;
        // aapt resource value: 2131825041
        public static final int liveshow_author_level_badge = 2131825041;
        // aapt resource value: 2131824899
        public static final int liveshow_author_level_card_pop_help_strategy_left = 2131824899;
        // aapt resource value: 2131824901
        public static final int liveshow_author_level_card_pop_help_strategy_right = 2131824901;
        // aapt resource value: 2131824892
        public static final int liveshow_author_level_close = 2131824892;
        // aapt resource value: 2131824900
        public static final int liveshow_author_level_help_strategy = 2131824900;
        // aapt resource value: 2131824891
        public static final int liveshow_author_level_title = 2131824891;
        // aapt resource value: 2131825033
        public static final int liveshow_author_pop_view = 2131825033;
        // aapt resource value: 2131825032
        public static final int liveshow_author_pop_view_bg = 2131825032;
        // aapt resource value: 2131820704
        public static final int liveshow_b_bar_shop_tip_component = 2131820704;
        // aapt resource value: 2131825038
        public static final int liveshow_badges = 2131825038;
        // aapt resource value: 2131820705
        public static final int liveshow_bear_paw_exchange_gift_guide_tips = 2131820705;
        // aapt resource value: 2131820708
        public static final int liveshow_bottom_bar = 2131820708;
        // aapt resource value: 2131820709
        public static final int liveshow_bottom_bar_ask_answer = 2131820709;
        // aapt resource value: 2131820710
        public static final int liveshow_bottom_bar_back_to_live = 2131820710;
        // aapt resource value: 2131820711
        public static final int liveshow_bottom_bar_car_service = 2131820711;
        // aapt resource value: 2131820712
        public static final int liveshow_bottom_bar_consult = 2131820712;
        // aapt resource value: 2131820713
        public static final int liveshow_bottom_bar_danmuku = 2131820713;
        // aapt resource value: 2131820714
        public static final int liveshow_bottom_bar_date_chat = 2131820714;
        // aapt resource value: 2131820715
        public static final int liveshow_bottom_bar_date_self_presentation = 2131820715;
        // aapt resource value: 2131820716
        public static final int liveshow_bottom_bar_definition = 2131820716;
        // aapt resource value: 2131824987
        public static final int liveshow_bottom_bar_definition_list = 2131824987;
        // aapt resource value: 2131820717
        public static final int liveshow_bottom_bar_definition_text = 2131820717;
        // aapt resource value: 2131824986
        public static final int liveshow_bottom_bar_definition_title = 2131824986;
        // aapt resource value: 2131820718
        public static final int liveshow_bottom_bar_for_land = 2131820718;
        // aapt resource value: 2131820719
        public static final int liveshow_bottom_bar_gift = 2131820719;
        // aapt resource value: 2131820720
        public static final int liveshow_bottom_bar_hide_all = 2131820720;
        // aapt resource value: 2131820721
        public static final int liveshow_bottom_bar_im = 2131820721;
        // aapt resource value: 2131820722
        public static final int liveshow_bottom_bar_inputbox = 2131820722;
        // aapt resource value: 2131820723
        public static final int liveshow_bottom_bar_inputbox_land = 2131820723;
        // aapt resource value: 2131824811
        public static final int liveshow_bottom_bar_item_icon = 2131824811;
        // aapt resource value: 2131824813
        public static final int liveshow_bottom_bar_item_title = 2131824813;
        // aapt resource value: 2131824812
        public static final int liveshow_bottom_bar_item_top_right_icon = 2131824812;
        // aapt resource value: 2131820724
        public static final int liveshow_bottom_bar_more = 2131820724;
        // aapt resource value: 2131824810
        public static final int liveshow_bottom_bar_more_list = 2131824810;
        // aapt resource value: 2131824809
        public static final int liveshow_bottom_bar_more_title = 2131824809;
        // aapt resource value: 2131820725
        public static final int liveshow_bottom_bar_refresh = 2131820725;
        // aapt resource value: 2131820726
        public static final int liveshow_bottom_bar_report = 2131820726;
        // aapt resource value: 2131820727
        public static final int liveshow_bottom_bar_settings = 2131820727;
        // aapt resource value: 2131820728
        public static final int liveshow_bottom_bar_share = 2131820728;
        // aapt resource value: 2131820729
        public static final int liveshow_bottom_bar_shop = 2131820729;
        // aapt resource value: 2131820730
        public static final int liveshow_bottom_bar_shrink = 2131820730;
        // aapt resource value: 2131820731
        public static final int liveshow_bottom_bar_speed = 2131820731;
        // aapt resource value: 2131820732
        public static final int liveshow_bottom_bar_star = 2131820732;
        // aapt resource value: 2131820733
        public static final int liveshow_bottom_bar_voice = 2131820733;
        // aapt resource value: 2131825908
        public static final int liveshow_bottom_book_loading_view = 2131825908;
        // aapt resource value: 2131825870
        public static final int liveshow_bottom_shadow = 2131825870;
        // aapt resource value: 2131824979
        public static final int liveshow_bottombar_back_to_live_layout = 2131824979;
        // aapt resource value: 2131824980
        public static final int liveshow_bottombar_back_to_live_text = 2131824980;
        // aapt resource value: 2131824978
        public static final int liveshow_bottombar_consult_exemption = 2131824978;
        // aapt resource value: 2131824976
        public static final int liveshow_bottombar_consult_layout = 2131824976;
        // aapt resource value: 2131824977
        public static final int liveshow_bottombar_consult_text = 2131824977;
        // aapt resource value: 2131824985
        public static final int liveshow_bottombar_date_exemption = 2131824985;
        // aapt resource value: 2131824983
        public static final int liveshow_bottombar_date_icon = 2131824983;
        // aapt resource value: 2131824982
        public static final int liveshow_bottombar_date_layout = 2131824982;
        // aapt resource value: 2131824984
        public static final int liveshow_bottombar_date_text = 2131824984;
        // aapt resource value: 2131824991
        public static final int liveshow_bottombar_inputshow_text = 2131824991;
        // aapt resource value: 2131824990
        public static final int liveshow_bottombar_inputview_layout = 2131824990;
        // aapt resource value: 2131824993
        public static final int liveshow_bottombar_item_badge = 2131824993;
        // aapt resource value: 2131824566
        public static final int liveshow_bottombar_item_bg = 2131824566;
        // aapt resource value: 2131824974
        public static final int liveshow_bottombar_item_container = 2131824974;
        // aapt resource value: 2131825083
        public static final int liveshow_brif_collection_container = 2131825083;
        // aapt resource value: 2131824999
        public static final int liveshow_brif_collection_error_iv = 2131824999;
        // aapt resource value: 2131825002
        public static final int liveshow_brif_collection_error_loading = 2131825002;
        // aapt resource value: 2131825001
        public static final int liveshow_brif_collection_error_tv_retry = 2131825001;
        // aapt resource value: 2131825000
        public static final int liveshow_brif_collection_error_tv_tips = 2131825000;
        // aapt resource value: 2131825082
        public static final int liveshow_brif_collection_root = 2131825082;
        // aapt resource value: 2131825086
        public static final int liveshow_brif_collection_separator = 2131825086;
        // aapt resource value: 2131825084
        public static final int liveshow_brif_collection_title_brif = 2131825084;
        // aapt resource value: 2131825085
        public static final int liveshow_brif_collection_title_collection = 2131825085;
        // aapt resource value: 2131825087
        public static final int liveshow_brif_collection_viewpager = 2131825087;
        // aapt resource value: 2131820734
        public static final int liveshow_broadcast = 2131820734;
        // aapt resource value: 2131825865
        public static final int liveshow_bubble_lottie_root = 2131825865;
        // aapt resource value: 2131825590
        public static final int liveshow_cancel_first_line = 2131825590;
        // aapt resource value: 2131825589
        public static final int liveshow_cancel_iv = 2131825589;
        // aapt resource value: 2131825592
        public static final int liveshow_cancel_negative_btn = 2131825592;
        // aapt resource value: 2131825591
        public static final int liveshow_cancel_positive_btn = 2131825591;
        // aapt resource value: 2131825021
        public static final int liveshow_chat_bottom_layout = 2131825021;
        // aapt resource value: 2131825019
        public static final int liveshow_chat_enter_room_msg_fix_span_tv = 2131825019;
        // aapt resource value: 2131825005
        public static final int liveshow_chat_item_avatar = 2131825005;
        // aapt resource value: 2131825003
        public static final int liveshow_chat_item_avatar_viewstub = 2131825003;
        // aapt resource value: 2131825006
        public static final int liveshow_chat_item_comment_notice_rl = 2131825006;
        // aapt resource value: 2131825007
        public static final int liveshow_chat_item_comment_notice_tv = 2131825007;
        // aapt resource value: 2131825004
        public static final int liveshow_chat_item_content = 2131825004;
        // aapt resource value: 2131825010
        public static final int liveshow_chat_item_layout = 2131825010;
        // aapt resource value: 2131825008
        public static final int liveshow_chat_item_one_to_one_buy_rl = 2131825008;
        // aapt resource value: 2131825009
        public static final int liveshow_chat_item_one_to_one_buy_tv = 2131825009;
        // aapt resource value: 2131825013
        public static final int liveshow_chat_item_query_foot_content = 2131825013;
        // aapt resource value: 2131825012
        public static final int liveshow_chat_item_query_foot_layout = 2131825012;
        // aapt resource value: 2131825014
        public static final int liveshow_chat_item_query_foot_tag = 2131825014;
        // aapt resource value: 2131825011
        public static final int liveshow_chat_item_tag = 2131825011;
        // aapt resource value: 2131825016
        public static final int liveshow_chat_list = 2131825016;
        // aapt resource value: 2131825022
        public static final int liveshow_chat_query_ask = 2131825022;
        // aapt resource value: 2131826239
        public static final int liveshow_chat_question_icon = 2131826239;
        // aapt resource value: 2131825026
        public static final int liveshow_chat_question_layout = 2131825026;
        // aapt resource value: 2131826237
        public static final int liveshow_chat_question_status_tv = 2131826237;
        // aapt resource value: 2131826238
        public static final int liveshow_chat_question_tv = 2131826238;
        // aapt resource value: 2131825020
        public static final int liveshow_chat_unread_msg = 2131825020;
        // aapt resource value: 2131820736
        public static final int liveshow_cmp_audio_chat_render = 2131820736;
        // aapt resource value: 2131820737
        public static final int liveshow_cmp_author = 2131820737;
        // aapt resource value: 2131820738
        public static final int liveshow_cmp_author_id = 2131820738;
        // aapt resource value: 2131820739
        public static final int liveshow_cmp_author_name = 2131820739;
        // aapt resource value: 2131820740
        public static final int liveshow_cmp_author_pop = 2131820740;
        // aapt resource value: 2131820741
        public static final int liveshow_cmp_author_type = 2131820741;
        // aapt resource value: 2131820742
        public static final int liveshow_cmp_banner = 2131820742;
        // aapt resource value: 2131820743
        public static final int liveshow_cmp_book_view = 2131820743;
        // aapt resource value: 2131820744
        public static final int liveshow_cmp_chat = 2131820744;
        // aapt resource value: 2131820745
        public static final int liveshow_cmp_close = 2131820745;
        // aapt resource value: 2131820746
        public static final int liveshow_cmp_control = 2131820746;
        // aapt resource value: 2131820747
        public static final int liveshow_cmp_danmaku = 2131820747;
        // aapt resource value: 2131820750
        public static final int liveshow_cmp_full_screen = 2131820750;
        // aapt resource value: 2131820751
        public static final int liveshow_cmp_gift_show_panel = 2131820751;
        // aapt resource value: 2131820752
        public static final int liveshow_cmp_goods_pop = 2131820752;
        // aapt resource value: 2131820753
        public static final int liveshow_cmp_goods_tips = 2131820753;
        // aapt resource value: 2131820754
        public static final int liveshow_cmp_heart_area = 2131820754;
        // aapt resource value: 2131820755
        public static final int liveshow_cmp_host = 2131820755;
        // aapt resource value: 2131820756
        public static final int liveshow_cmp_introduction = 2131820756;
        // aapt resource value: 2131820757
        public static final int liveshow_cmp_live_background = 2131820757;
        // aapt resource value: 2131820758
        public static final int liveshow_cmp_live_end = 2131820758;
        // aapt resource value: 2131820759
        public static final int liveshow_cmp_live_loading = 2131820759;
        // aapt resource value: 2131820760
        public static final int liveshow_cmp_lock = 2131820760;
        // aapt resource value: 2131820761
        public static final int liveshow_cmp_menu = 2131820761;
        // aapt resource value: 2131820762
        public static final int liveshow_cmp_multispeed_panel = 2131820762;
        // aapt resource value: 2131820763
        public static final int liveshow_cmp_multispeed_tip = 2131820763;
        // aapt resource value: 2131820764
        public static final int liveshow_cmp_net_error = 2131820764;
        // aapt resource value: 2131820765
        public static final int liveshow_cmp_net_tip = 2131820765;
        // aapt resource value: 2131820766
        public static final int liveshow_cmp_player = 2131820766;
        // aapt resource value: 2131820767
        public static final int liveshow_cmp_player_background = 2131820767;
        // aapt resource value: 2131820768
        public static final int liveshow_cmp_player_bg = 2131820768;
        // aapt resource value: 2131820769
        public static final int liveshow_cmp_player_gesture = 2131820769;
        // aapt resource value: 2131820770
        public static final int liveshow_cmp_player_mask = 2131820770;
        // aapt resource value: 2131820771
        public static final int liveshow_cmp_player_sticker = 2131820771;
        // aapt resource value: 2131820772
        public static final int liveshow_cmp_player_stub = 2131820772;
        // aapt resource value: 2131820773
        public static final int liveshow_cmp_player_tip = 2131820773;
        // aapt resource value: 2131820776
        public static final int liveshow_cmp_refresh = 2131820776;
        // aapt resource value: 2131820777
        public static final int liveshow_cmp_seek_bar = 2131820777;
        // aapt resource value: 2131820778
        public static final int liveshow_cmp_seek_bar_thumb = 2131820778;
        // aapt resource value: 2131820779
        public static final int liveshow_cmp_swipe_click_bg = 2131820779;
        // aapt resource value: 2131820780
        public static final int liveshow_cmp_switch_full = 2131820780;
        // aapt resource value: 2131820781
        public static final int liveshow_cmp_tab_guide = 2131820781;
        // aapt resource value: 2131820782
        public static final int liveshow_cmp_tab_pager = 2131820782;
        // aapt resource value: 2131820784
        public static final int liveshow_cmp_voting_entrance = 2131820784;
        // aapt resource value: 2131820785
        public static final int liveshow_collage_entrance_examination_color_barrage = 2131820785;
        // aapt resource value: 2131820786
        public static final int liveshow_collage_entrance_examination_data_panel = 2131820786;
        // aapt resource value: 2131825094
        public static final int liveshow_collection_divider = 2131825094;
        // aapt resource value: 2131825091
        public static final int liveshow_collection_layout = 2131825091;
        // aapt resource value: 2131825093
        public static final int liveshow_collection_list = 2131825093;
        // aapt resource value: 2131825092
        public static final int liveshow_collection_title = 2131825092;
        // aapt resource value: 2131825186
        public static final int liveshow_color_barrage_author_iv = 2131825186;
        // aapt resource value: 2131825187
        public static final int liveshow_color_barrage_content_tv = 2131825187;
        // aapt resource value: 2131825185
        public static final int liveshow_color_barrage_ll = 2131825185;
        // aapt resource value: 2131826213
        public static final int liveshow_color_barrage_switch = 2131826213;
        // aapt resource value: 2131820787
        public static final int liveshow_component_task_sdk_root_view = 2131820787;
        // aapt resource value: 2131825222
        public static final int liveshow_consult_authentication_icon = 2131825222;
        // aapt resource value: 2131825223
        public static final int liveshow_consult_authentication_tv = 2131825223;
        // aapt resource value: 2131820788
        public static final int liveshow_consult_car_service_pendant_view = 2131820788;
        // aapt resource value: 2131820790
        public static final int liveshow_consult_fans_group_enter_tips = 2131820790;
        // aapt resource value: 2131825522
        public static final int liveshow_consult_fansgroup_anim = 2131825522;
        // aapt resource value: 2131825065
        public static final int liveshow_consult_fansgroup_entry = 2131825065;
        // aapt resource value: 2131825521
        public static final int liveshow_consult_following = 2131825521;
        // aapt resource value: 2131820791
        public static final int liveshow_consult_gaokao_watch_task_pendant_view = 2131820791;
        // aapt resource value: 2131825224
        public static final int liveshow_consult_good_at_icon = 2131825224;
        // aapt resource value: 2131825225
        public static final int liveshow_consult_good_at_tv = 2131825225;
    }
}
