/*
 * A singleton context that is created on the first getInstance call. The private constructor
 * blocks any other instantiation.
 */
package com.baidu.live.master.sdk.util;

import com.baidu.live.master.tbadk.core.context.BaseSdkContext;

public class SdkContext extends BaseSdkContext {

    private SdkContext() {

    }

    private static SdkContext instance;

    public static SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }
}
