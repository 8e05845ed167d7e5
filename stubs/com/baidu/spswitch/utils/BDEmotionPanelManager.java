/*
 * Stand-in for the soft-panel switch SDK's BDEmotionPanelManager (an outside SDK that no registry
 * serves): keeps the emotion panel last shown and hides it when the input goes away.
 */
package com.baidu.spswitch.utils;

import android.view.View;

public final class BDEmotionPanelManager {
    private static final BDEmotionPanelManager INSTANCE = new BDEmotionPanelManager();

    private View panel;

    private BDEmotionPanelManager() {
    }

    public static BDEmotionPanelManager getInstance() {
        return INSTANCE;
    }

    void setPanel(View panel) {
        this.panel = panel;
    }

    public void dismiss() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
            panel = null;
        }
    }
}
