/*
 * Holds one Lua event's type, code and params until the UI thread runs it, then calls
 * dispatchEvent on the VOAR behind the listener.
 */
package com.baidu.ar.vo;

import java.util.HashMap;

class UiEventTask implements Runnable {
    final UiEventListener owner;
    final int twType;
    final int eventCode;
    final HashMap params;

    UiEventTask(UiEventListener listener, int twType, int eventCode, HashMap params) {
        owner = listener;
        this.twType = twType;
        this.eventCode = eventCode;
        this.params = params;
    }

    @Override
    public void run() {
        owner.owner.dispatchEvent(twType, eventCode, params);
    }
}
