/*
 * Fetches a page of the reserved-live list and passes the decoded OrderLivingList to a callback.
 * requestGetList builds an HttpApiHelper for the reserve-list command and URL, registers it and
 * sends a Request with the caller's base and rn values plus the configured from_app. Response
 * turns the JSON reply into the model. The helper's hooks report success or the error message,
 * then unregister the helper once finished.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.order.OrderLivingList;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLivePreLiveListGetList {

    public static void requestGetList(String base, int rn, ResultCallback<OrderLivingList> callback) {
        new HttpApiHelper(LiveCommands.CMD_GET_RESERVE_LIVE_LIST,
                UrlHelper.buildUrl("live/reserve_list"),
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
                // As elsewhere in this flow, only the error message is forwarded, with null as the
                // first argument and no error code.
                callback.onFailure(null, errorMessage);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(base, rn));
    }

    public static class Request extends HttpMessage {
        public Request(String base, int rn) {
            super(LiveCommands.CMD_GET_RESERVE_LIVE_LIST);
            addParam("base", base);
            addParam("rn", rn);
            // from_app is read from ObjectStore each time a Request is built rather than supplied
            // by the caller.
            addParam("from_app", ObjectStore.getValue(ConfigKeys.FROM_APP));
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        public OrderLivingList model;

        public Response() {
            super(LiveCommands.CMD_GET_RESERVE_LIVE_LIST);
        }

        @Override
        public void decodeLogicInBackGround(int statsCode, JSONObject responseObject) {
            // statsCode is not checked; the whole JSON object goes to OrderLivingList.
            model = new OrderLivingList(responseObject);
        }
    }
}
