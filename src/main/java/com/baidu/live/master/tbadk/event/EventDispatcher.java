/*
 * Forwards named events to one registered listener. The holder class creates the single dispatcher
 * on the first getInstance call. setListener replaces any earlier listener, and dispatch silently
 * drops events while the params or the listener is null.
 */
package com.baidu.live.master.tbadk.event;

/**
 * 事件分发器
 * 使用单例模式统一管理事件的分发和监听
 */
public class EventDispatcher {
    private EventListener2 listener;
    
    public static class EventDispatcherHolder {
        private static final EventDispatcher instance = new EventDispatcher();
    }
    
    public static EventDispatcher getInstance() {
        return EventDispatcherHolder.instance;
    }
    
    private EventDispatcher() {
    }
    
    public void setListener(EventListener2 listener) {
        this.listener = listener;
    }
    
    public void dispatch(EventParams eventParams) {
        if (eventParams == null || listener == null) {
            return;
        }
        
        // The listener receives the EventParams object's own map, not a copy, so changes it makes
        // are visible through getParams.
        listener.onEvent(eventParams.getName(), eventParams.getParams());
    }
}
