package com.im.impush.im.ui.input.listener;

import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of the input bar (the panel) and of the message listeners, by the key the chat screen
 * gives its bar.
 */
public class PanelManager {
    private static final PanelManager INSTANCE = new PanelManager();

    private final ConcurrentHashMap<String, MessageListener> messageListeners = new ConcurrentHashMap<>();
    private PanelListener panelListener;

    public static PanelManager getInstance() {
        return INSTANCE;
    }

    public PanelListener getPanelListener() {
        return panelListener;
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public MessageListener getMessageListener(String key) {
        return key == null ? null : messageListeners.get(key);
    }

    public void registerMessageListener(String key, MessageListener listener) {
        messageListeners.put(key, listener);
    }

    public void removeMessageListener(String key) {
        messageListeners.remove(key);
    }

    /** The photo the more panel asked the camera to write (see MoreFragment). */
    public Uri getCameraImageUri() {
        return PanelListenerManager.getInstance().getImageUri();
    }
}
