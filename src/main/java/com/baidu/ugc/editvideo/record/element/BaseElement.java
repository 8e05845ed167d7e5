/*
 * Serves as the base for pipeline elements that act in one named mode: the mode given to setMode
 * is compared with the mode fixed at construction, and the lifecycle calls do nothing unless a
 * subclass overrides them.
 */
package com.baidu.ugc.editvideo.record.element;

import android.text.TextUtils;

/**
 * An element active in one edit mode.
 */
public abstract class BaseElement implements RecordLifecycleListener, ModeAware {

    private final String activeMode;
    private String mode;

    protected BaseElement(String activeMode) {
        this.activeMode = activeMode;
    }

    @Override
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The comparison is null-safe: before any setMode call the mode is null, so an element with a
     * non-null active mode reads as inactive.
     */
    public boolean isActive() {
        return TextUtils.equals(mode, activeMode);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
    }
}
