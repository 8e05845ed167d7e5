/*
 * One-method listener interface; implementers receive a parameterless completion notification.
 */
package com.baidu.live.master.adp.widget.scrollview;

/**
 * 动画结束后调用
 */
public interface BdOnAnimationOverListener {

    public void onOver();
}
