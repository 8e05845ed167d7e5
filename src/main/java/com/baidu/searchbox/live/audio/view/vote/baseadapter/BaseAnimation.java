package com.baidu.searchbox.live.audio.view.vote.baseadapter;

import android.animation.Animator;
import android.view.View;

/**
 * You can implement this interface to define new custom item change animation
 * for {@link BaseQuickAdapter}.
 * <p>
 * you custom animation must implement this interface.
 */
public interface BaseAnimation {

    /**
     * Returns the animators to play on the given item view.
     */
    Animator[] getAnimators(View view);
}
