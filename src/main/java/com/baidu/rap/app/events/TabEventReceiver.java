/*
 * Abstract main-thread EventBus subscriber for tab selection; register3 attaches it once and
 * onReceive forwards each TabEvent from another sender to handleEvent.
 */
package com.baidu.rap.app.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选中Tab事件
 * 子类可以直接实现此类
 */
public abstract class TabEventReceiver {
    // 实现选中Tab事件
    public abstract void handleEvent(final TabEvent data);

    // EventBus事件注册，已注册时不重复注册
    public void register3() {
        // The isRegistered check matters because EventBus throws when one subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // EventBus来源订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(final TabEvent data) {
        // Skips events without a sender or sent by this instance.
        if (data.source == null) {
            return;
        }

        if (data.source == this) {
            return;
        }

        handleEvent(data);
    }

    /**
     * 选中Tab数据结构
     */
    public static class TabEvent {
        public String mDefaultTab;
        protected Object source;
    }
}
