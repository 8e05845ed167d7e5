/*
 * Requests the coupon list a user can bind, through an HttpApiHelper on
 * CMD_LIVE_BINDABLE_COUPON_LIST and the live/coupon_get_list path. fetchCouponList builds an
 * anonymous helper, registers it, and sends a Request. The Request carries the caller's five
 * parameters plus fixed format and encoding params. The helper forwards the decoded
 * LiveCouponListResponse, or the error text, to the ResultCallback and unregisters itself on
 * finish.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponListResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveBindableCouponList {

    public static void fetchCouponList(String userId, String numIds, String scene, String from,
                                       String boundApp, final ResultCallback<LiveCouponListResponse> callback) {

        HttpApiHelper helper = new HttpApiHelper(LiveCommands.CMD_LIVE_BINDABLE_COUPON_LIST, "live/coupon_get_list", Request.class, Response.class) {

            @Override
            protected void onSuccess(HttpMessage requestMessage, HttpResponsedMessage responseMessage) {
                // Nothing compares the given request with the one sent below. The helper's
                // callbacks act on whatever request they are handed.
                handleSuccess((Request) requestMessage, (Response) responseMessage);
            }

            protected void handleSuccess(Request request, Response response) {
                callback.onSuccess(response.model);
            }

            @Override
            protected void onFailure(HttpMessage request, int errorCode, String errorMessage) {
                handleFailure((Request) request, errorCode, errorMessage);
            }

            protected void handleFailure(Request request, int errorCode, String errorMessage) {
                // The error code is not forwarded. The callback gets null and the message text.
                callback.onFailure(null, errorMessage);
            }

            @Override
            protected void onFinish(HttpMessage requestMessage) {
                handleFinish((Request) requestMessage);
            }

            protected void handleFinish(Request request) {
                // Unregisters on the first finish this helper is given.
                unregister();
            }

        };

        // Registers the helper before sending, so its callbacks are in place for the reply.
        helper.register().request(new Request(userId, numIds, scene, from, boundApp));

    }

    public static class Request extends HttpMessage {
        public Request(String userId, String numIds, String scene, String from, String boundApp) {
            super(LiveCommands.CMD_LIVE_BINDABLE_COUPON_LIST);
            addParam("user_id", userId);
            addParam("num_ids", numIds);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            // format and ie are fixed on every request, whatever the caller passes.
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        /**
         * Set only by decodeLogicInBackGround and null until that runs.
         */
        public LiveCouponListResponse model;

        public Response() {
            super(LiveCommands.CMD_LIVE_BINDABLE_COUPON_LIST);
        }

        @Override
        public void decodeLogicInBackGround(int errCode, JSONObject jsonObject) {
            // The superclass decode is not called. The whole body is passed as is to the
            // LiveCouponListResponse constructor.
            model = new LiveCouponListResponse(jsonObject);
        }

    }
}
