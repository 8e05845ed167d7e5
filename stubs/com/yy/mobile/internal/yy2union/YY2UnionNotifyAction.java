/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's events told to the host (plug-in load, first frame, ...). */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionNotifyAction {
    void notifyEvent(int event, String data);
}
