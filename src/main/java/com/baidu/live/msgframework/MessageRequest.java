package com.baidu.live.msgframework;

import com.baidu.live.utils.RequestCallback;

/**
 * A listener for the answers to one command. With a unique id set, it hears only answers to
 * messages sent with that id (and answers that come from no message).
 *
 * @param <T> the answer it receives
 */
public abstract class MessageRequest<T> {

    private final int cmd;
    private RequestCallback uniqueId;

    public MessageRequest(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public RequestCallback getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(RequestCallback uniqueId) {
        this.uniqueId = uniqueId;
    }

    public abstract void onMessage(T message);
}
