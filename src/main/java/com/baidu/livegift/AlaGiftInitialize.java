/*
 * Registers the gift module's HTTP interceptors with the shared message dispatcher, then creates
 * the gift manager. Each interceptor is removed before it is added again. The debug interceptor is
 * always removed but is added back only in a debug runtime whose debug request tool reports
 * compiled, so leaving debug mode drops it on the next init.
 */
package com.baidu.livegift;

import com.baidu.live.msgext.sign.SignedRequestHandler;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;
import com.baidu.searchbox.live.di.LiveSdkRuntime;

public class AlaGiftInitialize {
    private static final SignedRequestHandler signedHandler = new SignedRequestHandler(0);
    private static final GiftDebugInterceptor debugInterceptor = new GiftDebugInterceptor(0);

    public static final void init() {
        com.baidu.live.msgframework.MessageDispatcher.getInstance().removeInterceptor(signedHandler);
        com.baidu.live.msgframework.MessageDispatcher.getInstance().addInterceptor(signedHandler);
        com.baidu.live.msgframework.MessageDispatcher.getInstance().removeInterceptor(debugInterceptor);
        if (LiveSdkRuntime.INSTANCE.isDebug() && LiveDebugTools.INSTANCE.getRequest().compiled()) {
            com.baidu.live.msgframework.MessageDispatcher.getInstance().addInterceptor(debugInterceptor);
        }
        // Called only to create the manager singleton; the returned instance is not used here.
        com.baidu.livegift.giftmanager.LiveGiftManager.getInstance();
    }
}
