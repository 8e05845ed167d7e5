/*
 * Asks the server whether a live room can be closed and hands the decoded result to a caller's
 * callback. requestCanCloseLive builds a one-off HttpApiHelper bound to the can-close command, its
 * URL and the Request/Response classes, registers it, then sends a Request holding the room id.
 * Response decodes the JSON body into a SaleStatusResponse in decodeLogicInBackGround. The
 * helper's success and failure hooks forward to the callback, and its finish hook unregisters the
 * helper.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.SaleStatusResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLivePreLiveListCanCloseLive {

    public static void requestCanCloseLive(String roomId, ResultCallback<SaleStatusResponse> callback) {
        new HttpApiHelper(LiveCommands.CMD_CAN_CLOSE_LIVE,
                UrlHelper.buildUrl("live/can_close_live"),
                Request.class, Response.class) {
            @Override
            protected void onSuccess(HttpMessage request, HttpResponsedMessage response) {
                // The casts rely on the messages being the Request and Response classes passed to
                // the helper's constructor.
                handleResponse((Request) request, (Response) response);
            }

            @Override
            protected void onFailure(HttpMessage request, int errorCode, String errorMessage) {
                handleFailure((Request) request, errorCode, errorMessage);
            }

            @Override
            protected void onFinish(HttpMessage request) {
                handleFinish((Request) request);
            }

            protected void handleResponse(Request request, Response response) {
                callback.onSuccess(response.model);
            }

            protected void handleFailure(Request request, int errorCode, String errorMessage) {
                // Only the message reaches the caller; the error code is dropped and the first
                // argument is null.
                callback.onFailure(null, errorMessage);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(roomId));
    }

    public static class Request extends HttpMessage {
        public Request(String roomId) {
            super(LiveCommands.CMD_CAN_CLOSE_LIVE);
            addParam("room_id", roomId);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        public SaleStatusResponse model;

        public Response() {
            super(LiveCommands.CMD_CAN_CLOSE_LIVE);
        }

        @Override
        public void decodeLogicInBackGround(int statsCode, JSONObject responseObject) {
            model = new SaleStatusResponse(responseObject);
        }
    }
}
