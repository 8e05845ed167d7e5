/*
 * Sends a refund request for a mic application and reports the outcome to a ResultCallback.
 * requestRefund builds an anonymous HttpApiHelper bound to the refund command, registers it, and
 * only then sends a Request carrying four string parameters. The reply is decoded into Response,
 * whose mData is set only for a clean reply. The helper's success, failure and finish hooks cast
 * the raw messages to the nested types and forward them to typed handlers, which call the callback
 * once and unregister the helper when the exchange ends.
 */
package com.baidu.live.master.core.consult.order;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiGetMicApplyRefund {
    /**
     * All four values go to addParam as given, and isRejsct is sent under the is_reject key.
     */
    public static void requestRefund(String roomId, String payOrderId, String isRejsct,
                                      String userId, final ResultCallback<JSONObject> callback) {
        new HttpApiHelper(
                LiveCommands.CMD_MICA_PPLY_REFUND,
                "https://live.example/liveconnect/pay/refund",
                Request.class,
                Response.class) {
            @Override
            protected void onSuccess(HttpMessage request, HttpResponsedMessage rawResponse) {
                Response response = (Response) rawResponse;
                this.handleSuccess((Request) request, response);
            }

            @Override
            protected void onFailure(HttpMessage request, int errorCode, String errorMsg) {
                this.handleFailure((Request) request, errorCode, errorMsg);
            }

            @Override
            protected void onFinish(HttpMessage request) {
                this.handleFinish((Request) request);
            }

            // An HTTP success is not enough: a null mData, for example from a reply with errno 3,
            // becomes onFailure with the response's error string and no data.
            protected void handleSuccess(Request request, Response response) {
                if (response.mData == null) {
                    callback.onFailure(null, response.getErrorString());
                    return;
                }
                callback.onSuccess(response.mData);
            }

            // Transport or decode failures reach the callback with null data and only the helper's
            // message; the numeric error code is dropped here.
            protected void handleFailure(Request request, int errorCode, String errorMsg) {
                callback.onFailure(null, errorMsg);
            }

            // Runs after success or failure and removes the helper registered in requestRefund, so
            // each request cleans up its own registration.
            protected void handleFinish(Request request) {
                this.unregister();
            }
        }.register().request(new Request(roomId, payOrderId, isRejsct, userId));
    }

    /**
     * Binds the refund command id to the four form parameters that the server reads.
     */
    public static class Request extends HttpMessage {
        public Request(String roomId, String payOrderId, String isRejsct, String userId) {
            super(LiveCommands.CMD_MICA_PPLY_REFUND);
            addParam("room_id", roomId);
            addParam("pay_order_id", payOrderId);
            addParam("is_reject", isRejsct);
            addParam("user_id", userId);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        private JSONObject mData;

        public Response() {
            super(LiveCommands.CMD_MICA_PPLY_REFUND);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject responseJson) {
            // mData is set only when the message decoded without error, belongs to the refund
            // command and carries errno 0. A missing errno reads as -1 and counts as an error.
            // Otherwise mData stays null, and handleSuccess then reports a failure to the callback.
            if (responseJson != null && !hasError() && cmd == LiveCommands.CMD_MICA_PPLY_REFUND) {
                int errno = responseJson.optInt("errno", -1);
                if (errno != 0) {
                    return;
                }

                mData = responseJson;
            }
        }
    }
}
