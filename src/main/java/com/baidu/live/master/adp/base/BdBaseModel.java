package com.baidu.live.master.adp.base;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.MessageListener;
import com.baidu.live.master.adp.framework.message.Message;

/**
 * A model that loads its data through the MessageManager: the messages it sends and the listeners it registers
 * carry its unique id, so it cancels its own requests (cancelMessage) and its owner drops all its listeners by
 * that id.
 */
public abstract class BdBaseModel<T> {

    protected BdUniqueId unique_id = BdUniqueId.gen();
    protected BdPageContext<T> mContext;

    public BdBaseModel() {
    }

    public BdBaseModel(BdPageContext<T> pageContext) {
        this.mContext = pageContext;
    }

    protected abstract boolean loadData();

    public abstract boolean cancelLoadData();

    public BdUniqueId getUniqueId() {
        return unique_id;
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        this.unique_id = uniqueId;
    }

    /**
     * Registers the listener under the model's id (unless it has an id of its own).
     */
    public void registerListener(MessageListener<?> listener) {
        if (listener != null && listener.getTag() == null) {
            listener.setTag(unique_id);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    public void registerListener(int cmd, MessageListener<?> listener) {
        if (listener != null && listener.getTag() == null) {
            listener.setTag(unique_id);
        }
        MessageManager.getInstance().registerListener(cmd, listener);
    }

    /**
     * Sends the message as the model's (unless it carries an id of its own).
     */
    public boolean sendMessage(Message<?> message) {
        if (message == null) {
            return false;
        }
        if (message.getTag() == null) {
            message.setTag(unique_id);
        }
        return MessageManager.getInstance().sendMessage(message);
    }

    /**
     * Cancels the model's messages not yet answered.
     */
    public void cancelMessage() {
        MessageManager.getInstance().removeMessage(unique_id);
    }
}
