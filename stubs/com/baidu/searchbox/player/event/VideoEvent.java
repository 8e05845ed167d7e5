/*
 * Stand-in for the player kernel's VideoEvent (an outside SDK that no registry serves): an event sent through a
 * player, named by its action, with numbered extras.
 */
package com.baidu.searchbox.player.event;

import android.util.SparseArray;

public class VideoEvent {
    private final String action;
    private final SparseArray<Object> extras = new SparseArray<>();

    protected VideoEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public VideoEvent putExtra(int key, Object value) {
        extras.put(key, value);
        return this;
    }

    public Object getExtra(int key) {
        return extras.get(key);
    }
}
