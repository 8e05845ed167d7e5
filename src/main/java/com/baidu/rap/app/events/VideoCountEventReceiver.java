/*
 * Abstract main-thread EventBus subscriber for a work's play count; each VideoCountEvent posted by
 * another sender is passed to handleEvent with its id and count.
 */
package com.baidu.rap.app.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放量更新
 * 子类可以直接实现此类，使用简便同时尽量做到类型分离
 */
public abstract class VideoCountEventReceiver {

    // 实现播放量更新事件
    public abstract void handleEvent(final VideoCountEvent data);

    // EventBus事件取消注册
    public void unregister6() {
        EventBus.getDefault().unregister(this);
    }

    // EventBus来源订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(final VideoCountEvent data) {
        // Source checks drop sender-less events and this instance's own posts, so a receiver that
        // updates a count does not handle its own echo.
        if (data.source == null) {
            return;
        }

        if (data.source == this) {
            return;
        }

        handleEvent(data);
    }

    /**
     * 描述：视频播放量数据结构
     */
    public static class VideoCountEvent {
        // 唯一ID用于辨别事件
        public String mVid;
        // 更新的数量
        public int mCount;

        // 发送源，为空或为自身时不处理
        protected Object source;
    }
}
