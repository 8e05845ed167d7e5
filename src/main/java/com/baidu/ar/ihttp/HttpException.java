/*
 * Carries a request failure with a numeric code that callers read back through getCode.
 */
package com.baidu.ar.ihttp;

/**
 * 网络请求错误. code 1: 网络读写失败; code 3: 请求参数有误, 请求未发出.
 */
public class HttpException extends Exception {

    public static final int CODE_IO = 1;

    public static final int CODE_INVALID_REQUEST = 3;

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(int code, Exception cause) {
        // The message comes from the cause, so it is null when the cause is null or has none.
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = code;
    }

    public HttpException(Exception cause) {
        // A bare cause counts as a read/write failure, code 1.
        this(CODE_IO, cause);
    }

    public int getCode() {
        return code;
    }
}
