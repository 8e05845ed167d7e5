/* Stand-in for the IM SDK (an outside SDK that no registry serves): told when the IM connection goes on line (0) or off line. */
package com.baidu.android.imsdk.account;

public interface IConnectListener {
    void onResult(int result);
}
