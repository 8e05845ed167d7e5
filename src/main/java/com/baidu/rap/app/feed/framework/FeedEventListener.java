package com.baidu.rap.app.feed.framework;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * the listener to handle feed events posted on the default EventBus
 *
 */
public abstract class FeedEventListener {
    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and only between register() and unregister().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FeedEvent event) {
        // ignore events without sender and events sent by this listener
        if (event.sender != null && event.sender != FeedEventListener.this) {
            onEvent(event);
        }
    }

    public abstract void onEvent(FeedEvent event);

    public static class FeedEvent {
        protected Object sender;

        public boolean mStatus;

        public String mId;
    }
}
