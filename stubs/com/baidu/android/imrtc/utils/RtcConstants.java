/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc.utils;

/** The signalling's constants. */
public class RtcConstants {

    /** What another member did in a room, as the signalling syncs it. */
    public enum RoomEventType {
        CALLEE_RING,
        EXIT_ROOM
    }
}
