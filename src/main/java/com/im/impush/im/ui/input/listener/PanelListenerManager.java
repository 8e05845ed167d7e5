/*
 * A process-wide singleton that holds state shared by the chat input panel and its callers. It
 * keeps two PanelActionListener slots, a map of ChatSendListener by caller key, a map of
 * IMListener by generated key, and the last camera output Uri. Send listeners are registered under
 * keys the caller picks, and the most recent key is remembered. IM listeners get a generated key,
 * which the caller passes back to remove them. reset() drops the instance, so the next getInstance
 * builds an empty one.
 */
package com.im.impush.im.ui.input.listener;

import android.net.Uri;

import com.baidu.android.imsdk.IMListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PanelListenerManager {
    /**
     * Created lazily in getInstance and cleared by reset.
     */
    private static PanelListenerManager instance;

    private PanelActionListener firstListener;
    private PanelActionListener secondListener;

    /**
     * Updated by every registerSendListener call; empty until the first call.
     */
    private String lastKey = "";
    /**
     * ConcurrentHashMap rejects null keys, so callers must pass a non-null key to register, get or
     * remove.
     */
    private ConcurrentHashMap<String, ChatSendListener> sendListeners = new ConcurrentHashMap<>(4);
    private ConcurrentHashMap<String, IMListener> imListeners = new ConcurrentHashMap<>();

    private AtomicInteger keyCounter = new AtomicInteger();

    private Uri imageUri;

    public static PanelListenerManager getInstance() {
        if (instance == null) {
            // The second check inside the lock lets a thread that waited on the lock reuse the
            // instance the first thread created.
            synchronized (PanelListenerManager.class) {
                if (instance == null) {
                    instance = new PanelListenerManager();
                }
            }
        }
        return instance;
    }

    public ChatSendListener getSendListener(String key) {
        return sendListeners.get(key);
    }

    public String getLastKey() {
        return lastKey;
    }

    public void registerSendListener(String key, ChatSendListener listener) {
        // lastKey changes even when listener is null, so a null registration updates getLastKey
        // without adding an entry.
        lastKey = key;
        if (listener != null) {
            sendListeners.put(key, listener);
        }
    }
    public void removeSendListener(String key) {
        // Removing a key that is not present does nothing.
        if(sendListeners.containsKey(key)){
            sendListeners.remove(key);
        }
    }

    public PanelActionListener getSecondListener() {
        return secondListener;
    }

    public void setSecondListener(PanelActionListener secondListener) {
        this.secondListener = secondListener;
    }

    public PanelActionListener getFirstListener() {
        return firstListener;
    }

    public void setFirstListener(PanelActionListener firstListener) {
        this.firstListener = firstListener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public static void reset() {
        instance = null;
    }

    /**
     * 生成唯一的key
     *
     */
    public synchronized String generateKey() {
        // The key is "k" followed by the current milliseconds and then an incremented counter. For
        // example, 1000 ms and a counter of 7 give "k10007".
        return "k" + System.currentTimeMillis() + keyCounter.incrementAndGet();
    }

    /**
     * 注册IMListener
     */
    public String registerImListener(IMListener listener) {
        // Returns "" and registers nothing when listener is null.
        String retKey = "";
        if (listener != null) {
            retKey = generateKey();
            imListeners.put(retKey, listener);
        }
        return retKey;
    }

    /**
     * 反注册IMListener
     */
    public IMListener removeImListener(String key) {
        // A null key returns null here, because the map would throw on a null lookup.
        if (key == null) {
            return null;
        }
        if (imListeners.containsKey(key)) {
            // Returns the removed listener, or null if none was registered under the key.
            return imListeners.remove(key);
        }
        return null;
    }
}
