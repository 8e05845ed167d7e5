/*
 * Requests the edit-live operation for a room and article and delivers a ShopStatsResponse to a
 * callback. requestEditLive creates an HttpApiHelper for the edit command and URL, registers it
 * and sends a Request carrying room_id and article_id. Response decodes the JSON reply into the
 * model in decodeLogicInBackGround. The helper's hooks forward success or the error message to the
 * callback, then unregister the helper once the request finishes.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.ShopStatsResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLivePreLiveListEdit {

    public static void requestEditLive(String roomId, String articleId, ResultCallback<ShopStatsResponse> callback) {
        new HttpApiHelper(LiveCommands.CMD_EDIT_LIVE,
                UrlHelper.buildUrl("live/edit_live"),
                Request.class, Response.class) {
            @Override
            protected void onSuccess(HttpMessage request, HttpResponsedMessage response) {
                // The casts depend on the messages being the Request and Response classes given to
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
                // The callback gets a null first argument and the message; errorCode is not
                // forwarded.
                callback.onFailure(null, errorMessage);
            }

            protected void handleFinish(Request request) {
                // Unregistering here ties the helper's lifetime to one request, so each call to
                // requestEditLive creates and releases its own helper.
                unregister();
            }
        }.register().request(new Request(roomId, articleId));
    }

    public static class Request extends HttpMessage {
        public Request(String roomId, String articleId) {
            super(LiveCommands.CMD_EDIT_LIVE);
            addParam("room_id", roomId);
            addParam("article_id", articleId);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        public ShopStatsResponse model;

        public Response() {
            super(LiveCommands.CMD_EDIT_LIVE);
        }

        @Override
        public void decodeLogicInBackGround(int statsCode, JSONObject responseObject) {
            model = new ShopStatsResponse(responseObject);
        }
    }
}
