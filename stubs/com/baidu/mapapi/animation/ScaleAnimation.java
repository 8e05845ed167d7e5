/*
 * Stand-in for the map SDK's ScaleAnimation (the map SDK is an outside SDK that no registry serves): runs the
 * marker's scale values through ScaleAnimator.
 */
package com.baidu.mapapi.animation;

import com.baidu.mapsdkplatform.comapi.animation.ScaleAnimator;

public class ScaleAnimation extends Animation {

    public ScaleAnimation(float... values) {
        bdAnimation = new ScaleAnimator(values);
    }
}
