/*
 * Holds ids for the live audio-chat parts: colours, footer and connect-type views, layouts and
 * dialog texts. Entries of one kind are split over two nested classes (Color2 and ColorResources
 * for colours, StringResources and Strings for texts), so a reader must know which class holds a
 * name, and no name sits in both. Every colour and two texts are integer literals that stay fixed;
 * the rest forward to the library's R class and follow it.
 */
package com.baidu.live.component.res.values;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    /**
     * Each colour here is an integer literal, compiled into every reader as a constant, so a
     * renumbered colour must be changed here and its readers rebuilt.
     */
    public static final class Color2 {
        public static final int liveshow_alc15 = 2131559279;
        public static final int liveshow_alc55 = 2131559330;
        public static final int liveshow_gc1 = 2131559613;
        public static final int liveshow_gc4 = 2131559681;
    }

    /**
     * The same kind as Color2; the literal for liveshow_alc51 also appears in the generated values
     * Colors class, so the two must change together.
     */
    public static final class ColorResources {
        public static final int liveshow_alc51 = 2131559312;
        public static final int liveshow_alc71 = 2131559361;
        public static final int liveshow_alc86 = 2131559416;
    }

    /**
     * Each R reference is checked at compile time, so a resource renamed or removed from R makes
     * its line fail to build rather than give a wrong id.
     */
    public static final class Id {
        public static final int live_audio_chat_type_item_money = R.id.live_audio_chat_type_item_money;
        public static final int live_audio_chat_type_item_money_show = R.id.live_audio_chat_type_item_money_show;
        public static final int live_audio_chat_type_item_radio = R.id.live_audio_chat_type_item_radio;
        public static final int liveshow_audio_chat_footer_error = R.id.liveshow_audio_chat_footer_error;
        public static final int liveshow_audio_chat_footer_loading = R.id.liveshow_audio_chat_footer_loading;
        public static final int liveshow_audio_chat_footer_nomore = R.id.liveshow_audio_chat_footer_nomore;
        public static final int liveshow_audio_chat_login_user_mute_status = R.id.liveshow_audio_chat_login_user_mute_status;
    }

    /**
     * The plain and _yy forms of the connect-type item are separate entries, so code choosing
     * between them needs both names.
     */
    public static final class Layout2 {
        public static final int liveshow_audio_chat_footer_item = R.layout.liveshow_audio_chat_footer_item;
        public static final int liveshow_audio_connect_type_item = R.layout.liveshow_audio_connect_type_item;
        public static final int liveshow_audio_connect_type_item_yy = R.layout.liveshow_audio_connect_type_item_yy;
    }

    /**
     * Texts for the quit, cancel, stop and mute dialogs; all but the last forward to R.
     */
    public static final class StringResources {
        public static final int liveshow_accelerat_audio_chat_apply_quit_room_title_hint = R.string.liveshow_accelerat_audio_chat_apply_quit_room_title_hint;
        public static final int liveshow_accelerat_audio_chat_apply_quit_title_text = R.string.liveshow_accelerat_audio_chat_apply_quit_title_text;
        public static final int liveshow_accelerat_audio_chat_dialog_quit_queue_text = R.string.liveshow_accelerat_audio_chat_dialog_quit_queue_text;
        /**
         * The _yy form of the quit-queue text is its own entry; changing one form leaves the other
         * as it was.
         */
        public static final int liveshow_accelerat_audio_chat_dialog_quit_queue_text_yy = R.string.liveshow_accelerat_audio_chat_dialog_quit_queue_text_yy;
        public static final int liveshow_audio_chat_cancel = R.string.liveshow_audio_chat_cancel;
        public static final int liveshow_audio_chat_dialog_dec_cancel_text = R.string.liveshow_audio_chat_dialog_dec_cancel_text;
        public static final int liveshow_audio_chat_dialog_quit_queue_text = R.string.liveshow_audio_chat_dialog_quit_queue_text;
        public static final int liveshow_audio_chat_dialog_stop_chat_by_text = R.string.liveshow_audio_chat_dialog_stop_chat_by_text;
        public static final int liveshow_audio_chat_dialog_stop_chat_by_text_confirm = R.string.liveshow_audio_chat_dialog_stop_chat_by_text_confirm;
        public static final int liveshow_audio_chat_dialog_stop_chat_by_text_exit = R.string.liveshow_audio_chat_dialog_stop_chat_by_text_exit;
        public static final int liveshow_audio_chat_dialog_stop_chat_by_user_cancel = R.string.liveshow_audio_chat_dialog_stop_chat_by_user_cancel;
        public static final int liveshow_audio_chat_dialog_stop_chat_by_user_confirm = R.string.liveshow_audio_chat_dialog_stop_chat_by_user_confirm;
        public static final int liveshow_audio_chat_dialog_stop_chat_by_user_text = R.string.liveshow_audio_chat_dialog_stop_chat_by_user_text;
        public static final int liveshow_audio_chat_dialog_stop_scheme_alert_cancel = R.string.liveshow_audio_chat_dialog_stop_scheme_alert_cancel;
        public static final int liveshow_audio_chat_dialog_stop_scheme_alert_confirm = R.string.liveshow_audio_chat_dialog_stop_scheme_alert_confirm;
        public static final int liveshow_audio_chat_dialog_stop_scheme_alert_msg = R.string.liveshow_audio_chat_dialog_stop_scheme_alert_msg;
        public static final int liveshow_audio_chat_end = R.string.liveshow_audio_chat_end;
        public static final int liveshow_audio_chat_mute_switch_close_mute = R.string.liveshow_audio_chat_mute_switch_close_mute;
        public static final int liveshow_audio_chat_mute_switch_open_mute = R.string.liveshow_audio_chat_mute_switch_open_mute;
        /**
         * A literal among R references, so it is the one entry in this class that does not follow
         * a renumbered R.
         */
        public static final int liveshow_dialog_negative_text_think = 2131364320;
    }

    /**
     * A second text class; its only entry is also a literal, fixed in the same way as the one
     * above.
     */
    public static final class Strings {
        public static final int liveshow_audio_chat_anonymity_click_user = 2131363944;
    }
}
