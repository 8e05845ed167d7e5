/*
 * Decodes the reply to the cached goods lookup. When the base decode reports no error, it reads
 * the numeric status and parses the "data" string into a GoodsInfoParser.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.replay.data.GoodsInfoParser;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 回来小程序数据
 */
public class LiveReplayGoodsResponseMessage extends JsonHttpResponsedMessage {

    public LiveReplayGoodsResponseMessage() {
        super(LiveCommands.CDM_REPLAY_GOODS_MINI_APP_BACK);
    }

    public int status;
    public GoodsInfoParser goodsMiniBackBean;


    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
        super.decodeLogicInBackGround(statusCode, responseData);
        // On an error or empty body, status stays 0 and goodsMiniBackBean stays null. The
        // manager's goods listener checks for that null before reading the title.
        if (responseData == null || getError() != 0) return;
        status = responseData.optInt("status");
        goodsMiniBackBean = new GoodsInfoParser();
        if (goodsMiniBackBean == null) return;
        goodsMiniBackBean.parse(responseData.optString("data"));
    }
}
