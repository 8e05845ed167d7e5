package com.im.impush.im.ui.panel.listener;

/**
 * A popup that can be closed from outside, e.g. when another one opens.
 */
public interface Dismissable {
    void dismissIfShowing();
}
