package com.baidu.live.master.core.consult.settings.api;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.core.consult.settings.model.ConsultSettings;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

/**
 * Fetches the consult payment settings of a room from "live/payment/list" and parses the reply's
 * "data" into ConsultSettings.
 */
public class ApiGetPaymentListInfo {

    public static class Request extends HttpMessage {
        public Request(String str) {
            super(LiveCommands.CMD_PAYMENT_LIST);
            // The room id is the only request parameter.
            addParam("room_id", str);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        private ConsultSettings mData;

        public Response() {
            super(LiveCommands.CMD_PAYMENT_LIST);
        }

        @Override // com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
        public void decodeLogicInBackGround(int i, JSONObject jSONObject) {
            // A ConsultSettings is only built when the body is present, has no error and contains
            // a "data" object. Otherwise mData stays null and the caller gets null.
            if (jSONObject != null && !hasError()) {
                JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("data");
                if (jSONObjectOptJSONObject == null) {
                    return;
                }
                this.mData = new ConsultSettings();
                this.mData.parseFromJson(jSONObjectOptJSONObject);
            }
        }
    }

    /**
     * Uses the same register, request, unregister-on-finish cycle as the edit call. The failure
     * code is not passed to the callback.
     */
    public static void requestPaymentList(String str, final ResultCallback<ConsultSettings> callback) {
        new HttpApiHelper(LiveCommands.CMD_PAYMENT_LIST, "live/payment/list", Request.class, Response.class) { // from class: com.baidu.live.master.core.consult.settings.api.ApiGetPaymentListInfo.1
            @Override // com.baidu.live.master.utils.HttpApiHelper
            protected void onSuccess(HttpMessage request, HttpResponsedMessage response) {
                handleSuccess((Request) request, (Response) response);
            }

            @Override // com.baidu.live.master.utils.HttpApiHelper
            protected void onFailure(HttpMessage request, int i, String str2) {
                handleFailure((Request) request, i, str2);
            }

            @Override // com.baidu.live.master.utils.HttpApiHelper
            protected void onFinish(HttpMessage request) {
                handleFinish((Request) request);
            }

            protected void handleSuccess(Request request, Response response) {
                callback.onSuccess(response.mData);
            }

            protected void handleFailure(Request request, int i, String str2) {
                callback.onFailure(null, str2);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(str));
    }
}
