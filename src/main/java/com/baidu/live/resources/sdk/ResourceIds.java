/*
 * Gives the live-room widgets the ids of their views and of one string, nested by resource type.
 * The entries written as literal numbers are compile-time constants copied into each reader. The
 * entries that name R fields follow the imported R class, and the plain R and the fully qualified
 * com.baidu.live.sdk.res.R are that same class.
 */
package com.baidu.live.resources.sdk;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    /**
     * Of the fifteen view ids, six are read from R and nine are literal numbers.
     */
    public static final class Id {
        public static final int ala_live_bottom_track_container = com.baidu.live.sdk.res.R.id.ala_live_bottom_track_container;
        public static final int ala_live_room_audience_count = 2131826611;
        public static final int ala_live_room_stream_view = 2131820595;
        public static final int ala_liveroom_hostheader_container = R.id.ala_liveroom_hostheader_container;
        public static final int ala_master_live_warning = R.id.ala_master_live_warning;
        public static final int include_activity_pendant_root = 2131826616;
        public static final int include_live_b_pendant_root = com.baidu.live.sdk.res.R.id.include_live_b_pendant_root;
        public static final int live_b_active_pendant_banner_view = 2131821520;
        public static final int live_b_bottom_bar_layout = 2131826614;
        public static final int live_b_consult_space_im_area = com.baidu.live.sdk.res.R.id.live_b_consult_space_im_area;
        public static final int live_b_consult_space_small_gift_area = com.baidu.live.sdk.res.R.id.live_b_consult_space_small_gift_area;
        public static final int live_b_pendant_banner_view = 2131826609;
        public static final int live_b_pendant_welfare = 2131826608;
        public static final int live_b_task_entry_view_root = 2131820667;
        public static final int live_red_envelope_pendant = 2131826612;
    }

    public static final class StringIds {
        public static final int live_welcomback_hint = 2131363776;
    }
}
