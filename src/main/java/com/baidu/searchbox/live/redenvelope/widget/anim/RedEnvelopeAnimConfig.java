/*
 * Millisecond timings for the pendant animation phases; the total is their sum, 240 + 180 + 200 +
 * 500 = 1120.
 */
package com.baidu.searchbox.live.redenvelope.widget.anim;

public interface RedEnvelopeAnimConfig {

    //挂件动画压缩
    public static final int PENDANT_ANIM_COMPOSE_DURATION = 180;
    //上浮的动画时长
    public static final int PENDANT_ANIM_TRANSLATE_DURATION = 240;
    //待机时长
    public static final int PENDANT_ANIM_IDLE_DURATION = 500;
    //消失前内部时长
    public static final int PENDANT_ANIM_END_INTERNAL_DURATION = 200;
    //动画总时长 1120ms
    public static final long PENDANT_ANIM_DURATION_TOTAL = PENDANT_ANIM_TRANSLATE_DURATION
            + PENDANT_ANIM_COMPOSE_DURATION + PENDANT_ANIM_END_INTERNAL_DURATION + PENDANT_ANIM_IDLE_DURATION;
}
