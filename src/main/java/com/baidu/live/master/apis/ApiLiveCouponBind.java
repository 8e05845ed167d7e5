/*
 * Sends a coupon-bind call to the "live/coupon_bind" endpoint and hands the decoded reply to a
 * ResultCallback. bindCoupon creates a one-off HttpApiHelper subclass, registers it and issues a
 * Request. The Request constructor packs every argument into form parameters, including the coupon
 * list serialized from LiveCouponBindRequestData. Response turns the reply JSON into a
 * LiveBaseResponse, which the success hook passes on; failures pass only the message.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponBindRequestData;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveCouponBind {

    /**
     * Both callback and data must be non-null: callback is invoked without a check, and
     * data.getJsonStr() runs inside the Request constructor before anything is sent.
     */
    public static void bindCoupon(String puid, String batchIds, String scene, String from, String boundApp, String articleId, String isShow, String sdk_version, LiveCouponBindRequestData data, ResultCallback<LiveBaseResponse> callback) {

        // The helper is given the command id and endpoint path together with the Request and
        // Response classes, and both of those classes use the same command id in their
        // constructors.
        new HttpApiHelper<Request, Response>(LiveCommands.CMD_LIVE_COUPON_BIND, "live/coupon_bind", ApiLiveCouponBind.Request.class, Response.class) {

            @Override
            protected void onFailure(Request request, int code, String msg) {
                handleFailure(request, code, msg);
            }

            @Override
            protected void onFinish(Request request) {
                handleFinish(request);
            }

            @Override
            protected void onSuccess(Request request, Response response) {
                handleResponse(request, response);
            }

            protected void handleResponse(Request request, Response response) {
                callback.onSuccess(response.model);
            }

            protected void handleFailure(Request request, int code, String msg) {
                // The numeric error code is dropped and no model is passed, so callers see null
                // plus the message text.
                callback.onFailure(null, msg);
            }

            protected void handleFinish(Request request) {
                // Undoes the register() call below so that this per-call helper does not stay
                // registered once its request has finished.
                unregister();
            }

        }.register().request(new Request(puid, batchIds, scene, from, boundApp, articleId, isShow, sdk_version, data));

    }

    public static class Request extends HttpMessage {
        public Request(String puid, String batchIds, String scene, String from, String boundApp, String articleId, String is_sh, String sdk_v, LiveCouponBindRequestData data) {
            super(LiveCommands.CMD_LIVE_COUPON_BIND);
            addParam("user_id", puid);
            addParam("batchIds", batchIds);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("article_id", articleId);
            addParam("is_show", is_sh);
            // format and ie are fixed values on every bind request, and the caller cannot change
            // them.
            addParam("format", "json");
            addParam("ie", "utf-8");
            addParam("sdk_version", sdk_v);
            addParam("couponList", data.getJsonStr());
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveBaseResponse model;

        public Response() {
            super(LiveCommands.CMD_LIVE_COUPON_BIND);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // statusCode is not consulted; the model is built from the JSON body alone.
            model = new LiveBaseResponse(json);
        }
    }
}
