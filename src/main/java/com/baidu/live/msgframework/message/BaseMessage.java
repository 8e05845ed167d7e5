/*
 * Base class for response-side messages. It carries the command id, the request message it
 * answers, a status with error text and code, and a PerformanceData record. Subclasses implement
 * Receiver.receive to take in the result. onStart and onFinish are empty hooks that subclasses may
 * override.
 */
package com.baidu.live.msgframework.message;

/**
 * base parent message class
 *
 * @param <T>
 */
abstract public class BaseMessage<T> implements Receiver<T> {

    /**
     * original request message
     */
    private CommandMessage<?> message;

    /**
     * 0 by default. HttpResponse.setResult sets it to -1 when the response code is not a success.
     */
    private int status = 0;

    private String errorMsg = null;

    private long startTime = 0;

    private long timestamp = 0;
    private int errorCode = 0;

    private long elapsedTime = 0;

    /**
     * cmd
     */
    private final int cmd;

    public PerformanceData performanceData = new PerformanceData();

    public BaseMessage(int cmd) {
        this.cmd = cmd;
    }

    public void onStart(int cmd, T obj) {
    }

    public void onFinish(int cmd, T obj) {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getCmd() {
        return cmd;
    }

    public CommandMessage<?> getMessage() {
        return message;
    }

    public void setMessage(CommandMessage<?> message) {
        this.message = message;
    }

    public void setErrorCode(int err) {
        this.errorCode = err;
    }
}
