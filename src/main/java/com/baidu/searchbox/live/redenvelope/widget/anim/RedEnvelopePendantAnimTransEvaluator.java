/*
 * Float evaluator that completes its linear move within the first part of the animation and then
 * holds the end value. The split point is 240 / 740 ≈ 0.324 of the fraction.
 */
package com.baidu.searchbox.live.redenvelope.widget.anim;

import android.animation.TypeEvaluator;

public class RedEnvelopePendantAnimTransEvaluator implements TypeEvaluator<Float> {

    public static final int DURATION = 740; //移动分配动画总时长
    private final float translatePeriod;

    public RedEnvelopePendantAnimTransEvaluator() {
        translatePeriod = RedEnvelopeAnimConfig.PENDANT_ANIM_TRANSLATE_DURATION / (float) DURATION; //平移因子
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        if (fraction >= translatePeriod) {
            return endValue;
        } else {
            // Rescales the fraction to 0–1 over the move phase; e.g. fraction 0.162 lands halfway
            // between start and end.
            return startValue + (fraction / translatePeriod) * (endValue - startValue);
        }
    }
}
