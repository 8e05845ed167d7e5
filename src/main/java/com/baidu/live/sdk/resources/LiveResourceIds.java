/*
 * Holds fixed integer ids in nested classes sorted by resource kind, read directly as static
 * constants; nothing here computes or looks anything up. Every value is a literal, not a reference
 * to a generated R field, so the compiler copies each one into the classes that read it and it
 * stays the number written here. Changing one means recompiling those readers too.
 */
package com.baidu.live.sdk.resources;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    /**
     * Dimension ids are split over this class and DimenResourceIds, so a reader must use whichever
     * one declares the name.
     */
    public static final class DimenIds {
        public static final int sdk_ds142 = 2131427354;
    }

    public static final class DimenResourceIds {
        public static final int sdk_ds176 = 2131427372;
    }

    public static final class DrawableResourceIds {
        public static final int live_b_fans_empty_icon = 2130839306;
        public static final int live_start_recycler_empty_holder_network_icon = 2130839594;
    }

    public static final class IdResourceIds {
        public static final int emptyView = 2131822981;
        public static final int errorView = 2131822980;
        public static final int fans_group_rank_list_recycle = 2131822979;
        public static final int fans_group_rank_num = 2131823082;
        public static final int fans_group_task_card_layout = 2131822982;
        public static final int fans_group_task_list_recycle = 2131822983;
        public static final int loading = 2131821045;
        public static final int loading_view = 2131821951;
    }

    public static final class LayoutRes2 {
        public static final int live_b_consult_fans_dialog_rank_item_pager = 2130969076;
        public static final int live_b_consult_fans_dialog_task_item_pager = 2130969077;
        public static final int live_b_fans_group_rank_footer = 2130969094;
        public static final int live_b_fans_group_rank_head = 2130969095;
    }

    /**
     * String ids follow the same literal rule, so none of them follows the string's entry in the
     * generated table if that entry's number changes.
     */
    public static final class StringResourceIds {
        public static final int fetch_data_error = 2131363031;
        public static final int live_b_fans_group_rank_num = 2131363291;
        public static final int loading_network_error = 2131364758;
        public static final int sdk_net_fail_tip = 2131365307;
        public static final int sdk_net_refresh_btn_text = 2131365311;
    }
}
