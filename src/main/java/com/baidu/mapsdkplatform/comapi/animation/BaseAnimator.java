package com.baidu.mapsdkplatform.comapi.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

/**
 * Implementations build their platform animator in animate(), which must come before start().
 * cancel() drops it, after which start() does nothing until animate() is called again. Setter
 * values apply at the next animate().
 */
public abstract class BaseAnimator {

    /**
     * 开始动画
     */

    public abstract void start();

    /**
     * 设置重复模式
     *
     * @param repeateMode
     */
    public abstract void setRepeatMode(int repeateMode);

    /**
     * 设置动画持续时间
     *
     * @param duration
     */
    public abstract void setDuration(long duration);

    /**
     * 添加动画监听
     *
     * @param animator
     */
    protected abstract void attachListener(Animator animator);

    /**
     * 设置插值器
     *
     * @param val
     */
    public abstract void setInterpolator(Interpolator val);

    /**
     * 设置接口监听
     *
     * @param listener
     */
    public abstract void setAnimationListener(Animation.AnimationListener listener);

    /**
     * 设置动画对象，监听等
     *
     * @param obj
     * @param anim
     */
    public abstract void animate(Marker obj, Animation anim);

    /**
     * 设置动画播放模式
     * @param playMode
     */
    public abstract void setPlayMode(int playMode);

    /**
     * 取消动画
     */
    public abstract void cancel();

    /**
     * 设置动画重复次数
     *
     * @param repeatCount
     *            重复次数
     */
    public abstract void setRepeatCount(int repeatCount);
}
