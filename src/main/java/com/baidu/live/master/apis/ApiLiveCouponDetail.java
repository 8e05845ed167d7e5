/*
 * Fetches coupon details from the "live/coupon_detail" endpoint and delivers them through a
 * ResultCallback. requestCouponDetail builds a single-use HttpApiHelper, registers it and sends a
 * Request. The Request carries the user, batch ids, scene, from and bound-app values plus fixed
 * format and ie values. Response decodes the reply JSON into a LiveCouponDetailListResponse, which
 * the success hook hands to the callback.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponDetailListResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveCouponDetail {

    /**
     * callback is used without a null check on both success and failure, so it must be non-null.
     */
    public static void requestCouponDetail(String puid, String batchIds, String scene, String from, String boundApp, ResultCallback<LiveCouponDetailListResponse> callback) {
        new HttpApiHelper<Request, Response>(LiveCommands.CMD_LIVE_COUPON_DETAIL, "live/coupon_detail", ApiLiveCouponDetail.Request.class, Response.class) {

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
                // On failure the error code is discarded and null is given in place of a model.
                callback.onFailure(null, msg);
            }

            protected void handleFinish(Request request) {
                // Releases the registration made just before the request so that each call's
                // helper lives only for that call.
                unregister();
            }

        }.register().request(new Request(puid, batchIds, scene, from, boundApp));
    }

    public static class Request extends HttpMessage {
        public Request(String puid, String batchIds, String scene, String from, String boundApp) {
            super(LiveCommands.CMD_LIVE_COUPON_DETAIL);
            addParam("user_id", puid);
            addParam("batchIds", batchIds);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveCouponDetailListResponse model;

        public Response() {
            super(LiveCommands.CMD_LIVE_COUPON_DETAIL);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // The whole JSON body goes to the model constructor; the HTTP status code is not used.
            model = new LiveCouponDetailListResponse(json);
        }
    }
}
