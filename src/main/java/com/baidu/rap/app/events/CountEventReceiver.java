/*
 * Abstract main-thread EventBus subscriber for per-work count updates; each CountEvent posted by
 * another sender reaches handleEvent with its work id and new count.
 */
package com.baidu.rap.app.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * feed内作品转发、评论、点赞数量更新
 * 子类可以直接实现此类，使用简便同时尽量做到类型分离
 */
public abstract class CountEventReceiver {
    // 实现作品数量变化事件
    public abstract void handleEvent(final CountEvent data);

    // EventBus事件取消注册
    public void unregister4() {
        EventBus.getDefault().unregister(this);
    }

    // EventBus来源订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(final CountEvent data) {
        // A null source, or one that is this same instance by reference, ends delivery here, so a
        // receiver never handles the event it posted itself.
        if (data.source == null) {
            return;
        }

        if (data.source == this) {
            return;
        }

        handleEvent(data);
    }

    /**
     * 作品数量变更数据结构
     */
    public static class CountEvent {
        // 唯一ID用于辨别事件
        public String mVid;
        // 更新的数量
        public int mCount;

        // 发送源，为空或为自身时不处理
        protected Object source;
    }
}
