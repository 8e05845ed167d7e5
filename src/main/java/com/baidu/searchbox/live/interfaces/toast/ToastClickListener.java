package com.baidu.searchbox.live.interfaces.toast;

/**
 * Told when the clickable part of a toast is clicked.
 */
public interface ToastClickListener {
    void onClick();
}
