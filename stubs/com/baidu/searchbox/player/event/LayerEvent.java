/*
 * Stand-in for the player kernel's LayerEvent (an outside SDK that no registry serves): an event for the
 * player's layers.
 */
package com.baidu.searchbox.player.event;

public class LayerEvent extends VideoEvent {
    public LayerEvent(String action) {
        super(action);
    }

    public static LayerEvent obtainEvent(String action) {
        return new LayerEvent(action);
    }
}
