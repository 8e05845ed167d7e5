/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears a result code, its message and a value. */
package com.baidu.android.imsdk.group;

public interface BIMValueCallBack<T> {
    void onResult(int errorCode, String errorMsg, T value);
}
