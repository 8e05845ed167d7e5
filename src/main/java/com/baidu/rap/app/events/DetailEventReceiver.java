/*
 * Abstract main-thread EventBus subscriber for detail-page lifecycle events; subclasses handle, in
 * handleEvent, each DetailEvent posted by some other sender.
 */
package com.baidu.rap.app.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * feed内详情生命周期变更事件
 * 子类可以直接实现此类，使用简便同时尽量做到类型分离
 */
public abstract class DetailEventReceiver {
    // 处理非本实例发出的详情事件
    public abstract void handleEvent(final DetailEvent data);

    // EventBus事件取消注册
    public void unregister3() {
        EventBus.getDefault().unregister(this);
    }

    // EventBus来源订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(final DetailEvent data) {
        // Events lacking a sender, or sent by this same instance, stop here, so a receiver ignores
        // its own posts.
        if (data.source == null) {
            return;
        }

        if (data.source == this) {
            return;
        }

        handleEvent(data);
    }

    /**
     * 详情页面生命周期触发变更数据结构
     */
    public static class DetailEvent {
        /**
         * Work id the event refers to.
         */
        public String mVid;
        // 是否需要关闭详情界面
        public boolean mNeedFinishDetail;

        // 发送源，为空或为自身时不处理
        protected Object source;
    }
}
