/*
 * Stand-in for the map SDK's RotateAnimation (the map SDK is an outside SDK that no registry serves): runs the
 * marker's rotation values in degrees through RotateAnimator.
 */
package com.baidu.mapapi.animation;

import com.baidu.mapsdkplatform.comapi.animation.RotateAnimator;

public class RotateAnimation extends Animation {

    public RotateAnimation(float... values) {
        bdAnimation = new RotateAnimator(values);
    }
}
