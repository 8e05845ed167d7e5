/*
 * Sends an edit of a live room's paid item to the server and hands the reply's "data" object to a
 * ResultCallback. Request copies the eight PaymentEditParams fields into request params. Response
 * keeps the "data" JSON object when decoding succeeds. requestPaymentEdit builds a one-shot
 * HttpApiHelper for the "live/payment/edit" path, registers it, sends the request and unregisters
 * it in onFinish.
 */
package com.baidu.live.master.core.consult.settings.api;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.core.consult.settings.model.PaymentEditParams;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiGetPaymentEdit {

    public static class Request extends HttpMessage {
        /**
         * Each field is passed unchanged under a key equal to its field name; a null
         * paymentEditParams throws NullPointerException here.
         */
        public Request(PaymentEditParams paymentEditParams) {
            super(LiveCommands.CMD_PAYMENT_EDIT);
            addParam("fee", paymentEditParams.fee);
            addParam("is_sp", paymentEditParams.is_sp);
            addParam("item_id", paymentEditParams.item_id);
            addParam("room_id", paymentEditParams.room_id);
            addParam("sp_end_time", paymentEditParams.sp_end_time);
            addParam("sp_fee", paymentEditParams.sp_fee);
            addParam("sp_start_time", paymentEditParams.sp_start_time);
            addParam("time", paymentEditParams.time);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        /**
         * Stays null when the body is missing, has an error or has no "data" object, and
         * handleSuccess then passes that null to the callback.
         */
        private JSONObject mData;

        public Response() {
            super(LiveCommands.CMD_PAYMENT_EDIT);
        }

        @Override // com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
        public void decodeLogicInBackGround(int i, JSONObject json) {
            // An error reply or a missing "data" object leaves mData null instead of throwing.
            if (json != null && !hasError()) {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    return;
                } else {
                    this.mData = data;
                }
            }
        }
    }

    public static void requestPaymentEdit(PaymentEditParams paymentEditParams, final ResultCallback<JSONObject> callback) {
        // A new helper is built for each call. register() runs before request(), and handleFinish
        // calls unregister(), so each helper serves one request only.
        new HttpApiHelper(LiveCommands.CMD_PAYMENT_EDIT, "live/payment/edit", Request.class, Response.class) { // from class: com.baidu.live.master.core.consult.settings.api.ApiGetPaymentEdit.1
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
                // Reads the nested Response's private field directly; the value may be null, as
                // noted on the field.
                callback.onSuccess(response.mData);
            }

            protected void handleFailure(Request request, int errCode, String errMessage) {
                // errCode is dropped. Only the message reaches the callback, with null as
                // the first argument.
                callback.onFailure(null, errMessage);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(paymentEditParams));
    }
}
