/*
 * Chooses between the OF beauty presenter and the other BeautyViewController when it is built,
 * using the stream beauty config. It then forwards each public call to that single delegate
 * through OfBeautyCallback. The choice is fixed for the controller's life, even if the config
 * changes later.
 */
package com.baidu.live.master.of.wrapper;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.of.beauty.OfBeautyCallback;
import com.baidu.live.master.of.beauty.OfBeautyPresenter;

public class BeautyViewController {
    private OfBeautyCallback delegate;

    public BeautyViewController(ViewGroup group, AlaMasterLiveContext mAlaLiveContext,
            AlaLiveRecorder mAlaLiveRecorder) {
        // Pick the OF beauty implementation when the config enables it
        if (StreamConfigManager.getInstance().mBeautyConfigData.isOfBeautyEnabled()) {
            delegate = new OfBeautyPresenter(group, mAlaLiveContext, mAlaLiveRecorder);
        } else {
            delegate = new com.baidu.live.master.beauty.BeautyViewController(group, mAlaLiveContext, mAlaLiveRecorder);
        }
    }

    public void destroy() {
        if (delegate != null) {
            delegate.onBeautyReady();
        }
    }

    /**
     * start and updateConfig pass the same config and landscape flag, one to showBeauty and the
     * other to refreshBeautyData.
     */
    public void start(AlaLiveVideoConfig config, boolean isLandscape) {
        if (delegate != null) {
            delegate.showBeauty(config, isLandscape);
        }
    }

    public void updateConfig(AlaLiveVideoConfig config, boolean isLandscape) {
        if (delegate != null) {
            delegate.refreshBeautyData(config, isLandscape);
        }
    }

    public void pause() {
        if (delegate != null) {
            delegate.resetBeautyState();
        }
    }

    public void setMode(int mode) {
        if (delegate != null) {
            delegate.setVisibility(mode);
        }
    }

    /**
     * Returns false when there is no delegate, which leaves the key for other handlers. Otherwise
     * the delegate's return value decides whether the key is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (delegate != null) {
            return delegate.dispatchKeyDown(keyCode, event);
        }

        return false;
    }

    /**
     * The visible flag is passed to hideBeauty unchanged.
     */
    public void setVisible(boolean visible) {
        if (delegate != null) {
            delegate.hideBeauty(visible);
        }
    }
}
