package com.baidu.live.msgframework.message;

import com.baidu.live.msgframework.FrameHelper;

/**
 * Object message
 *
 * @param <T> type of the payload
 */
public class ObjectMessage<T> extends CommandMessage<T> {

    // payload
    private T payload2 = null;

    /**
     * Throws InvalidParameterException unless cmd is a custom cmd, through isValidCmd in the
     * parent constructor.
     */
    public ObjectMessage(int cmd) {
        super(cmd);
    }

    public ObjectMessage(int cmd, T payload) {
        super(cmd);
        payload2 = payload;
    }

    public T getPayload() {
        return payload2;
    }

    /**
     * Check if the cmd valid
     *
     * @see CommandMessage#isValidCmd(int)
     */
    @Override
    public boolean isValidCmd(int cmd) {
        return FrameHelper.isCustomCmd(cmd);
    }
}
