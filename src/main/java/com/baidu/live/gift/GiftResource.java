/*
 * Collects the SDK's resource ids that the gift show uses into four nested holders: layouts, view
 * ids, dimensions and strings. Gift code can then read them all from one class. Each constant
 * copies the R field of the same name, except text_gift_graffiti, which takes
 * sdk_text_gift_graffiti.
 */
package com.baidu.live.gift;

import com.baidu.searchbox.live.sdk.R;

/**
 * The gift show's resources, by kind: its layouts, the views they hold, sizes and texts.
 */
public final class GiftResource {

    public static final class GiftLayout {
        public static final int liveshow_gift_popshow_contain_layout = R.layout.liveshow_gift_popshow_contain_layout;
        public static final int liveshow_ala_small_gift_panel_layout = R.layout.liveshow_ala_small_gift_panel_layout;
    }

    /**
     * These names must match the R fields exactly, so liveshow_gitf_panel_view keeps its spelling.
     */
    public static final class GiftId {
        public static final int liveshow_gitf_panel_view = R.id.liveshow_gitf_panel_view;
        public static final int alaSmallGift1 = R.id.alaSmallGift1;
        public static final int alaSmallGift2 = R.id.alaSmallGift2;
    }

    /**
     * These are only resource ids, so callers still resolve each one to pixels through Resources.
     */
    public static final class GiftDimen {
        public static final int sdk_ds16 = R.dimen.sdk_ds16;
        public static final int sdk_ds160 = R.dimen.sdk_ds160;
        public static final int sdk_ds266 = R.dimen.sdk_ds266;
        public static final int sdk_ds650 = R.dimen.sdk_ds650;
        public static final int sdk_tbds48 = R.dimen.sdk_tbds48;
        public static final int sdk_tbds68 = R.dimen.sdk_tbds68;
        public static final int samll_gift_height = R.dimen.samll_gift_height;
        public static final int samll_gift_container_topmargin = R.dimen.samll_gift_container_topmargin;
        public static final int samll_gifts_divider = R.dimen.samll_gifts_divider;
        public static final int samll_gift_container_bottommrigin = R.dimen.samll_gift_container_bottommrigin;
        public static final int liveshow_bottombar_inputbox_height = R.dimen.liveshow_bottombar_inputbox_height;
        public static final int liveshow_bottombar_bottom_margin_13dp = R.dimen.liveshow_bottombar_bottom_margin_13dp;
    }

    /**
     * Renaming a constant here does not rename its resource; text_gift_graffiti still points at
     * sdk_text_gift_graffiti.
     */
    public static final class GiftStrings {
        public static final int liveshow_user_info_has_protected = R.string.liveshow_user_info_has_protected;
        public static final int text_gift_graffiti = R.string.sdk_text_gift_graffiti;
    }
}
