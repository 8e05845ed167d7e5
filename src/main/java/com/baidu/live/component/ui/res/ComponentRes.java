package com.baidu.live.component.ui.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ComponentRes {

    public static final class Colors {
        public static final int liveshow_free_gift_obtain_countdown_view_fg_color = R.color.liveshow_free_gift_obtain_countdown_view_fg_color;
        public static final int liveshow_free_gift_obtain_countdown_view_wheel_color = R.color.liveshow_free_gift_obtain_countdown_view_wheel_color;
        public static final int live_date_matchmaker_bg_color = R.color.live_date_matchmaker_bg_color;
        public static final int liveshow_transparent = 2131560007;
        public static final int liveshow_free_gift_obtain_countdown_view_bg_color = R.color.liveshow_free_gift_obtain_countdown_view_bg_color;
    }

    public static final class Layouts {
        public static final int live_date_gift_anchor_view = R.layout.live_date_gift_anchor_view;
    }

    public static final class Ids {
        public static final int live_date_iv_avatar = R.id.live_date_iv_avatar;
        public static final int live_date_tv_username = R.id.live_date_tv_username;
    }

    public static final class Dimens {
        public static final int liveshow_free_gitf_obtain_countdown_view_wheel_with = R.dimen.liveshow_free_gitf_obtain_countdown_view_wheel_with;
    }
}
