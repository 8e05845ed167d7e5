/*
 * One callback that receives both PluginEvent and MediaEvent instances, typed as AdvanceEvent.
 */
package com.baidu.minivideo.player.foundation.advance;

public interface OnSyncMediaEventListener {
    void onSyncEvent(AdvanceEvent event);
}
