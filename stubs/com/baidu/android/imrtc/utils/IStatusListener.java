/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc.utils;

/** The result of one signalling request: 0, or an error code with its message. */
public interface IStatusListener {
    void onResult(int code, String msg);
}
