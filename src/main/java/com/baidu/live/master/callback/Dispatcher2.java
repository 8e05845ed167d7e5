/*
 * Declares a dispatcher interface: setters for a mode and a listener, a chaining withParams that
 * returns a Dispatcher2, and flush.
 */
package com.baidu.live.master.callback;

public interface Dispatcher2 {

    void setMode(int mode);

    void setListener(Listener listener);

    Dispatcher2 withParams(int retCode, String retMsg, String frsPage, String pageName, String page, int turnIndex, String groupId);

    void flush();

    interface Listener {
    }

}
