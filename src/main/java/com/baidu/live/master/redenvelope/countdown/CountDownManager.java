/*
 * Keeps one shared registry of countdown tasks keyed by string, so several listeners can share a
 * single timer per key. register creates the task on first use and otherwise only adds the
 * listener; start must follow register to run it, and unregister drops the task once its last
 * listener is gone.
 */
package com.baidu.live.master.redenvelope.countdown;

import java.util.HashMap;
import java.util.Map;

public class CountDownManager {
    private static CountDownManager instance;
    private Map<String, CountDownTask> tasks = new HashMap();

    /**
     * Lazily creates the single instance, checking again under the class lock so two first callers
     * end up with the same object.
     */
    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    public void register(String key, long millInFuture, long intervalTicker, TimerListener listener) {
        // An existing key keeps its original duration and interval; the values passed here are
        // then ignored.
        if (this.tasks.containsKey(key)) {
            this.tasks.get(key).addListener(listener);
        } else {
            this.tasks.put(key, new CountDownTask(key, millInFuture, intervalTicker, listener));
        }
    }

    public void start(String key) {
        if (this.tasks.containsKey(key)) {
            this.tasks.get(key).start();
        }
    }

    public void unregister(String key, TimerListener listener) {
        // The task is removed only when removeListener reports that it emptied the list, which
        // also cancels its timer.
        if (this.tasks.containsKey(key) && this.tasks.get(key).removeListener(listener).booleanValue()) {
            this.tasks.remove(key);
        }
    }
}
