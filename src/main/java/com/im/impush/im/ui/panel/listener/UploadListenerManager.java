package com.im.impush.im.ui.panel.listener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of the upload progress listeners, by the key of the panel that sends.
 */
public class UploadListenerManager {
    private static final UploadListenerManager INSTANCE = new UploadListenerManager();

    private final ConcurrentHashMap<String, UploadListener> listeners = new ConcurrentHashMap<>();

    public static UploadListenerManager getInstance() {
        return INSTANCE;
    }

    public UploadListener getListener(String key) {
        return key == null ? null : listeners.get(key);
    }
}
