package com.baidu.live.master.tbadk.core.view;

/**
 * The room's share panel (the SDK shares through the host's panel, message 2913077).
 */
public class ShareDialog {

    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
