/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.rtc;

import android.view.View;
import com.baidu.live.blmsdk.module.BLMUser;

/** Remote video renderer and external capture: this stand-in renders no video, so no user has a display view. */
public class BLMExternalMediaDevice {
    private final BLMExternalCapturer externalCapturer = new BLMExternalCapturer();

    public BLMExternalCapturer getExternalCapturer() {
        return externalCapturer;
    }

    public View getRemoteDisplayViewForUser(long imUk) {
        return null;
    }

    public View getRemoteDisplayViewForUser(BLMUser user) {
        return null;
    }
}
