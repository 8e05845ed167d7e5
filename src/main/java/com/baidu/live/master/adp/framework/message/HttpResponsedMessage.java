package com.baidu.live.master.adp.framework.message;

import java.nio.charset.StandardCharsets;

/**
 * The answer of an HTTP command: the HTTP status (or the network's negative error code) and the body, which the
 * command's response class reads in decodeInBackGround off the main thread.
 */
public abstract class HttpResponsedMessage extends ResponsedMessage<byte[]> {

    private int statusCode;

    public HttpResponsedMessage(int cmd) {
        super(cmd);
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * A status other than 200 is an error of the transport: the error is set (-1 unless one is already set) with
     * the given text.
     */
    public void setStatusCode(int statusCode, String errorString) {
        this.statusCode = statusCode;
        if (statusCode != 200) {
            if (getError() == 0) {
                setError(-1);
            }
            setErrorString(errorString);
        }
    }

    /**
     * @return true when the server answered (HTTP 200); the server's own error is getError()
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }

    /**
     * The body as UTF-8 text; null for none.
     */
    public String parseToString(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
