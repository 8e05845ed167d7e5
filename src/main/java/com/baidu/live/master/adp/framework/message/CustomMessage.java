package com.baidu.live.master.adp.framework.message;

import com.baidu.live.master.adp.BdUniqueId;

/**
 * An in-process message: its data goes to the custom task registered for its command.
 */
public class CustomMessage<T> extends Message<T> {

    private T data;

    public CustomMessage(int cmd) {
        super(cmd);
    }

    public CustomMessage(int cmd, T data) {
        super(cmd);
        this.data = data;
    }

    public CustomMessage(int cmd, BdUniqueId tag) {
        super(cmd, tag);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public T encodeInBackGround() {
        return data;
    }
}
