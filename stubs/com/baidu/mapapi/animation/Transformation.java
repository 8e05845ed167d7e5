/*
 * Stand-in for the map SDK's Transformation (the map SDK is an outside SDK that no registry
 * serves): moves the marker through the given positions with TransformationAnimator.
 */
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.animation.TransformationAnimator;

public class Transformation extends Animation {

    public Transformation(LatLng... values) {
        bdAnimation = new TransformationAnimator(values);
    }
}
