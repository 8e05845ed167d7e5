package com.baidu.ugc.record.listener.error;

/**
 * Receives an error of the record pipeline: its code and a message.
 */
public interface ErrorListener {

    void onError(int code, String msg);
}
