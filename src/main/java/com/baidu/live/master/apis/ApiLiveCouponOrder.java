/*
 * Submits a coupon order to the "live/coupon_border" endpoint and reports the outcome through a
 * ResultCallback. requestCouponOrder registers a single-use HttpApiHelper and sends a Request
 * whose couponOrder parameter is the JSON string taken from LiveCouponOrderRequestData. Response
 * decodes the reply into a LiveBaseResponse, which the success hook forwards. Unlike the other
 * helpers in this package, this one checks the callback for null, so a caller may pass no callback
 * at all.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponOrderRequestData;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveCouponOrder {

    /**
     * data must be non-null because the Request constructor calls data.getJsonStr() at once;
     * callback may be null.
     */
    public static void requestCouponOrder(String puid, String articleId, String scene, String from, String boundApp, LiveCouponOrderRequestData data, ResultCallback<LiveBaseResponse> callback) {
        new HttpApiHelper<Request, Response>(LiveCommands.CMD_LIVE_COUPON_ORDER, "live/coupon_border", ApiLiveCouponOrder.Request.class, Response.class) {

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
                // With a null callback the response is decoded and then ignored.
                if (callback != null) {
                    callback.onSuccess(response.model);
                }
            }

            protected void handleFailure(Request request, int code, String msg) {
                if (callback != null) {
                    // Only the message reaches the callback; the error code is discarded.
                    callback.onFailure(null, msg);
                }
            }

            protected void handleFinish(Request request) {
                // Removes the registration made before the request so that the helper does not
                // outlive this call.
                unregister();
            }

        }.register().request(new Request(puid, articleId, scene, from, boundApp, data));
    }

    /**
     * Unlike the other coupon requests here, this one adds no format or ie parameters.
     */
    public static class Request extends HttpMessage {
        public Request(String puid, String articleId, String scene, String from, String boundApp, LiveCouponOrderRequestData data) {
            super(LiveCommands.CMD_LIVE_COUPON_ORDER);
            addParam("user_id", puid);
            addParam("scene", scene);
            addParam("article_id", articleId);
            addParam("bound_app", boundApp);
            addParam("from", from);
            addParam("couponOrder", data.getJsonStr());
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveBaseResponse model;

        public Response() {
            super(LiveCommands.CMD_LIVE_COUPON_ORDER);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // The model is built from the JSON body; statusCode is unused.
            model = new LiveBaseResponse(json);
        }
    }
}
