/*
 * A ServiceLifecycle whose name matches LIVE_SERVICE_TJ and whose lifecycle and goods callbacks
 * all do nothing.
 */
package com.baidu.live.master.interf;

public class LiveServiceTjProvider implements ServiceLifecycle {
    @Override
    public String getServiceName() {
        // Same value as ServiceNameProvider.LIVE_SERVICE_TJ, written out rather than referenced.
        return "live_service_tj";
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showGoodsPanel() {
    }

    @Override
    public void openFullScreenGoods() {
    }

    @Override
    public void openPortraitGoods() {
    }

    @Override
    public void onDialogShow() {
    }
}
