package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.widget.LiveGoodsView;

/**
 * The goods (or auction goods) of a room, as its anchor or a viewer sees them.
 */
public class LiveGetGoodsListByRoomIdReqMessage extends HttpMessage {

    public LiveGetGoodsListByRoomIdReqMessage(String roomId, LiveGoodsView.GoodsType goodsType, boolean isOwner) {
        super(1021206);
        addParam("room_id", roomId);
        addParam("goods_type", goodsType == LiveGoodsView.GoodsType.AUCTION ? "auction" : "shopping");
        addParam("is_owner", isOwner ? 1 : 0);
    }
}
