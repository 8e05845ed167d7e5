/*
 * Defines the request and reply types for a goods update carrying a goods id, an article id and an
 * is_index flag, with no sending method in this file. Response decodes the reply JSON into a
 * LiveBaseResponse.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ApiUpdateGoods {

    public static class Request extends HttpMessage {
        public Request(String gid, String articleId, int isIndex) {
            super(LiveCommands.CMD_LIVE_COUPON_BIND);
            addParam("gid", gid);
            addParam("article_id", articleId);
            // isIndex is added as an int rather than a String, unlike the other parameters.
            addParam("is_index", isIndex);
        }


    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveBaseResponse model;

        public Response() {
            super(LiveCommands.CMD_LIVE_COUPON_BIND);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // statusCode is unused; only the JSON body feeds the model.
            model = new LiveBaseResponse(json);
        }
    }
}
