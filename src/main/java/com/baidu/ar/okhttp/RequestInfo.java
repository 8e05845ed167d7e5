package com.baidu.ar.okhttp;

import java.nio.charset.Charset;

/**
 * Mutable per-request settings plus an error log; each appended error ends with CRLF, and any
 * logged error makes hasError true.
 */
class RequestInfo {
    private StringBuilder errorLog = new StringBuilder();

    public Charset charset;

    public String method;

    public String contentType;

    public void appendError(String error) {
        errorLog.append(error + "\r\n");
    }

    public String getErrorMessage() {
        return errorLog.toString();
    }

    public boolean hasError() {
        return errorLog.length() > 0;
    }
}
