/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc.notify;

import com.baidu.android.imrtc.BIMRtcInfo;

/** An invite to an RTC room, as the invited side keeps it. */
public class BIMInviteSyncRtcInfo extends BIMRtcInfo {
}
