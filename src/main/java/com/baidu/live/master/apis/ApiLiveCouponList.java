/*
 * Requests the coupon list for an article from the "live/coupon_list" endpoint and returns it
 * through a ResultCallback. requestCouponList registers a one-off HttpApiHelper and then sends a
 * Request built from the user, article, scene, from and bound-app values. The helper's success
 * hook hands the LiveCouponListResponse decoded by Response to the callback. The failure hook
 * passes only the message, and the finish hook unregisters the helper.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponListResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveCouponList {

    /**
     * callback is called without a null check, so it must be non-null.
     */
    public static void requestCouponList(String puid, String aid, String scene, String from, String boundApp,ResultCallback<LiveCouponListResponse> callback) {
        new HttpApiHelper<Request, Response>(LiveCommands.CMD_LIVE_COUPON_LIST, "live/coupon_list", ApiLiveCouponList.Request.class, Response.class) {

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
                // The error code is dropped and the model argument is always null here.
                callback.onFailure(null, msg);
            }

            protected void handleFinish(Request request) {
                // Pairs with the register() call below and frees the helper once this single
                // request has finished.
                unregister();
            }

        }.register().request(new Request(puid, aid, scene, from, boundApp));
    }

    public static class Request extends HttpMessage {
        public Request(String puid, String aid, String scene, String from, String boundApp) {
            super(LiveCommands.CMD_LIVE_COUPON_LIST);
            addParam("user_id", puid);
            // The parameter name is article_id even though the Java argument is called aid.
            addParam("article_id", aid);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveCouponListResponse model;

        public Response() {
            super(LiveCommands.CMD_LIVE_COUPON_LIST);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // statusCode is ignored; only the JSON body feeds the model.
            model = new LiveCouponListResponse(json);
        }
    }

}
