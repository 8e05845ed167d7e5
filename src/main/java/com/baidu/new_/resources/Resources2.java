/*
 * Supplies fixed int identifiers, one per named string, grouped under a single nested holder class
 * that is never instantiated in the code shown. Fields are declared in name order, while their
 * values fall into a few numeric bands that climb by one within each naming group. Most fields get
 * their value in their declaration, but a subset is declared without one and filled in by the
 * static block at the end, so which form a field uses changes how callers compile against it. No
 * two fields share a value.
 */
package com.baidu.new_.resources;

/**
 * Only a container for the nested Strings class; being final, it cannot be subclassed, and it
 * declares no members of its own.
 */
public final class Resources2 {

    /**
     * Each field is public static final, so callers read values directly, e.g.
     * Resources2.Strings.app_name, and none can be reassigned. Adding a field means choosing a
     * value not already used here, since every existing value is distinct.
     */
    public static final class Strings {
        /**
         * The abc_ group takes the consecutive run 2131361792 through 2131361818: 27 fields, each
         * one above the previous in declaration order.
         */
        public static final int abc_action_bar_home_description = 2131361792;
        public static final int abc_action_bar_up_description = 2131361793;
        public static final int abc_action_menu_overflow_description = 2131361794;
        public static final int abc_action_mode_done = 2131361795;
        public static final int abc_activity_chooser_view_see_all = 2131361796;
        public static final int abc_activitychooserview_choose_application = 2131361797;
        public static final int abc_capital_off = 2131361798;
        public static final int abc_capital_on = 2131361799;
        public static final int abc_menu_alt_shortcut_label = 2131361800;
        public static final int abc_menu_ctrl_shortcut_label = 2131361801;
        public static final int abc_menu_delete_shortcut_label = 2131361802;
        public static final int abc_menu_enter_shortcut_label = 2131361803;
        public static final int abc_menu_function_shortcut_label = 2131361804;
        public static final int abc_menu_meta_shortcut_label = 2131361805;
        public static final int abc_menu_shift_shortcut_label = 2131361806;
        public static final int abc_menu_space_shortcut_label = 2131361807;
        public static final int abc_menu_sym_shortcut_label = 2131361808;
        public static final int abc_prepend_shortcut_label = 2131361809;
        public static final int abc_search_hint = 2131361810;
        public static final int abc_searchview_description_clear = 2131361811;
        public static final int abc_searchview_description_query = 2131361812;
        public static final int abc_searchview_description_search = 2131361813;
        public static final int abc_searchview_description_submit = 2131361814;
        public static final int abc_searchview_description_voice = 2131361815;
        public static final int abc_shareactionprovider_share_with = 2131361816;
        public static final int abc_shareactionprovider_share_with_application = 2131361817;
        public static final int abc_toolbar_collapse_description = 2131361818;
        /**
         * Sits on its own at 2131362445, well apart from every neighbouring band, rather than
         * continuing either adjacent run.
         */
        public static final int app_name = 2131362445;
        /**
         * The pass_ group occupies 2131364910 through 2131364951 without a gap: 42 fields, rising
         * by one per line down to pass_liveness_tonear_from_camera.
         */
        public static final int pass_bio_alert_dialog_btn_again = 2131364910;
        public static final int pass_bio_alert_dialog_btn_back = 2131364911;
        public static final int pass_bio_alert_dialog_btn_cancel = 2131364912;
        public static final int pass_bio_alert_dialog_btn_go_setting = 2131364913;
        public static final int pass_bio_alert_dialog_btn_ok = 2131364914;
        public static final int pass_bio_alert_dialog_default_msg_text = 2131364915;
        public static final int pass_bio_cancel = 2131364916;
        public static final int pass_bio_error_msg_contrast_fail = 2131364917;
        public static final int pass_bio_error_msg_face_sdk_init_fail = 2131364918;
        public static final int pass_bio_error_msg_image_file_empty = 2131364919;
        public static final int pass_bio_error_msg_liveness_recognize_time_out = 2131364920;
        public static final int pass_bio_error_msg_may_be_no_camera_permission = 2131364921;
        public static final int pass_bio_error_msg_network_unavailable = 2131364922;
        public static final int pass_bio_error_msg_no_login = 2131364923;
        public static final int pass_bio_error_msg_open_camera_failure = 2131364924;
        public static final int pass_bio_error_msg_param = 2131364925;
        public static final int pass_bio_error_msg_server_error = 2131364926;
        public static final int pass_bio_error_msg_ssl_peer_unverified = 2131364927;
        public static final int pass_bio_error_msg_unknown = 2131364928;
        public static final int pass_bio_error_msg_user_cancel = 2131364929;
        public static final int pass_bio_multi_window_tips = 2131364930;
        public static final int pass_bio_permission_request = 2131364931;
        public static final int pass_bio_pmn_camera = 2131364932;
        public static final int pass_bio_pmn_cancel = 2131364933;
        public static final int pass_bio_pmn_msg_liveness = 2131364934;
        public static final int pass_bio_pmn_ok = 2131364935;
        public static final int pass_bio_pmn_title_liveness = 2131364936;
        public static final int pass_bio_result_msg_success = 2131364937;
        public static final int pass_face_timeout_dialog_fail_reason = 2131364938;
        public static final int pass_face_timeout_dialog_fail_reason2 = 2131364939;
        public static final int pass_face_timeout_dialog_fail_reason3 = 2131364940;
        public static final int pass_face_timeout_dialog_msg = 2131364941;
        public static final int pass_face_timeout_dialog_title = 2131364942;
        public static final int pass_liveness_brightness_too_dark = 2131364943;
        public static final int pass_liveness_face_to_screen = 2131364944;
        public static final int pass_liveness_hand_phone_blink = 2131364945;
        public static final int pass_liveness_permission_camera = 2131364946;
        public static final int pass_liveness_put_face_round = 2131364947;
        public static final int pass_liveness_recog_fail_dialog_msg = 2131364948;
        public static final int pass_liveness_recog_fail_dialog_title = 2131364949;
        public static final int pass_liveness_tofar_from_camera = 2131364950;
        public static final int pass_liveness_tonear_from_camera = 2131364951;
        /**
         * The sapi_sdk_ fields mostly share the band 2131365102 to 2131365165, and together with
         * the static block they fill all 64 values of that band with none skipped.
         */
        public static final int sapi_sdk_account_center_cancel = 2131365102;
        public static final int sapi_sdk_account_center_day = 2131365103;
        public static final int sapi_sdk_account_center_month = 2131365104;
        public static final int sapi_sdk_account_center_ok = 2131365105;
        public static final int sapi_sdk_account_center_please_download_message_app = 2131365106;
        public static final int sapi_sdk_account_center_please_relogin = 2131365107;
        public static final int sapi_sdk_account_center_set_time_cancle = 2131365108;
        public static final int sapi_sdk_account_center_set_time_ok = 2131365109;
        public static final int sapi_sdk_account_center_webview_title_common_problem = 2131365110;
        public static final int sapi_sdk_account_center_webview_title_online_service = 2131365111;
        public static final int sapi_sdk_account_center_year = 2131365112;
        public static final int sapi_sdk_alert_dialog_change_environment = 2131365113;
        public static final int sapi_sdk_alert_dialog_default_msg_text = 2131365114;
        public static final int sapi_sdk_cancel = 2131365115;
        public static final int sapi_sdk_change_pwd_success = 2131365116;
        public static final int sapi_sdk_common_back_btn_text = 2131365117;
        public static final int sapi_sdk_common_invalid_params = 2131365118;
        /**
         * These two step down to 2131361885 and 2131361886, leaving the upper band. Five of the
         * fields assigned in the static block continue this lower run through 2131361891, so the
         * next value after that run is 2131361892.
         */
        public static final int sapi_sdk_common_loading_timeout = 2131361885;
        public static final int sapi_sdk_common_retry_btn_text = 2131361886;
        public static final int sapi_sdk_common_setting_btn_text = 2131365119;
        public static final int sapi_sdk_explain_camera_agree = 2131365120;
        public static final int sapi_sdk_explain_camera_content = 2131365121;
        public static final int sapi_sdk_explain_camera_defuse = 2131365122;
        public static final int sapi_sdk_explain_camera_detail = 2131365123;
        public static final int sapi_sdk_explain_camera_title = 2131365124;
        public static final int sapi_sdk_face_login_switch_disable = 2131365125;
        public static final int sapi_sdk_face_login_switch_enable = 2131365126;
        /**
         * Declared final with no initializer, this is a blank final. Java requires the static
         * block below to assign it exactly once; leaving it out, or assigning it twice, fails
         * compilation.
         */
        public static final int sapi_sdk_facebook_logging;
        public static final int sapi_sdk_glory_login_fail;
        public static final int sapi_sdk_google_loging;
        public static final int sapi_sdk_huawei_login_fail;
        public static final int sapi_sdk_login_dialog_delete_account_btn_cancel = 2131365129;
        public static final int sapi_sdk_login_dialog_delete_account_btn_ok = 2131365130;
        public static final int sapi_sdk_login_dialog_delete_account_message = 2131365131;
        public static final int sapi_sdk_ok = 2131365132;
        public static final int sapi_sdk_pmn_cancel = 2131365133;
        public static final int sapi_sdk_pmn_msg_use_fingerprint = 2131365134;
        public static final int sapi_sdk_pmn_ok = 2131365135;
        public static final int sapi_sdk_pmn_title_set_portrait = 2131365136;
        public static final int sapi_sdk_sms_get_check_code = 2131365137;
        public static final int sapi_sdk_sms_hint_input_check_code = 2131365138;
        public static final int sapi_sdk_sms_hint_input_phone = 2131365139;
        public static final int sapi_sdk_sms_in_the_login = 2131365140;
        public static final int sapi_sdk_sms_prompt_phone_number_error = 2131365141;
        public static final int sapi_sdk_sms_re_get_check_code = 2131365142;
        public static final int sapi_sdk_sms_second = 2131365143;
        /**
         * Their values, 2131365144 and 2131365145, sit between sapi_sdk_sms_second at 2131365143
         * and sapi_sdk_title_account_center at 2131365146, so the upper band stays unbroken even
         * though these two are assigned later.
         */
        public static final int sapi_sdk_third_error_glory;
        public static final int sapi_sdk_third_error_hw;
        public static final int sapi_sdk_title_account_center = 2131365146;
        public static final int sapi_sdk_title_fast_reg = 2131365147;
        public static final int sapi_sdk_title_filluprofile = 2131365148;
        public static final int sapi_sdk_title_forget_pwd = 2131365149;
        public static final int sapi_sdk_title_login = 2131365150;
        public static final int sapi_sdk_title_login_facebook;
        public static final int sapi_sdk_title_login_glory;
        public static final int sapi_sdk_title_login_google;
        public static final int sapi_sdk_title_login_hw;
        public static final int sapi_sdk_title_login_mz;
        public static final int sapi_sdk_title_login_qq = 2131365154;
        public static final int sapi_sdk_title_login_sina;
        public static final int sapi_sdk_title_login_twitter;
        public static final int sapi_sdk_title_login_wx = 2131365156;
        public static final int sapi_sdk_title_login_xiaomi;
        public static final int sapi_sdk_title_modify_pwd = 2131365158;
        public static final int sapi_sdk_title_operation_record = 2131365159;
        public static final int sapi_sdk_title_qr_login = 2131365160;
        public static final int sapi_sdk_title_real_name = 2131365161;
        public static final int sapi_sdk_title_register = 2131365162;
        public static final int sapi_sdk_title_sms_login = 2131365163;
        public static final int sapi_sdk_title_switch = 2131365164;
        public static final int sapi_sdk_user_profile_sdcard_unavailable = 2131365165;
        /**
         * Drops back to the lowest region: this field and the next take 2131361856 and 2131361857,
         * between the abc_ run and the 2131361885 run.
         */
        public static final int search_menu_title = 2131361856;
        public static final int status_bar_notification_info_overflow = 2131361857;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // Since these fields are not constant expressions, other classes read them at run time
            // instead of copying the value in at compile time. Reading one first runs this
            // initializer, and none can serve as a switch case label. Changing one of these values
            // needs only this class recompiled. Changing a field initialized in its declaration
            // also needs every class that reads it recompiled, because those values are copied
            // into callers.
            sapi_sdk_facebook_logging = 2131361887;
            sapi_sdk_glory_login_fail = 2131365127;
            sapi_sdk_google_loging = 2131361888;
            sapi_sdk_huawei_login_fail = 2131365128;
            sapi_sdk_third_error_glory = 2131365144;
            sapi_sdk_third_error_hw = 2131365145;
            // Values here alternate between the two bands. For example, 2131361889 is followed by
            // 2131365151, which slots between sapi_sdk_title_login at 2131365150 and
            // sapi_sdk_title_login_hw at 2131365152. The lower-band entries in this block,
            // 2131361887 to 2131361891, complete the run that starts at 2131361885.
            sapi_sdk_title_login_facebook = 2131361889;
            sapi_sdk_title_login_glory = 2131365151;
            sapi_sdk_title_login_google = 2131361890;
            sapi_sdk_title_login_hw = 2131365152;
            sapi_sdk_title_login_mz = 2131365153;
            sapi_sdk_title_login_sina = 2131365155;
            // Takes 2131361891, the last value of the lower run, whereas
            // sapi_sdk_title_login_xiaomi on the next line takes 2131365157, just after
            // sapi_sdk_title_login_wx at 2131365156.
            sapi_sdk_title_login_twitter = 2131361891;
            sapi_sdk_title_login_xiaomi = 2131365157;
        }
    }
}
