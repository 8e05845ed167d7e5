package com.im.impush.im.ui.input.listener;

/**
 * The input bar as the chat screen sees it.
 */
public interface PanelListener {
    /** Closes the keyboard and the emoji and more panels. */
    void resetMode();
}
