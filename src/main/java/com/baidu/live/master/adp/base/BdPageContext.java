package com.baidu.live.master.adp.base;

import android.content.Context;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.listener.MessageListener;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.runtime.RuntimeContext;

/**
 * A page's context: its activity, resources and strings, the page itself, and the page's unique id, under which
 * it registers its listeners and sends its messages. It is the live SDK's runtime context for the anchor side.
 */
public interface BdPageContext<T> extends RuntimeContext<T> {

    Context getContext();

    T getOrignalPage();

    @Override
    BdUniqueId getUniqueId();

    void showToast(int resId);

    void showToast(String text);

    void registerListener(MessageListener<?> listener);

    void registerListener(int cmd, MessageListener<?> listener);

    void sendMessage(Message<?> message);
}
