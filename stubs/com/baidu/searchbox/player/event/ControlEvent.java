/*
 * Stand-in for the player kernel's ControlEvent (an outside SDK that no registry serves): an event that
 * controls the player.
 */
package com.baidu.searchbox.player.event;

public class ControlEvent extends VideoEvent {
    private ControlEvent(String action) {
        super(action);
    }

    public static ControlEvent obtainEvent(String action) {
        return new ControlEvent(action);
    }
}
