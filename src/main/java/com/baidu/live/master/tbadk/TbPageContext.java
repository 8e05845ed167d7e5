package com.baidu.live.master.tbadk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.MessageListener;
import com.baidu.live.master.adp.framework.message.Message;

/**
 * A page's context: its activity (and so its resources and strings), the page itself, and the
 * page's unique id. Listeners registered through it carry that id, so the page removes them all
 * with one call when it goes (BaseActivity does so in onDestroy).
 */
public class TbPageContext<T> implements BdPageContext<T> {

    private final Activity activity;
    private final T page;
    private final BdUniqueId uniqueId;

    public TbPageContext(Activity activity, T page, BdUniqueId uniqueId) {
        this.activity = activity;
        this.page = page;
        this.uniqueId = uniqueId;
    }

    @Override
    public Activity getPageActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public T getOrignalPage() {
        return page;
    }

    @Override
    public Resources getResources() {
        return activity.getResources();
    }

    @Override
    public String getString(int resId) {
        return activity.getString(resId);
    }

    @Override
    public BdUniqueId getUniqueId() {
        return uniqueId;
    }

    @Override
    public void showToast(int resId) {
        showToast(activity.getString(resId));
    }

    @Override
    public void showToast(String text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Registers the listener under this page's id (unless it has an id of its own). */
    @Override
    public void registerListener(MessageListener<?> listener) {
        if (listener != null && listener.getTag() == null) {
            listener.setTag(uniqueId);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    @Override
    public void registerListener(int cmd, MessageListener<?> listener) {
        if (listener != null && listener.getTag() == null) {
            listener.setTag(uniqueId);
        }
        MessageManager.getInstance().registerListener(cmd, listener);
    }

    /** Sends the message as this page's (its answers come back with the page's id). */
    @Override
    public void sendMessage(Message<?> message) {
        if (message != null && message.getTag() == null) {
            message.setTag(uniqueId);
        }
        MessageManager.getInstance().sendMessage(message);
    }
}
