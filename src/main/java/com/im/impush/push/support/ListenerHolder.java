/*
 * Lazily created process-wide holder for a single Listener. Listener declares no methods, and this
 * class only stores the value.
 */
package com.im.impush.push.support;

public class ListenerHolder {
    private static volatile ListenerHolder instance = null;
    private Listener listener = null;

    public interface Listener {
    }

    private ListenerHolder() {
    }

    /**
     * Volatile double-checked locking makes concurrent first calls share one instance.
     */
    public static ListenerHolder getInstance() {
        if (instance == null) {
            synchronized (ListenerHolder.class) {
                if (instance == null) {
                    instance = new ListenerHolder();
                }
            }
        }
        return instance;
    }

    public void setListener(Listener l) {
        this.listener = l;
    }
}
