/*
 * Builds a room-level goods-status update request whose only parameter is room_id.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

public class LiveUpdateRoomGoodsStatusReqMessage  extends HttpMessage {
    public LiveUpdateRoomGoodsStatusReqMessage(String roomId){
        super(1021208);
        addParam("room_id", roomId);

    }
}
