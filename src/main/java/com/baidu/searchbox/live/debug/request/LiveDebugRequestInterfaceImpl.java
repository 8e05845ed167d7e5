/*
 * Exposes the request debug feature to the host. Config and URL rewrite calls go to the shared
 * config manager, and getSpKey returns the same storage keys the controller saves under.
 * createController makes a new controller per call for the given side, and compiled always returns
 * true.
 */
package com.baidu.searchbox.live.debug.request;

import android.content.Context;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestIController;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestInterface;

@Service
@Singleton
public class LiveDebugRequestInterfaceImpl implements LiveDebugRequestInterface {

    /**
     * Replaces the whole table; an empty or malformed string leaves no rewrites.
     */
    @Override
    public void setConfig(String json) {
        LiveDebugRequestConfigManager.getInstance().setConfig(json);
    }

    @Override
    public String getReplacedAddress(String url) {
        return LiveDebugRequestConfigManager.getInstance().getReplacedAddress(url);
    }

    @Override
    public boolean compiled() {
        return true;
    }

    @Override
    public String getSpKey(boolean toB) {
        return toB ? LiveDebugRequestController.SP_KEY_CONF_TOB : LiveDebugRequestController.SP_KEY_CONF_TOC;
    }

    @Override
    public LiveDebugRequestIController createController(Context context, boolean toB) {
        return new LiveDebugRequestController(context, toB);
    }

    @Override
    public void release() {
        LiveDebugRequestConfigManager.getInstance().release();
    }
}
