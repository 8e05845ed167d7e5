/*
 * Stand-in for the map SDK's AlphaAnimation (the map SDK is an outside SDK that no registry serves): runs the
 * marker's alpha values through AlphaAnimator.
 */
package com.baidu.mapapi.animation;

import com.baidu.mapsdkplatform.comapi.animation.AlphaAnimator;

public class AlphaAnimation extends Animation {

    public AlphaAnimation(float... values) {
        bdAnimation = new AlphaAnimator(values);
    }
}
