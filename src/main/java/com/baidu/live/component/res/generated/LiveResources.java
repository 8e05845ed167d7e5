/*
 * Names the resource ids of the live audio-chat pendant, grouped by kind in nested classes, mostly
 * by forwarding to the library's R class. Two entries are integer literals instead, and as static
 * final int constants set from a literal they are copied into each class that reads them.
 */
package com.baidu.live.component.res.generated;

import com.baidu.live.sdk.res.R;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResources {

    public static final class DrawableResources {
        /**
         * Unlike its neighbours this id does not follow R, so a renumbered drawable must be
         * changed here by hand and its readers recompiled.
         */
        public static final int liveshow_audio_chat_pendant_close = 2130839780;
        public static final int liveshow_pendant_voice_countdown_bg = R.drawable.liveshow_pendant_voice_countdown_bg;
        public static final int liveshow_voice_pendant_anonymous_head_portrait = R.drawable.liveshow_voice_pendant_anonymous_head_portrait;
    }

    public static final class Id {
        public static final int liveshow_pendant_voice_avatar = R.id.liveshow_pendant_voice_avatar;
        public static final int liveshow_pendant_voice_close = R.id.liveshow_pendant_voice_close;
        public static final int liveshow_pendant_voice_duration = R.id.liveshow_pendant_voice_duration;
        public static final int liveshow_pendant_voice_lottie = R.id.liveshow_pendant_voice_lottie;
        public static final int liveshow_pendant_voice_mute = R.id.liveshow_pendant_voice_mute;
        public static final int liveshow_pendant_voice_name = R.id.liveshow_pendant_voice_name;
        /**
         * Also a literal, so the same rule as the close drawable applies.
         */
        public static final int liveshow_pendant_voice_root_avatar = 2131823736;
    }

    public static final class Layout2 {
        public static final int liveshow_audio_chat_pendant = R.layout.liveshow_audio_chat_pendant;
    }

    public static final class StringResources {
        public static final int liveshow_audio_chat_speeching = R.string.liveshow_audio_chat_speeching;
    }
}
