package com.baidu.live.resources;

/**
 * Resource ids. {@link Dimen} holds the dimension resource ids.
 */
public final class ResourceIds {

    /**
     * Each field holds a resource id, not a measurement, and is looked up by name. The values are
     * not contiguous and do not follow the field order, so no id should be computed from another
     * by adding an offset.
     */
    public static final class Dimen {
        /**
         * A static final int with a constant initializer is a compile-time constant in Java, so
         * the compiler copies the number into every class that reads it. If a value here changes,
         * every user must be recompiled, or it will keep the old number.
         */
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_bottom=2131428769;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_h=2131428770;
        public static final int liveshow_chat_item_ask_answer_tag_tv_padding_top=2131428771;
        public static final int liveshow_chat_item_ask_answer_tag_tv_size=2131428772;
        public static final int liveshow_chat_item_author_stroke=2131428773;
        public static final int liveshow_chat_item_character_bg_padding=2131428774;
        public static final int liveshow_chat_item_character_bg_radius=2131428775;
        public static final int liveshow_chat_item_character_tv_padding=2131428776;
        public static final int liveshow_chat_item_character_tv_size=2131428777;
        public static final int liveshow_chat_item_image_height=2131428778;
        public static final int liveshow_chat_item_image_width=2131428779;
        public static final int liveshow_chat_item_voice_play_height=2131428780;
        public static final int liveshow_chat_item_voice_play_padding_left=2131428781;
        public static final int liveshow_chat_list_avatar_right_margin=2131428782;
        public static final int liveshow_chat_list_avatar_size=2131428783;
        public static final int liveshow_chat_list_content_padding_end=2131428784;
        public static final int liveshow_chat_list_content_padding_start=2131428785;
        public static final int liveshow_chat_list_end_margin=2131428786;
        public static final int liveshow_chat_list_start_margin=2131428787;
        public static final int liveshow_chat_msg_item_padding=2131428788;
        public static final int liveshow_chat_msg_item_pic_top_padding=2131428789;
        public static final int liveshow_chat_msg_padding_top=2131428790;
        public static final int liveshow_chat_shortcut_bubble_btn_text_size=2131428791;
        public static final int liveshow_chat_shortcut_bubble_text_size=2131428792;
        public static final int liveshow_chat_shortcut_panel_min_height=2131428793;
        public static final int liveshow_chat_shortcut_text_bg_padding_horizontal=2131428794;
        public static final int liveshow_chat_shortcut_text_bg_padding_vertical=2131428795;
        public static final int liveshow_chat_shortcut_text_size=2131428796;
        public static final int liveshow_chat_shortcut_view_padding=2131428797;
        public static final int liveshow_chat_unread_tv_size=2131428798;
        public static final int liveshow_collection_item_left_margin=2131428799;
        public static final int liveshow_collection_item_middle_margin=2131428800;
        public static final int liveshow_collection_item_right_margin=2131428801;
        /**
         * The ids skip here. The previous field is 2131428801 and this one is 2131428805, a gap of
         * 4 rather than 1. Any range check or offset arithmetic across neighbouring fields would
         * be wrong.
         */
        public static final int liveshow_consult_authorview_goodat_icon=2131428805;
        public static final int liveshow_consult_authorview_goodat_right_arrow=2131428806;
        public static final int liveshow_consult_authorview_marginleft=2131428807;
        public static final int liveshow_consult_authorview_marginright=2131428808;
        public static final int liveshow_consult_followed_card_not_max_author_name_max_width=2131428809;
        public static final int liveshow_consult_good_at_tv_marginleft=2131428810;
        public static final int liveshow_consult_host_avatar_width=2131428811;
        public static final int liveshow_consult_host_follow_marginleft=2131428812;
        public static final int liveshow_consult_host_follow_width=2131428813;
        public static final int liveshow_consult_host_name_marginleft=2131428814;
        public static final int liveshow_consult_is_follow_max_width=2131428815;
        public static final int liveshow_consult_not_follow_max_width=2131428816;
        public static final int liveshow_consult_not_followed_card_not_max_author_name_max_width=2131428817;
        public static final int liveshow_date_bottombar_inputbox_vertical_margin=2131428818;
        public static final int liveshow_date_dialog_radius=2131428819;
        public static final int liveshow_dialog_btns_height=2131428820;
        public static final int liveshow_dialog_message_margin_bottom=2131428821;
        public static final int liveshow_dialog_padding=2131428822;
        public static final int liveshow_dialog_text_padding=2131428823;
        public static final int liveshow_dialog_title_height=2131428824;
        /**
         * The number in the name is not the value. liveshow_dimens_10dp holds 2131428825, an id;
         * the actual size is read from the resources at run time.
         */
        public static final int liveshow_dimens_10dp=2131428825;
        public static final int liveshow_dimens_11dp=2131428826;
        public static final int liveshow_dimens_12dp=2131428827;
        public static final int liveshow_dimens_14dp=2131428828;
        public static final int liveshow_dimens_15dp=2131428829;
        public static final int liveshow_dimens_24dp=2131428830;
        public static final int liveshow_dimens_2dp=2131428831;
        public static final int liveshow_dimens_4dp=2131428832;
        public static final int liveshow_dimens_50dp=2131428833;
        public static final int liveshow_dimens_7dp=2131428834;
        public static final int liveshow_empty_view_bottom_margin_landscape=2131428835;
        public static final int liveshow_empty_view_bottom_margin_portrait=2131428836;
        public static final int liveshow_empty_view_icon_size=2131428837;
        public static final int liveshow_error_icon_size=2131428838;
        /**
         * The ids skip again: 2131428838 above, 2131428840 here.
         */
        public static final int liveshow_full_screen_button_padding=2131428840;
        public static final int liveshow_full_screen_heart_padding=2131428841;
        public static final int liveshow_full_screen_seekbar_height=2131428842;
        public static final int liveshow_full_seekbar_bottom_margin=2131428843;
        /**
         * The run jumps from 2131428843 to 2131428853, so the fields in between in name order do
         * not share one continuous block of ids.
         */
        public static final int liveshow_heart_explode_size=2131428853;
        public static final int liveshow_heart_layout_bottom_margin=2131428854;
        public static final int liveshow_heart_layout_height=2131428855;
        public static final int liveshow_heart_layout_height_land=2131428856;
        public static final int liveshow_heart_layout_width=2131428857;
        public static final int liveshow_heart_layout_width_land=2131428858;
        public static final int liveshow_heart_like_bottom_offset=2131428859;
        public static final int liveshow_heart_like_ripple=2131428860;
        public static final int liveshow_heart_padding_bottom=2131428861;
        public static final int liveshow_heart_padding_right=2131428862;
        public static final int liveshow_heart_padding_top=2131428863;
        public static final int liveshow_heart_start_x=2131428864;
        public static final int liveshow_im_content_text_size=2131428865;
        public static final int liveshow_im_test_bottom_magin=2131428866;
        /**
         * The ids skip from 2131428866 to 2131428869. The "scale" names here are ids too; the
         * scale itself is not stored in this class.
         */
        public static final int liveshow_item_pic_height_scale_l=2131428869;
        public static final int liveshow_item_pic_height_scale_w=2131428870;
        public static final int liveshow_item_pic_max_scale=2131428871;
        public static final int liveshow_item_voice_height=2131428872;
        public static final int liveshow_item_voice_max_scale=2131428873;
        public static final int liveshow_item_voice_min_width=2131428874;
        public static final int liveshow_new_media_bottombar_inputbox_height=2131428875;
        public static final int liveshow_new_media_bottombar_margin=2131428876;
        public static final int liveshow_new_media_topbar_audience_height=2131428877;
        public static final int liveshow_new_media_topbar_liveinfo_margin_top=2131428878;
        public static final int liveshow_new_media_topbar_title_margin=2131428879;
        public static final int liveshow_new_media_topbar_title_top_margin=2131428880;
        public static final int liveshow_notice_margin_left_right=2131428881;
        public static final int liveshow_notice_margin_top_bottom=2131428882;
        public static final int liveshow_notice_text_line_spacing_extra=2131428883;
        public static final int liveshow_notice_text_size=2131428884;
        /**
         * The ids jump from 2131428884 to 2131428899 here, and again to 2131428910 below.
         */
        public static final int liveshow_pendant_margin=2131428899;
        public static final int liveshow_popups_bg_corners_radius=2131428900;
        public static final int liveshow_room_chat_height=2131428910;
        public static final int liveshow_room_publicchat_height=2131428911;
        public static final int liveshow_silent_type_item_height=2131428913;
        public static final int liveshow_span_icon_size=2131428914;
        public static final int liveshow_stub_author_top=2131428915;
        public static final int liveshow_stub_bottom_back=2131428916;
        public static final int liveshow_stub_bottom_back_width=2131428917;
        public static final int liveshow_stub_bottom_height=2131428918;
        public static final int liveshow_stub_edge=2131428919;
        public static final int liveshow_stub_half_menu_size=2131428920;
        public static final int liveshow_stub_half_title_right=2131428921;
        public static final int liveshow_stub_heart_size=2131428922;
        public static final int liveshow_stub_setting_top=2131428923;
        public static final int liveshow_stub_title_font=2131428924;
        public static final int liveshow_stub_title_left=2131428925;
        public static final int liveshow_stub_title_top=2131428926;
        /**
         * The teletext block starts at 2131428953, after a gap of 27 from the stub fields above.
         */
        public static final int liveshow_teletext_avatar_size=2131428953;
        public static final int liveshow_teletext_divider_height=2131428954;
        public static final int liveshow_teletext_item_image_hight=2131428955;
        public static final int liveshow_teletext_item_image_width=2131428956;
        public static final int liveshow_teletext_item_padding=2131428957;
        public static final int liveshow_teletext_popup_item_height=2131428958;
        public static final int liveshow_teletext_popup_width=2131428959;
        public static final int liveshow_teletext_reference_padding=2131428960;
        public static final int liveshow_topbar_audience_height=2131428961;
        public static final int liveshow_topbar_audience_horizontal_top=2131428962;
        public static final int liveshow_topbar_audience_margin_right_horizontal=2131428963;
        public static final int liveshow_topbar_audience_margin_right_vertical=2131428964;
        public static final int liveshow_topbar_audience_vertical_top=2131428965;
        public static final int liveshow_topbar_audience_width=2131428966;
        public static final int liveshow_topbar_authorView_height=2131428967;
        public static final int liveshow_topbar_authorView_margin_top_horizontal=2131428968;
        public static final int liveshow_topbar_authorView_margin_top_vertical=2131428969;
        public static final int liveshow_topbar_consult_authorView_margin_top_vertical=2131428970;
        public static final int liveshow_topbar_height=2131428971;
        public static final int liveshow_topbar_liveinfo_height=2131428972;
        public static final int liveshow_topbar_liveinfo_margin_top=2131428973;
        public static final int liveshow_topbar_margin_10dp=2131428974;
        public static final int liveshow_topbar_margin_6dp=2131428975;
        public static final int liveshow_topbar_pay_group_height=2131428976;
        public static final int liveshow_topbar_watermark_height=2131428977;
        public static final int liveshow_user_layer_width_land=2131428978;
        public static final int liveshow_video_state_button_size=2131428979;
        public static final int liveshow_video_state_sub_title_size=2131428980;
        public static final int liveshow_video_state_title_size=2131428981;
        /**
         * These size limits are ids only. Which of a min and max pair is larger cannot be learned
         * from these numbers; it comes from the resolved dimensions.
         */
        public static final int max_panel_height=2131429009;
        public static final int max_softinput_height=2131429010;
        public static final int message_letter_size=2131429011;
        public static final int min_panel_height=2131429012;
        public static final int min_softinput_height=2131429013;
        /**
         * The ids jump from 2131429013 to 2131429062 between the previous field and this one.
         */
        public static final int normal_base_action_bar_height=2131429062;
        public static final int normal_toast_text_padding_bottom=2131429063;
        public static final int normal_toast_text_padding_left=2131429064;
        public static final int normal_toast_text_padding_right=2131429065;
        public static final int normal_toast_text_padding_top=2131429066;
        public static final int notification_action_icon_size=2131429067;
        public static final int notification_action_text_size=2131429068;
        public static final int notification_big_circle_margin=2131429069;
        /**
         * Name order and id order disagree here. This field is 2131427613, far below its
         * neighbours 2131429069 and 2131429070, so sorting by value would move it away from the
         * other notification fields.
         */
        public static final int notification_content_margin_start=2131427613;
        public static final int notification_large_icon_height=2131429070;
        public static final int notification_large_icon_width=2131429071;
        /**
         * This field and the next also fall in the lower run (2131427614, 2131427615), unlike the
         * notification fields around them.
         */
        public static final int notification_main_column_padding_top=2131427614;
        public static final int notification_media_narrow_margin=2131427615;
        public static final int notification_right_icon_size=2131429072;
        /**
         * This is the lowest of the notification ids, 2131427611, although it comes late in name
         * order.
         */
        public static final int notification_right_side_padding_top=2131427611;
        public static final int notification_small_icon_background_padding=2131429073;
        public static final int notification_small_icon_size_as_large=2131429074;
        public static final int notification_subtext_size=2131429075;
        public static final int notification_top_pad=2131429076;
        public static final int notification_top_pad_large_text=2131429077;
        public static final int novel_settings_single_choice_item_bg_height=2131429078;
        public static final int novel_settings_single_choice_item_bg_radius=2131429079;
        public static final int novel_settings_single_choice_item_bg_stroke_width=2131429080;
        public static final int novel_settings_single_choice_item_bg_width=2131429081;
        public static final int pager_sub_tab_height=2131429083;
        public static final int pager_tab_height=2131429084;
        public static final int pager_tab_item_textsize=2131429085;
        public static final int pager_tab_sub_item_textsize=2131429086;
        public static final int picture_loading_text_top_margin=2131429090;
        public static final int picture_pull_to_refresh_footer_height=2131429091;
        public static final int picture_pull_to_refresh_height_height=2131429092;
        public static final int picture_pull_to_refresh_last_update_time_text_size=2131429093;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=2131429094;
        public static final int picture_pull_to_refresh_loading_text_size=2131429095;
        public static final int portrait_dialog_btns_height=2131429096;
        public static final int priv_tab_new_count_bottom_move_down_offset=2131429097;
        public static final int priv_tab_new_count_margin_left=2131429098;
        public static final int priv_tab_new_tips_bottom_move_down_offset=2131429099;
        public static final int priv_tab_new_tips_margin_left=2131429100;
        public static final int progress_bar_dialog_content_horizontal_spacing=2131429101;
        public static final int progress_bar_dialog_content_layout_height=2131429102;
        public static final int progress_bar_dialog_content_progress_bar_size=2131429103;
        public static final int progress_bar_dialog_content_progress_text_size=2131429104;
        public static final int pulldown_divider_height=2131429120;
        /**
         * The names are kept exactly as spelled, since any code that refers to a field uses that
         * exact identifier. These four ids (2131427831 to 2131427834) sit in the lower run with
         * the sdk fields below, not near the scheme fields.
         */
        public static final int samll_gift_container_bottommrigin=2131427831;
        public static final int samll_gift_container_topmargin=2131427832;
        public static final int samll_gift_height=2131427833;
        public static final int samll_gifts_divider=2131427834;
        public static final int scheme_custom_back_view_back_icon_height=2131429154;
        public static final int scheme_custom_back_view_back_icon_marginleft=2131429155;
        public static final int scheme_custom_back_view_back_icon_width=2131429156;
        public static final int scheme_custom_back_view_close_expand=2131429157;
        public static final int scheme_custom_back_view_close_height=2131429158;
        public static final int scheme_custom_back_view_close_marginleft=2131429159;
        public static final int scheme_custom_back_view_close_marginright=2131429160;
        public static final int scheme_custom_back_view_close_width=2131429161;
        public static final int scheme_custom_back_view_height=2131429162;
        public static final int scheme_custom_back_view_line_height=2131429163;
        public static final int scheme_custom_back_view_line_width=2131429164;
        public static final int scheme_custom_back_view_shape_corner=2131429165;
        public static final int scheme_custom_back_view_title_marginright=2131429166;
        public static final int scheme_custom_back_view_title_text_size=2131429167;
        public static final int scheme_round_rect_corner_radius=2131429168;
        public static final int scheme_web_empty_icon_size=2131429169;
        public static final int scheme_web_empty_reload_bg_radius=2131429170;
        public static final int scheme_web_empty_reload_bg_stroke=2131429171;
        /**
         * Field order here follows the names. sdk_2px is 2131427835, lower than the scheme field
         * above it at 2131429171 and the next field at 2131429172.
         */
        public static final int sdk_2px=2131427835;
        public static final int sdk_adp_list_view_pull_maxoffset=2131429172;
        /**
         * The sdk_ds fields are ordered as text, not as numbers. That is why sdk_ds1 comes before
         * sdk_ds10, and sdk_ds1280 sits between sdk_ds128 and sdk_ds13.
         */
        public static final int sdk_ds0=2131427331;
        public static final int sdk_ds1=2131427332;
        public static final int sdk_ds10;
        public static final int sdk_ds100;
        public static final int sdk_ds102=2131427335;
        public static final int sdk_ds104=2131427336;
        /**
         * The id is out of step with its neighbours. sdk_ds106 is 2131427572, while sdk_ds104 is
         * 2131427336 and sdk_ds108 is 2131427337.
         */
        public static final int sdk_ds106=2131427572;
        public static final int sdk_ds108=2131427337;
        public static final int sdk_ds110=2131427338;
        public static final int sdk_ds112=2131427339;
        public static final int sdk_ds114;
        public static final int sdk_ds116=2131427341;
        public static final int sdk_ds118=2131427342;
        public static final int sdk_ds12=2131427343;
        public static final int sdk_ds120;
        public static final int sdk_ds122=2131427345;
        public static final int sdk_ds124=2131427573;
        public static final int sdk_ds126=2131427346;
        public static final int sdk_ds128=2131427347;
        /**
         * This field comes after sdk_ds128 only because of text ordering. Its id, 2131427836, is
         * far from sdk_ds128's 2131427347.
         */
        public static final int sdk_ds1280=2131427836;
        public static final int sdk_ds13=2131427348;
        public static final int sdk_ds130=2131427349;
        public static final int sdk_ds132=2131427350;
        public static final int sdk_ds136=2131427837;
        public static final int sdk_ds138=2131427351;
        public static final int sdk_ds14=2131427352;
        public static final int sdk_ds140=2131427353;
        public static final int sdk_ds142=2131427354;
        public static final int sdk_ds144=2131427355;
        public static final int sdk_ds146=2131427356;
        public static final int sdk_ds148=2131427357;
        public static final int sdk_ds15=2131427358;
        public static final int sdk_ds150=2131427359;
        public static final int sdk_ds152;
        public static final int sdk_ds154=2131427361;
        public static final int sdk_ds156=2131427362;
        public static final int sdk_ds158=2131427363;
        public static final int sdk_ds16;
        public static final int sdk_ds160;
        public static final int sdk_ds162=2131427366;
        public static final int sdk_ds164=2131427367;
        public static final int sdk_ds166=2131427368;
        public static final int sdk_ds168=2131427369;
        public static final int sdk_ds17=2131427370;
        public static final int sdk_ds170=2131427371;
        /**
         * This is another out-of-step id: 2131427574 between 2131427371 and 2131427372.
         */
        public static final int sdk_ds172=2131427574;
        public static final int sdk_ds176=2131427372;
        public static final int sdk_ds178=2131427373;
        public static final int sdk_ds18;
        public static final int sdk_ds180=2131427375;
        public static final int sdk_ds184=2131427376;
        public static final int sdk_ds186=2131427377;
        public static final int sdk_ds188=2131427378;
        public static final int sdk_ds19=2131427379;
        public static final int sdk_ds190=2131427380;
        public static final int sdk_ds192=2131427381;
        public static final int sdk_ds194=2131427382;
        public static final int sdk_ds196=2131427383;
        /**
         * The id is out of step again: 2131427838 between 2131427383 and 2131427384. A search that
         * assumes ids rise with field order would miss it.
         */
        public static final int sdk_ds198=2131427838;
        public static final int sdk_ds2=2131427384;
        public static final int sdk_ds20;
        public static final int sdk_ds200;
        public static final int sdk_ds202=2131427387;
        public static final int sdk_ds204=2131427839;
        public static final int sdk_ds206=2131427388;
        public static final int sdk_ds208=2131427389;
        public static final int sdk_ds212=2131427390;
        public static final int sdk_ds214=2131427391;
        public static final int sdk_ds216=2131427840;
        public static final int sdk_ds22=2131427392;
        public static final int sdk_ds220=2131427393;
        public static final int sdk_ds224=2131427394;
        public static final int sdk_ds228=2131427395;
        public static final int sdk_ds232=2131427396;
        public static final int sdk_ds236=2131427397;
        public static final int sdk_ds24;
        public static final int sdk_ds240;
        public static final int sdk_ds242=2131427400;
        public static final int sdk_ds246=2131427401;
        public static final int sdk_ds248=2131427402;
        public static final int sdk_ds25=2131427403;
        public static final int sdk_ds250=2131427404;
        public static final int sdk_ds252=2131427405;
        public static final int sdk_ds26=2131427406;
        public static final int sdk_ds260=2131427407;
        public static final int sdk_ds264=2131427841;
        public static final int sdk_ds265=2131427408;
        public static final int sdk_ds266=2131427409;
        public static final int sdk_ds27=2131427410;
        public static final int sdk_ds278=2131427411;
        public static final int sdk_ds28;
        public static final int sdk_ds288=2131427413;
        public static final int sdk_ds294=2131427414;
        public static final int sdk_ds3;
        public static final int sdk_ds30=2131427416;
        public static final int sdk_ds300;
        public static final int sdk_ds302=2131427418;
        public static final int sdk_ds312=2131427419;
        public static final int sdk_ds314=2131427842;
        public static final int sdk_ds32=2131427420;
        public static final int sdk_ds320=2131427421;
        public static final int sdk_ds321=2131427422;
        public static final int sdk_ds324=2131427843;
        public static final int sdk_ds33=2131427423;
        public static final int sdk_ds330;
        public static final int sdk_ds332=2131427844;
        public static final int sdk_ds334=2131427425;
        public static final int sdk_ds336=2131427426;
        public static final int sdk_ds34;
        /**
         * This id, 2131427575, breaks the rising run. Neighbouring fields are near 2131427426 to
         * 2131427428.
         */
        public static final int sdk_ds340=2131427575;
        public static final int sdk_ds348=2131427428;
        public static final int sdk_ds35=2131427429;
        public static final int sdk_ds350=2131427430;
        public static final int sdk_ds356=2131427431;
        public static final int sdk_ds36;
        public static final int sdk_ds360=2131427433;
        public static final int sdk_ds364=2131427434;
        public static final int sdk_ds37=2131427435;
        public static final int sdk_ds370=2131427436;
        public static final int sdk_ds372=2131427437;
        public static final int sdk_ds376=2131427438;
        public static final int sdk_ds38=2131427439;
        public static final int sdk_ds380=2131427440;
        public static final int sdk_ds384=2131427441;
        public static final int sdk_ds386=2131427442;
        public static final int sdk_ds388=2131427443;
        public static final int sdk_ds39=2131427444;
        public static final int sdk_ds396=2131427445;
        public static final int sdk_ds4;
        public static final int sdk_ds40=2131427447;
        public static final int sdk_ds400=2131427448;
        public static final int sdk_ds406=2131427449;
        public static final int sdk_ds408=2131427450;
        public static final int sdk_ds410=2131427451;
        /**
         * This is the highest of the out-of-step sdk_ds ids, 2131427576. The fields on either side
         * are 2131427451 and 2131427452.
         */
        public static final int sdk_ds418=2131427576;
        public static final int sdk_ds42=2131427452;
        public static final int sdk_ds420=2131427453;
        public static final int sdk_ds43=2131427454;
        public static final int sdk_ds430=2131427455;
        public static final int sdk_ds432=2131427456;
        public static final int sdk_ds438=2131427457;
        public static final int sdk_ds44=2131427458;
        public static final int sdk_ds440=2131427459;
        public static final int sdk_ds45=2131427460;
        public static final int sdk_ds450=2131427461;
        public static final int sdk_ds456=2131427462;
        public static final int sdk_ds46=2131427463;
        public static final int sdk_ds460=2131427464;
        public static final int sdk_ds468=2131427465;
        public static final int sdk_ds474=2131427466;
        public static final int sdk_ds48;
        public static final int sdk_ds480=2131427468;
        public static final int sdk_ds484=2131427469;
        public static final int sdk_ds490=2131427470;
        public static final int sdk_ds492=2131427471;
        public static final int sdk_ds496=2131427472;
        public static final int sdk_ds5=2131427473;
        public static final int sdk_ds50=2131427474;
        public static final int sdk_ds500=2131427475;
        public static final int sdk_ds504=2131427476;
        /**
         * sdk_ds51 follows sdk_ds504 in text order. Its id, 2131427477, continues the main rising
         * run.
         */
        public static final int sdk_ds51=2131427477;
    }
}
