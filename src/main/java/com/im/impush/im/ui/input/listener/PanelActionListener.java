/*
 * Callback with no arguments for a panel action.
 */
package com.im.impush.im.ui.input.listener;

public interface PanelActionListener {
    void onAction();
}
