/*
 * Binds coupon task batches to a room and article through the "live/coupon_b_bind_task" endpoint,
 * under command id 1021215. requestCouponTaskBind registers a one-off HttpApiHelper and sends a
 * Request carrying the user, room, article, scene, from, bound-app and task batch ids plus fixed
 * format and ie values. Response decodes the reply into a LiveCouponTaskListResponse, which the
 * success hook passes to the callback. Failures forward only the message, and the helper
 * unregisters when it finishes.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskListResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveCouponTaskBind {

    /**
     * callback is dereferenced without a check in both outcome hooks, so it must be non-null.
     */
    public static void requestCouponTaskBind(String puid, String roomId, String aid, String scene, String from, String boundApp, String taskBatchIds, ResultCallback<LiveCouponTaskListResponse> callback) {
        // The literal 1021215 is repeated here, in Request and in Response; all three must be
        // changed together if the id changes.
        new HttpApiHelper<Request, Response>(1021215, "live/coupon_b_bind_task", ApiLiveCouponTaskBind.Request.class, ApiLiveCouponTaskBind.Response.class) {

            @Override
            protected void onFailure(ApiLiveCouponTaskBind.Request request, int code, String msg) {
                handleFailure(request, code, msg);
            }

            @Override
            protected void onFinish(ApiLiveCouponTaskBind.Request request) {
                handleFinish(request);
            }

            @Override
            protected void onSuccess(ApiLiveCouponTaskBind.Request request, ApiLiveCouponTaskBind.Response response) {
                handleResponse(request, response);
            }

            protected void handleResponse(ApiLiveCouponTaskBind.Request request, ApiLiveCouponTaskBind.Response response) {
                callback.onSuccess(response.model);
            }

            protected void handleFailure(ApiLiveCouponTaskBind.Request request, int code, String msg) {
                // The error code is not forwarded, and the model argument is null.
                callback.onFailure(null, msg);
            }

            protected void handleFinish(ApiLiveCouponTaskBind.Request request) {
                // Undoes register() below so that each call's helper is released after its
                // request.
                unregister();
            }

        }.register().request(new ApiLiveCouponTaskBind.Request(puid, roomId, aid, scene, from, boundApp, taskBatchIds));
    }

    public static class Request extends HttpMessage {
        public Request(String puid, String roomId, String aid, String scene, String from, String boundApp, String taskBatchIds) {
            super(1021215);
            addParam("user_id", puid);
            addParam("room_id", roomId);
            addParam("article_id", aid);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            // taskBatchIds is sent exactly as given, with no splitting or validation here.
            addParam("task_batch_ids", taskBatchIds);

            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveCouponTaskListResponse model;

        public Response() {
            super(1021215);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // statusCode is ignored; the reply is decoded into the same list type used by the
            // task-list call.
            model = new LiveCouponTaskListResponse(json);
        }
    }

}
