/*
 * Loads the coupon task list for a room from the "live/task_type_list" endpoint, under command id
 * 1021212. requestCouponTaskList registers a single-use HttpApiHelper and sends a Request built
 * from the user, room, scene, from and bound-app values plus fixed format and ie values. Response
 * decodes the reply into a LiveCouponTaskListResponse, which goes to the callback on success; on
 * failure only the message is passed.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskListResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveCouponTaskList {

    /**
     * callback must be non-null, because both hooks call it without checking.
     */
    public static void requestCouponTaskList(String puid, String roomId, String scene, String from, String boundApp, ResultCallback<LiveCouponTaskListResponse> callback) {
        // The same command id literal appears in Request and Response and must stay in step with
        // this one.
        new HttpApiHelper<Request, Response>(1021212, "live/task_type_list", ApiLiveCouponTaskList.Request.class, Response.class) {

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
                // The error code is discarded, and null stands in for the model.
                callback.onFailure(null, msg);
            }

            protected void handleFinish(Request request) {
                // Releases the helper registered below once the request has finished.
                unregister();
            }

        }.register().request(new Request(puid, roomId, scene, from, boundApp));
    }

    public static class Request extends HttpMessage {
        public Request(String puid, String roomId, String scene, String from, String boundApp) {
            super(1021212);
            addParam("user_id", puid);
            addParam("room_id", roomId);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveCouponTaskListResponse model;

        public Response() {
            super(1021212);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // Only the JSON body is used; statusCode plays no part.
            model = new LiveCouponTaskListResponse(json);
        }
    }

}
