/*
 * Process-wide holder for an optional listener that can report and load a plugin. Calls are
 * delegated to that listener. With no listener set, the plugin is reported as loaded and load
 * requests are ignored.
 */
package com.baidu.live.master.rtc;

import com.baidu.live.master.rtc.listener.YYRTCPluginListener;
import com.baidu.live.master.rtc.listener.YYRTCPluginLoadListener;

public class BIMLoadPluginManager {

    private YYRTCPluginListener mYYRtcListener;

    public static BIMLoadPluginManager getInstance() {
        return BIMLoadPluginManager.InstanceHolder.sInst;
    }

    public void setYYRtcListener(YYRTCPluginListener mYYRtcListener) {
        this.mYYRtcListener = mYYRtcListener;
    }

    /**
     * Returns true when no listener is set, so callers proceed as if the plugin is present.
     */
    public boolean isYYRTCPluginLoaded(){
        if (mYYRtcListener != null) {
            BIMRtcAssist.putProcessLogMsg("get yy loaded state", "");
            return mYYRtcListener.isYYRtcPluginLoader();
        } else {
            BIMRtcAssist.putProcessLogMsg("return yy true", "");
            return true;
        }
    }

    /**
     * Does nothing without a listener, so loadYYRtcListener then never gets a callback from here.
     */
    public void loadYYRRTCPlugin(YYRTCPluginLoadListener loadYYRtcListener){
        if (mYYRtcListener != null) {
            BIMRtcAssist.putProcessLogMsg("load yy", "");
            mYYRtcListener.loadYYRtcPlugin(loadYYRtcListener);
        }

    }


    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes the creation thread-safe.
     */
    private static class InstanceHolder {
        private static final BIMLoadPluginManager sInst = new BIMLoadPluginManager();
    }

}
