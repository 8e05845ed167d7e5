/*
 * Stand-in for the map SDK's marker Animation (the map SDK is an outside SDK that no registry
 * serves): each kind of animation holds, in bdAnimation, the animator of
 * com.baidu.mapsdkplatform.comapi.animation that does its work.
 */
package com.baidu.mapapi.animation;

import com.baidu.mapsdkplatform.comapi.animation.BaseAnimator;

public abstract class Animation {

    public BaseAnimator bdAnimation;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
