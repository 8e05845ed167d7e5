package com.baidu.live.master.liveroom.middleware.ar;

import android.content.Context;

/**
 * Makes the AR beauty panel of the host's choice (handed out by the task 2913148).
 */
public interface LiveMultiBeautyViewCreator {
    ILiveMultiBeautyView create(Context context);
}
