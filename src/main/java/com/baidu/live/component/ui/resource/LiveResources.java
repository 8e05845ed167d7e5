package com.baidu.live.component.ui.resource;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    public static final class StyleResources {
        public static final int liveshow_goods_list_half_ani = 2131493541;
    }

    public static final class StringResources {
        public static final int liveshow_accelerate_audio_chat_pay_fail_text = R.string.liveshow_accelerate_audio_chat_pay_fail_text;
        public static final int liveshow_accelerate_audio_chat_pay_success_text = R.string.liveshow_accelerate_audio_chat_pay_success_text;
        public static final int liveshow_audio_chat_list_no_network = R.string.liveshow_audio_chat_list_no_network;
    }
}
