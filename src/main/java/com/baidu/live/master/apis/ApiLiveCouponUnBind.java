/*
 * Defines the request and reply types for unbinding coupon batches from an article under
 * LiveCommands.CMD_LIVE_COUPON_UNBIND, and has no sending method of its own. Request carries the
 * user, batch ids, scene, from, bound-app and article id with fixed format and ie values. Response
 * decodes the reply JSON into a LiveBaseResponse.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ApiLiveCouponUnBind {

    public static class Request extends HttpMessage {
        public Request(String puid, String batchIds, String scene, String from, String boundApp, String articleId) {
            super(LiveCommands.CMD_LIVE_COUPON_UNBIND);
            addParam("user_id", puid);
            addParam("batchIds", batchIds);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("article_id", articleId);
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveBaseResponse model;

        public Response() {
            // Uses the same command id as Request so that the two correspond.
            super(LiveCommands.CMD_LIVE_COUPON_UNBIND);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            model = new LiveBaseResponse(json);
        }
    }

}
