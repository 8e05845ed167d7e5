package com.baidu.live.component.lib.res;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    public static final class ColorResources {
        public static final int liveshow_transparent = 2131560007;
    }

    public static final class StyleResources {
        public static final int liveshow_audio_chat_list_full_ani = R.style.liveshow_audio_chat_list_full_ani;
        public static final int liveshow_audio_chat_list_half_ani = R.style.liveshow_audio_chat_list_half_ani;
    }

    public static final class StringResources {
        public static final int liveshow_audio_chat_list_no_network = R.string.liveshow_audio_chat_list_no_network;
    }
}
