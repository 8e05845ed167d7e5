/*
 * Names the ids for the connect-type part of live audio chat: one colour, its layout, its texts
 * and its views. Only the colour is an integer literal; every other entry forwards to the
 * library's R class.
 */
package com.baidu.live.component.sdk.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    /**
     * The literal 2131559310 also stands for liveshow_alc50 in the ui res Color2 class, so the two
     * must be kept equal by hand.
     */
    public static final class Color {
        public static final int liveshow_alc50 = 2131559310;
    }

    public static final class Layout2 {
        public static final int liveshow_audio_connect_type = R.layout.liveshow_audio_connect_type;
    }

    /**
     * The plain texts; the ui res class holds _yy forms of three of them under StringResources.
     */
    public static final class Strings {
        public static final int liveshow_audio_chat_type_apply = R.string.liveshow_audio_chat_type_apply;
        public static final int liveshow_audio_chat_type_tdou_charge = R.string.liveshow_audio_chat_type_tdou_charge;
        public static final int liveshow_audio_chat_type_tdou_not_enough_tip = R.string.liveshow_audio_chat_type_tdou_not_enough_tip;
        public static final int liveshow_audio_chat_type_tdou_tip = R.string.liveshow_audio_chat_type_tdou_tip;
    }

    /**
     * Five of these view ids are named again in the ui res class, and since both forward to R they
     * stay equal without edits.
     */
    public static final class Id {
        public static final int live_audio_chat_type_agreement = R.id.live_audio_chat_type_agreement;
        public static final int live_audio_chat_type_agreement_audiochat = R.id.live_audio_chat_type_agreement_audiochat;
        public static final int live_audio_chat_type_agreement_t = R.id.live_audio_chat_type_agreement_t;
        public static final int live_audio_chat_type_container = R.id.live_audio_chat_type_container;
        public static final int live_audio_chat_type_item_container_group = R.id.live_audio_chat_type_item_container_group;
        public static final int live_audio_chat_type_money_not_enough_tip = R.id.live_audio_chat_type_money_not_enough_tip;
        public static final int live_audio_chat_type_money_tip = R.id.live_audio_chat_type_money_tip;
        public static final int live_audio_chat_type_operate = R.id.live_audio_chat_type_operate;
    }
}
