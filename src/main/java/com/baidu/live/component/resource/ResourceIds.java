/*
 * Defines fixed int identifiers for strings, grouped in the nested StringIds class. Most of them
 * are compile-time constants. Two of them are instead assigned in a static initializer, so code
 * that uses them reads them when StringIds is initialized rather than having the numbers copied in
 * when it is compiled.
 */
package com.baidu.live.component.resource;

/**
 * Declared final so it cannot be subclassed; its only member is the StringIds holder.
 */
public final class ResourceIds {

    /**
     * Every field is public static final int. Some kinds of text appear twice under different
     * prefixes with different values, for example sdk_time_hour_before and
     * liveshow_teletext_time_hour_before.
     */
    public static final class StringIds {

        //======================= app_name start ======================
        public static final int activity_not_found = 2131361900;
        public static final int app_name = 2131362445;

        public static final int status_bar_notification_info_overflow
                = 2131361857;

        /**
         * Has no initializer here; Java requires a blank static final field to be assigned exactly
         * once, and the static block at the end of this class does that.
         */
        public static final int sdk_neterror;
        /**
         * 未知错误，请重试
         */
        public static final int sdk_error_unkown_try_again;
        //======================= app_name end ======================

        /**
         * 几小时前
         */
        public static final int sdk_time_hour_before = 2131365426;

        /**
         * 几分钟前
         */
        public static final int sdk_time_min_before = 2131365427;

        /**
         * 时
         */
        public static final int sdk_time_hour = 2131365425;

        /**
         * 分钟
         */
        public static final int sdk_time_minute = 2131365428;

        /**
         * 秒
         */
        public static final int sdk_time_second = 2131365430;

        /**
         * 天
         */
        public static final int sdk_day = 2131365220;

        /**
         * 几秒前
         */
        public static final int sdk_time_sec_before = 2131365429;

        /**
         * 小于0.1k
         */
        public static final int sdk_less_than_zero_dot_one_k = 2131365263;

        /**
         * 万
         */
        public static final int sdk_unit_wan = 2131365434;

        /**
         * 亿
         */
        public static final int sdk_unit_yi = 2131365435;

        /**
         * 下午
         */
        public static final int sdk_time_show_afternoon = 2131365431;
        /**
         * 上午
         */
        public static final int sdk_time_show_morning = 2131365432;

        /**
         * 天前
         */
        public static final int liveshow_teletext_time_day_before = 2131364677;
        /**
         * 小时前
         */
        public static final int liveshow_teletext_time_hour_before = 2131364678;
        /**
         * 分钟前
         */
        public static final int liveshow_teletext_time_min_before = 2131364679;
        /**
         * 秒前
         */
        public static final int liveshow_teletext_time_sec_before = 2131364680;


        /**
         * 下载出错
         */
        public static final int sdk_download_error = 2131365224;
        /**
         *下载失败
         */
        public static final int sdk_download_fail = 2131365225;
        /**
         *下载失败,没有SD卡
         */
        public static final int sdk_download_fail_no_sd = 2131365226;
        /**
         *下载失败,内容大小超过最大值
         */
        public static final int sdk_download_fail_over_max = 2131365227;
        /**
         *文件不存在
         */
        public static final int sdk_file_not_exist = 2131365236;
        /**
         *他
         */
        public static final int sdk_he = 2131365249;
        /**
         *她
         */
        public static final int sdk_she = 2131365392;

        /**
         * 录音申请授权失败，以后也不能再使用录音功能
         */
        public static final int sdk_record_audio_permission_denied_fun_disable
                = 2131365366;

        public static final int sdk_write_external_storage_permission_denied_fun_disable
                = 2131365443;

        public static final int bdvideoplayer_tip_net_error = 2131362651;

        public static final int bdvideoplayer_tip_kernel_error = 2131362650;

        /**
         * 重试
         */
        public static final int bdvideoplayer_btn_net_error_retry = 2131362649;

        static {
            // Assigning these two fields here rather than at their declarations makes them
            // non-constant. Other classes therefore read their values at run time, so changing
            // these two numbers takes effect without recompiling those classes, unlike the
            // constants declared above.
            sdk_error_unkown_try_again = 2131365234;
            sdk_neterror = 2131365312;
        }
    }
}
