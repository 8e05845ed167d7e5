/*
 * Stand-in for the map SDK's SingleScaleAnimation (the map SDK is an outside SDK that no registry
 * serves): scales the marker along one axis (1 x, 2 y) through SingleScaleAnimator.
 */
package com.baidu.mapapi.animation;

import com.baidu.mapsdkplatform.comapi.animation.SingleScaleAnimator;

public class SingleScaleAnimation extends Animation {

    public SingleScaleAnimation(int axis, float... values) {
        bdAnimation = new SingleScaleAnimator(axis, values);
    }
}
