/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc.send;

import com.baidu.android.imrtc.BIMRtcInfo;

/** Withdraws the invites of a room. */
public class BIMCancelRtcInfo extends BIMRtcInfo {
}
