package com.baidu.live.master.adp.framework.message;

/**
 * An answer delivered to the listeners of its command: the message it answers (null for a broadcast), and an
 * error (0: none) with its text.
 *
 * @param <T> what the answer is decoded from
 */
public abstract class ResponsedMessage<T> {

    private final int cmd;
    private int error;
    private String errorString;
    private Message<?> orginalMessage;

    public ResponsedMessage(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public boolean hasError() {
        return error != 0;
    }

    public Message<?> getOrginalMessage() {
        return orginalMessage;
    }

    public void setOrginalMessage(Message<?> orginalMessage) {
        this.orginalMessage = orginalMessage;
    }

    /**
     * Reads the answer; called off the main thread for an HTTP answer.
     */
    public abstract void decodeInBackGround(int cmd, T data) throws Exception;
}
