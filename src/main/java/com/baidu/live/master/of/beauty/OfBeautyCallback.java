/*
 * Operations a host calls on the beauty panel: showing and hiding it, refreshing its data,
 * changing its visibility, forwarding key presses and resetting its state. OfBeautyPresenter
 * implements all of them.
 */
package com.baidu.live.master.of.beauty;

import android.view.KeyEvent;

import com.baidu.ala.recorder.video.AlaLiveVideoConfig;

public interface OfBeautyCallback {
    void onBeautyReady();

    void setVisibility(int visibility);

    void refreshBeautyData(AlaLiveVideoConfig alaLiveVideoConfig, boolean z);

    void hideBeauty(boolean z);

    boolean dispatchKeyDown(int keyCode, KeyEvent keyEvent);

    void resetBeautyState();

    void showBeauty(AlaLiveVideoConfig alaLiveVideoConfig, boolean z);
}
