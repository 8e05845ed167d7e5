/*
 * Builds the remove-goods request for a room, sending room_id, gids, and sessionId under the
 * goods_id key.
 */
package com.baidu.live.master.message;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.message.HttpMessage;

public class LiveRemoveGoodsReqMessage extends HttpMessage {
    public LiveRemoveGoodsReqMessage(String roomId, String gids , String sessionId) {
        super(1021207);
        addParam("room_id", roomId);
        addParam("gids", gids);
        // A null or empty sessionId becomes an empty string, so goods_id is always sent.
        if (!TextUtils.isEmpty(sessionId)) {
            addParam("goods_id", sessionId);
        } else {
            addParam("goods_id", "");
        }
    }
}
