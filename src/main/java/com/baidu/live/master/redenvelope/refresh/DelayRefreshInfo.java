/*
 * An event that carries an activity info together with its delay_refresh value.
 */
package com.baidu.live.master.redenvelope.refresh;

import com.baidu.live.master.bjhlive.event.BaseEvent;
import com.baidu.live.master.im.data.ImRoomData;

public class DelayRefreshInfo extends BaseEvent {
    public int delayTime;
    public ImRoomData.LiveActivityInfo serviceInfo;

    public DelayRefreshInfo(ImRoomData.LiveActivityInfo serviceInfo){
        this.serviceInfo = serviceInfo;
        // Read once here, so later changes to serviceInfo don't update delayTime; serviceInfo must
        // not be null.
        this.delayTime = serviceInfo.getInt("delay_refresh");
    }

}
