package com.baidu.live.master.main.interfaces;

import com.baidu.live.master.sdk.callback.SdkProvider;

/**
 * The host's account, as the SDK's account provider.
 */
public interface AccountCallback {
    SdkProvider getSdkProvider();
}
