package com.baidu.searchbox.live.interfaces.net;

/**
 * What the host's network layer answers for one request: the HTTP status and body, or the
 * network error code and message when no answer came.
 */
public class NetResponse {
    /** HTTP status of the answer; 0 when none arrived. */
    public int responseCode;
    /** Network error code; 0 unless the request failed before an answer. */
    public int netErrorCode;
    /** The answer's body. */
    public String decodedResponseStr;
    /** Message of the failure that stopped the request. */
    public String exception;

    /**
     * True for an HTTP 2xx answer.
     */
    public boolean isSuccessful() {
        return responseCode >= 200 && responseCode < 300;
    }
}
