package com.baidu.live.resource;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringRes {

    public static final class ResourceIds {

        public static final class Layout2 {
            public static final int live_master_filter_of_item_layout = 2130969301;
        }

        public static final class StringIds {
            public static final int ala_live_new_beauty_sw_tips = 2131362173;
            public static final int sdk_network_not_available = 2131365313;
        }
    }
}
