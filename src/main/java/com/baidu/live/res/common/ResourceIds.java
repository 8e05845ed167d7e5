package com.baidu.live.res.common;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    public static final class StringRes2 {
        public static final int ala_create_to_retry = 2131361990;
        public static final int ala_live_chatroom_please_select_time = 2131362113;
        public static final int ala_live_chatroom_title_alert = 2131362114;
        public static final int ala_live_prepare_please_select_category = 2131362215;
        public static final int hk_live_input_tag = 2131363114;
        public static final int hk_live_upload_cover = 2131363116;
    }
}
