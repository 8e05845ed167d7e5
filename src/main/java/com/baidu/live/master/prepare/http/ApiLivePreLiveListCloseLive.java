/*
 * Sends a close-live request for a room and article and reports the decoded SimpleDataResponse to
 * a callback. requestCloseLive wires an HttpApiHelper to the close-live command and URL, registers
 * it, and sends a Request. The helper's hooks pass the model or the error message to the callback
 * and unregister it on finish. The Request may also carry a connector_app_id chosen from the
 * configured app id.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.order.SimpleDataResponse;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLivePreLiveListCloseLive {

    public static void requestCloseLive(String roomId, String articleId, boolean isNeedConnectorAppId, ResultCallback<SimpleDataResponse> callback) {
        new HttpApiHelper(LiveCommands.CMD_CLOSE_LIVE, UrlHelper.buildUrl("live/close_live"),
                Request.class, Response.class) {
            @Override
            protected void onSuccess(HttpMessage request, HttpResponsedMessage response) {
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
                callback.onFailure(null, errorMessage);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(roomId, articleId, isNeedConnectorAppId));
    }

    public static class Request extends HttpMessage {
        public Request(String roomId, String articleId, boolean isNeedConnectorAppId) {
            super(LiveCommands.CMD_CLOSE_LIVE);
            addParam("room_id", roomId);
            addParam("article_id", articleId);
            // connector_app_id depends on the host app
            if (isNeedConnectorAppId) {
                String appId;
                // equals is called on the literal, so a null APP_ID is not an error and falls
                // through to the default branch.
                if ("mobilebaidu".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                    appId = "100001";
                } else {
                    // For example APP_ID "bdhiphop" gives "100002", "mobilebaidu" gives "100001",
                    // and any other value also gives "100001".
                    if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                        appId = "100002";
                    } else {
                        // 默认
                        appId = "100001";
                    }
                }
                addParam("connector_app_id", appId);
            }
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        public SimpleDataResponse model;

        public Response() {
            super(LiveCommands.CMD_CLOSE_LIVE);
        }

        @Override
        public void decodeLogicInBackGround(int statsCode, JSONObject responseObject) {
            // statsCode is not read; the full JSON object is passed to SimpleDataResponse.
            model = new SimpleDataResponse(responseObject);
        }
    }
}
