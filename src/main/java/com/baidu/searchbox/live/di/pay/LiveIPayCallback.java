package com.baidu.searchbox.live.di.pay;

/**
 * Told the pay channel's result code and its description.
 */
public interface LiveIPayCallback {

    void onResult(int code, String desc);
}
