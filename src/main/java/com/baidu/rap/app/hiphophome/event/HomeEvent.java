/*
 * Event carrying an integer type code and an isEmpty flag, which the home list code posts on the
 * EventBus.
 */
package com.baidu.rap.app.hiphophome.event;

public class HomeEvent {
    public int EventType;
    public boolean isEmpty = false;
    public HomeEvent(int EventType, boolean isEmpty) {
        this.EventType = EventType;
        this.isEmpty = isEmpty;
    }
    public HomeEvent(int EventType) {
        this(EventType, false);
    }
}
