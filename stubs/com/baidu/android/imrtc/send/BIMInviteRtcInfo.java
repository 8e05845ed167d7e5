/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc.send;

import com.baidu.android.imrtc.BIMRtcInfo;

import java.util.ArrayList;
import java.util.List;

/** An invite to a room: the IM users (uk) called into it. */
public class BIMInviteRtcInfo extends BIMRtcInfo {
    private final List<Long> invitedUks = new ArrayList<>();

    public List<Long> getInvitedUks() {
        return invitedUks;
    }
}
