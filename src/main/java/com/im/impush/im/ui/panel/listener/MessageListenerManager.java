/*
 * A process-wide map from a panel key to its update listener. ConcurrentHashMap lets registration
 * and lookup run on different threads, and registering an existing key replaces its listener.
 */
package com.im.impush.im.ui.panel.listener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of the message update listeners, by the key of the panel that sends.
 */
public class MessageListenerManager {
    private static final MessageListenerManager INSTANCE = new MessageListenerManager();

    private final ConcurrentHashMap<String, MessageUpdateListener> listeners = new ConcurrentHashMap<>();

    public static MessageListenerManager getInstance() {
        return INSTANCE;
    }

    public MessageUpdateListener getListener(String key) {
        // A null key gives null here, because ConcurrentHashMap throws on null keys, as put and
        // remove do as well.
        return key == null ? null : listeners.get(key);
    }

    public void registerListener(String key, MessageUpdateListener listener) {
        listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }
}
