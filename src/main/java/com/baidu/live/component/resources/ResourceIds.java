/*
 * Holds fixed integer identifiers for text resources, grouped in a nested constant holder, with no
 * logic of its own.
 */
package com.baidu.live.component.resources;

/**
 * Every member is static, so callers read the ids through the class name and never need an
 * instance.
 */
public final class ResourceIds {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it; changing a value here needs those callers recompiled too.
     */
    public static final class StringResources {
        public static final int activity_not_found = 2131361900;
        public static final int app_name = 2131362445;
        public static final int bdvideoplayer_btn_net_error_retry = 2131362649;
        public static final int bdvideoplayer_tip_kernel_error = 2131362650;
        public static final int bdvideoplayer_tip_net_error = 2131362651;
        public static final int sdk_day = 2131365220;
        public static final int sdk_download_error = 2131365224;
        public static final int sdk_download_fail = 2131365225;
        public static final int sdk_download_fail_no_sd = 2131365226;
        public static final int sdk_download_fail_over_max = 2131365227;
        public static final int sdk_file_not_exist = 2131365236;
        public static final int sdk_he = 2131365249;
        public static final int sdk_less_than_zero_dot_one_k = 2131365263;
        public static final int sdk_record_audio_permission_denied_fun_disable = 2131365366;
        public static final int sdk_she = 2131365392;
        public static final int sdk_time_hour = 2131365425;
        public static final int sdk_time_hour_before = 2131365426;
        public static final int sdk_time_min_before = 2131365427;
        public static final int sdk_time_minute = 2131365428;
        public static final int sdk_time_sec_before = 2131365429;
        public static final int sdk_time_second = 2131365430;
        public static final int sdk_time_show_afternoon = 2131365431;
        public static final int sdk_time_show_morning = 2131365432;
        public static final int sdk_unit_wan = 2131365434;
        public static final int sdk_unit_yi = 2131365435;
        public static final int sdk_write_external_storage_permission_denied_fun_disable = 2131365443;
        /**
         * The entries are not sorted by value: this id is smaller than every id listed above it,
         * so no code should rely on their order.
         */
        public static final int status_bar_notification_info_overflow = 2131361857;
    }
}
