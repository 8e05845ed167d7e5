package com.im.impush.im.ui.panel.listener;

/**
 * Keeps the one popup of the chat screens that is open: a popup that opens closes the one open
 * before it.
 */
public class PopupListeners {
    private static final PopupListeners INSTANCE = new PopupListeners();

    private Dismissable popup;

    public static PopupListeners getInstance() {
        return INSTANCE;
    }

    public void setPopup(Dismissable popup) {
        if (popup != null && this.popup != null && this.popup != popup) {
            this.popup.dismissIfShowing();
        }
        this.popup = popup;
    }
}
