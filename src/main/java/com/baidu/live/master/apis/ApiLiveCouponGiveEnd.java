/*
 * Defines the request and reply types for a coupon call under command id 1021214 and has no
 * sending method of its own. Request packs the user, article, scene, from, bound-app and coupon id
 * together with fixed format and ie values. Response decodes the reply JSON into a
 * LiveActionResponse.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.model.LiveActionResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ApiLiveCouponGiveEnd {

    public static class Request extends HttpMessage {

        public Request(String puid, String aid, String scene, String from, String boundApp, String couponId) {
            super(1021214);
            addParam("user_id", puid);
            addParam("article_id", aid);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("coupon_id", couponId);
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveActionResponse model;

        public Response() {
            // Uses the same command id as Request above.
            super(1021214);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            model = new LiveActionResponse(json);
        }
    }

}
