/*
 * Fixed resource ids grouped by kind into nested tables whose names repeat those in other
 * ResourceIds classes, so the import decides which entries a caller gets. Literal entries are
 * compile-time constants copied into callers at build time, while three view ids read R instead.
 */
package com.baidu.live.res.master;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class ResourceIds {

    public static final class ColorRes2 {
        public static final int color_light_blue = 2131558835;
    }

    public static final class LayoutIds {
        public static final int live_master_activity_order_chatroom_live_page = 2130969156;
    }

    public static final class StringRes2 {
        /**
         * abolish, ala_live_cancel and live_cancel, like confirm, ala_live_confirm and live_sure,
         * are distinct strings with distinct ids. Picking the wrong field shows different text
         * without any error.
         */
        public static final int abolish = 2131361892;
        public static final int ala_live_cancel = 2131362108;
        public static final int ala_live_confirm = 2131362116;
        public static final int change_hint = 2131362719;
        public static final int chatroom_forbidden_order_dialog_confirm = 2131362722;
        public static final int confirm = 2131362779;
        public static final int hint_title = 2131363102;
        public static final int live_cancel = 2131363373;
        public static final int live_for_edit_times = 2131363475;
        public static final int live_order_cancel_failed = 2131363572;
        public static final int live_order_cancel_success = 2131363574;
        public static final int live_order_change_failed = 2131363575;
        public static final int live_order_change_success = 2131363576;
        public static final int live_order_chatroom_cancel_hint = 2131363577;
        public static final int live_order_failed = 2131363578;
        public static final int live_order_pay_cancel_hint = 2131363580;
        public static final int live_order_right_cancel_hint = 2131363581;
        public static final int live_order_success = 2131363584;
        public static final int live_sure = 2131363711;
        public static final int order_pre_live_change_text = 2131364906;
        public static final int publish_live_order = 2131365011;
        public static final int save_and_change = 2131365169;
    }

    public static final class ViewIds {
        public static final int ala_chatroom_order_title_tv = 2131823443;
        /**
         * The three R-linked entries follow regenerated ids. The literal entries around them must
         * be updated by hand if the resources are renumbered, or findViewById returns null for
         * them.
         */
        public static final int btn_cancel_chatroom_order = R.id.btn_cancel_chatroom_order;
        public static final int btn_chatroom_publish = R.id.btn_chatroom_publish;
        public static final int chatroom_live_edit_page_title = R.id.chatroom_live_edit_page_title;
        public static final int custom_b_order_chatroom_info_root_intro = 2131823190;
        public static final int live_b_order_chatroom_cover_view = 2131823442;
        public static final int live_b_order_chatroom_info_layout = 2131823445;
        public static final int live_b_order_chatroom_optinal_layout = 2131823447;
        public static final int order_chatroom_right_button = 2131823439;
        public static final int scrollview_layout = 2131823441;
    }
}
