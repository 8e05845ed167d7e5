/* Stand-in for the IM SDK (an outside SDK that no registry serves): the answer to whether a public account is subscribed. */
package com.baidu.android.imsdk.pubaccount;

public interface IIsSubscribedListener {
    void onIsSubscribedResult(int errno, String errmsg, long paid, boolean isSubscribed);
}
