/*
 * Callback that receives a heartbeat info object with a current kbps value.
 */
package com.baidu.searchbox.live.rtc;

public interface BLPAVSendHeartBeatListener {

   void sendHeartBeatMessage(BLPAVHeartBeatInfo hbInfo,int currentKbs);
}
