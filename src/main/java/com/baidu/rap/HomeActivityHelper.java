package com.baidu.rap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the main screen (the home activity) is created, resumed, paused or
 * destroyed.
 */
public class HomeActivityHelper {

    public static final int STATE_CREATED = 1;
    public static final int STATE_RESUMED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DESTROYED = 4;

    public interface Listener {
        void onChanged(int state);
    }

    private static final HomeActivityHelper INSTANCE = new HomeActivityHelper();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int state;

    public static HomeActivityHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    public void notifyChanged(int state) {
        this.state = state;
        for (Listener listener : listeners) {
            listener.onChanged(state);
        }
    }
}
