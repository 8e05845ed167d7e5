/*
 * Fetches a live room's consult payment settings by room id and delivers them as a parsed
 * ConsultSettings. Request sends only "room_id". Response turns the reply's "data" object into a
 * new ConsultSettings. requestPaymentList ties both to a one-shot HttpApiHelper for
 * "live/payment/list". That helper forwards success with the parsed settings and failure with only
 * the message, then unregisters itself in onFinish.
 */
package com.baidu.live.master.core.consult.settings.api;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.core.consult.settings.model.ConsultSettings;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiGetPaymentListInfo {

    public static class Request extends HttpMessage {
        public Request(String roomId) {
            super(LiveCommands.CMD_PAYMENT_LIST);
            addParam("room_id", roomId);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        /**
         * Null unless decoding found a "data" object, so callback.onSuccess can receive null for a
         * reply without that field.
         */
        private ConsultSettings mData;

        public Response() {
            super(LiveCommands.CMD_PAYMENT_LIST);
        }

        @Override // com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
        public void decodeLogicInBackGround(int i, JSONObject json) {
            if (json != null && !hasError()) {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    return;
                }
                // A fresh object is made for each reply, so any list that is absent or empty in
                // "data" stays null on it.
                this.mData = new ConsultSettings();
                this.mData.parseFromJson(data);
            }
        }
    }

    public static void requestPaymentList(String roomId, final ResultCallback<ConsultSettings> callback) {
        new HttpApiHelper(LiveCommands.CMD_PAYMENT_LIST, "live/payment/list", Request.class, Response.class) { // from class: com.baidu.live.master.core.consult.settings.api.ApiGetPaymentListInfo.1
            @Override // com.baidu.live.master.utils.HttpApiHelper
            protected void onSuccess(HttpMessage request, HttpResponsedMessage response) {
                handleSuccess((Request) request, (Response) response);
            }

            @Override // com.baidu.live.master.utils.HttpApiHelper
            protected void onFailure(HttpMessage request, int errCode, String errMessage) {
                handleFailure((Request) request, errCode, errMessage);
            }

            @Override // com.baidu.live.master.utils.HttpApiHelper
            protected void onFinish(HttpMessage request) {
                handleFinish((Request) request);
            }

            protected void handleSuccess(Request request, Response response) {
                callback.onSuccess(response.mData);
            }

            protected void handleFailure(Request request, int errCode, String errMessage) {
                // The error code is dropped; the callback gets null and the message only.
                callback.onFailure(null, errMessage);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(roomId));
    }
}
