/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.module.common;

public class BLMError {
    public int code;
    public String msg;

    public BLMError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
