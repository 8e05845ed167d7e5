package com.baidu.live.master.adp.framework.message;

/**
 * The answer of an in-process command, or a broadcast to its listeners: it carries its data.
 */
public class CustomResponsedMessage<T> extends ResponsedMessage<T> {

    private T data;

    public CustomResponsedMessage(int cmd) {
        super(cmd);
    }

    public CustomResponsedMessage(int cmd, T data) {
        super(cmd);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void decodeInBackGround(int cmd, T data) {
        this.data = data;
    }
}
