/*
 * Names the ids for the _yy form of the audio-chat connect type, alongside a list animation style
 * and a transparent colour. The colour entries are integer literals; the rest forward to the
 * library's R class.
 */
package com.baidu.live.component.ui.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    /**
     * Color2 and the lowercase color class both hold literal colours, so a reader must name the
     * class that actually holds its entry.
     */
    public static final class Color2 {
        public static final int liveshow_alc50 = 2131559310;
    }

    public static final class Id {
        public static final int live_audio_chat_type_container = R.id.live_audio_chat_type_container;
        public static final int live_audio_chat_type_item_container_group = R.id.live_audio_chat_type_item_container_group;
        public static final int live_audio_chat_type_money_not_enough_tip = R.id.live_audio_chat_type_money_not_enough_tip;
        public static final int live_audio_chat_type_money_tip = R.id.live_audio_chat_type_money_tip;
        public static final int live_audio_chat_type_operate = R.id.live_audio_chat_type_operate;
    }

    public static final class Layout2 {
        public static final int liveshow_audio_connect_type_yy = R.layout.liveshow_audio_connect_type_yy;
    }

    /**
     * Mixes one plain text, shared with the sdk res class, with three _yy texts.
     */
    public static final class StringResources {
        public static final int liveshow_audio_chat_type_apply = R.string.liveshow_audio_chat_type_apply;
        public static final int liveshow_audio_chat_type_tdou_charge_yy = R.string.liveshow_audio_chat_type_tdou_charge_yy;
        public static final int liveshow_audio_chat_type_tdou_not_enough_tip_yy = R.string.liveshow_audio_chat_type_tdou_not_enough_tip_yy;
        public static final int liveshow_audio_chat_type_tdou_tip_yy = R.string.liveshow_audio_chat_type_tdou_tip_yy;
    }

    public static final class style {
        public static final int liveshow_audio_chat_list_full_ani = R.style.liveshow_audio_chat_list_full_ani;
    }

    /**
     * The same literal as ComponentRes.Colors.liveshow_transparent in this package and several
     * other classes, so a change must reach each copy.
     */
    public static final class color {
        public static final int liveshow_transparent = 2131560007;
    }
}
