package com.baidu.live.master.adp.framework.message;

import com.baidu.live.master.adp.BdUniqueId;

/**
 * A message sent through the MessageManager: its command id picks the task that carries it out (1xxxxxx: HTTP,
 * 2xxxxxx: in process), its tag names the sender, and its extra travels with it to the answer.
 *
 * @param <T> what the message hands to its task
 */
public abstract class Message<T> {

    private final int cmd;
    private BdUniqueId tag;
    private Object extra;

    public Message(int cmd) {
        this.cmd = cmd;
    }

    public Message(int cmd, BdUniqueId tag) {
        this.cmd = cmd;
        this.tag = tag;
    }

    public int getCmd() {
        return cmd;
    }

    public BdUniqueId getTag() {
        return tag;
    }

    public void setTag(BdUniqueId tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * What the task receives: the payload of an in-process message, the parameters of an HTTP one.
     */
    public abstract T encodeInBackGround();
}
