/*
 * Reports a failure as a numeric code, a message and the exception behind it.
 */
package com.baidu.ar.callback;

/**
 * 错误回调.
 */
public interface IError {
    void onError(int errorCode, String errorMessage, Exception exception);
}
