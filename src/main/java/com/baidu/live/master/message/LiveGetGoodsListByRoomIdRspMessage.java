/*
 * Decodes a room's goods answer by handing the whole body to GoodListResponse after the base
 * decode.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.model.GoodListResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The goods of a room, read from the body.
 */
public class LiveGetGoodsListByRoomIdRspMessage extends JsonHttpResponsedMessage {

    public GoodListResponse model;

    public LiveGetGoodsListByRoomIdRspMessage() {
        super(1021206);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        // There is no error check: any JSON body builds the model, and a null body leaves it null.
        if (json != null) {
            model = new GoodListResponse(json);
        }
    }
}
