/*
 * Holds resource ids for colors, one dimension, one drawable, view ids, layouts, strings and one
 * style, nested two levels deep under ResourceIds, so a reader writes
 * StringResources.ResourceIds.IdRes.x. Every entry is a literal number and therefore a
 * compile-time constant that Java copies into each class reading it. A changed number takes effect
 * in a reader only once that reader is recompiled.
 */
package com.baidu.live.sdk;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class StringResources {

    public static final class ResourceIds {

        /**
         * live_master_v12_split_line_eee holds the same number as core
         * ResourceIds.Color2.live_master_v12_split_line_eee, and the two must stay equal.
         */
        public static final class ColorRes {
            public static final int live_master_v12_split_line_eee = 2131559143;
            public static final int live_master_v12_title_black = 2131559144;
            public static final int sdk_bjh_primary = 2131560257;
        }

        public static final class DimenRes {
            public static final int sdk_ds88 = 2131427535;
        }

        public static final class DrawableRes {
            public static final int ala_live_recycler_divider_dp_15 = 2130837814;
        }

        /**
         * ala_live_include_header_nav carries the same number as core
         * ResourceIds.Id.ala_live_include_header_nav, so both names reach one view.
         */
        public static final class IdRes {
            public static final int ala_act_live_tag_flowlayout = 2131823576;
            public static final int ala_act_live_tag_recycler_recommend = 2131823578;
            public static final int ala_act_live_tag_tv_tips = 2131823577;
            public static final int ala_live_include_header_nav = 2131822934;
            public static final int live_master_suitable_target_item_container = 2131823598;
        }

        public static final class LayoutRes {
            public static final int live_master_ala_live_activity_master_tag_edit = 2130969187;
            public static final int live_master_ala_live_activity_suitable = 2130969190;
            public static final int live_master_ala_live_header_tv_cancel = 2130969207;
            public static final int live_master_ala_live_header_tv_save = 2130969208;
        }

        public static final class StringRes2 {
            public static final int ala_live_prepare_add_tags_d_d = 2131362180;
            public static final int ala_live_suitable_select_person = 2131362249;
            public static final int live_b_not_save = 2131363307;
            public static final int live_b_save = 2131363343;
            public static final int live_master_save_changes = 2131363555;
        }

        public static final class StyleRes {
            public static final int master_activity_style = 2131493551;
        }
    }
}
