/*
 * Decides whether to show the AR update guide and keeps the user's answer in AlaSettings under
 * "ar_update_guide". showArGuideIfNeeded reads and caches that value: 0 opens the dialog, 1 goes
 * straight to the listener, and any other value does nothing. The dialog is built once and reused,
 * and its listener stores the choice before passing it on. shouldShowArGuide reads the cached
 * state, so it gives its intended answer only after showArGuideIfNeeded has run.
 */
package com.baidu.live.master.of.arguide;

import android.content.Context;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.data.beauty.BeautyConfig;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.command.AlaSettings;

public class ArGuideController {

    /**
     * Passed to the dialog only when the dialog is built, so later changes do not reach an
     * existing dialog.
     */
    private String imageUrl;
    private ArFullScreenGuideDialog arGuideDialog;
    private ArGuideListener listener;
    // Values stored under "ar_update_guide"
    public static final int SP_VALUE_AR_UPDATE_GUIDE_FULLSCREEN = 0;
    public static final int SP_VALUE_AR_UPDATE_GUIDE_BEAUTY_BTN = 1;
    public static final int SP_VALUE_AR_UPDATE_GUIDE_CLOSE = 100;
    /**
     * Cached copy of the stored value, 0 until showArGuideIfNeeded runs.
     */
    private int guideState = 0;

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setListener(ArGuideListener arGuideListener) {
        this.listener = arGuideListener;
    }

    public void showArGuideIfNeeded(Context context) {
        guideState = AlaSettings.getInstance().getInt("ar_update_guide", 0);
        int state = guideState;
        if (state == 0) {
            showGuideDialog(context);
        } else if (state == 1 && this.listener != null) {
            this.listener.onGuideChoice(1);
        }
    }

    public void showGuideDialog(Context context) {
        // Shows nothing when context is null or the configured app id is "bdhiphop".
        if (context != null && !"bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
            // Built once with the first usable context and kept for later calls.
            if (this.arGuideDialog == null) {
                this.arGuideDialog = new ArFullScreenGuideDialog(context);
                this.arGuideDialog.setImageUrl(this.imageUrl);
                this.arGuideDialog.setListener(new ArGuideListener() {

                    @Override // com.baidu.live.master.of.arguide.ArGuideListener
                    public void onGuideChoice(int choice) {
                        // Stored before forwarding, so the next showArGuideIfNeeded does nothing
                        // after 100 and, after 1, calls the listener without the dialog.
                        AlaSettings.getInstance().setInt("ar_update_guide", choice);
                        if (ArGuideController.this.listener != null) {
                            ArGuideController.this.listener.onGuideChoice(choice);
                        }
                    }
                });
            }
            if (!this.arGuideDialog.isShowing()) {
                this.arGuideDialog.show();
            }
        }
    }

    public void markFullScreenGuideShown() {
        BeautyConfig beautyConfig = StreamConfigManager.getInstance().mBeautyConfigData;
        // Written only when a beauty config exists and isBeautyTypeOne holds; otherwise the stored
        // state is unchanged.
        if (beautyConfig != null && StreamConfigManager.getInstance().mBeautyConfigData.isBeautyTypeOne()) {
            AlaSettings.getInstance().setInt("ar_update_guide", 1);
        }
    }

    public void markCloseGuideShown() {
        BeautyConfig beautyConfig = StreamConfigManager.getInstance().mBeautyConfigData;
        if (beautyConfig != null && StreamConfigManager.getInstance().mBeautyConfigData.isBeautyTypeOne()) {
            AlaSettings.getInstance().setInt("ar_update_guide", 100);
        }
    }

    public boolean shouldShowArGuide() {
        BeautyConfig beautyConfig = StreamConfigManager.getInstance().mBeautyConfigData;
        if (beautyConfig == null || !StreamConfigManager.getInstance().mBeautyConfigData.isBeautyTypeOne()) {
            return false;
        }
        int state = this.guideState;
        // True only if the stored value is 1 and the cached state is not 100; for example, cached
        // 0 with stored 1 gives true.
        if (state == 100) {
            return false;
        }
        return AlaSettings.getInstance().getInt("ar_update_guide", 0) == 1;
    }
}
