/*
 * Sends a queue-count query for a room and hands the parsed counts back through a ResultCallback.
 * queryQueueCount builds a one-shot HttpApiHelper for message id 1021211, registers it and sends a
 * Request carrying the room id. The helper routes the reply to Response, which decodes the JSON
 * body in the background and fills its ConsultCounts from the data object. Success passes that
 * object to the caller, failure passes only the error text, and finishing unregisters the helper.
 */
package com.baidu.live.master.core.consult.controller;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.core.consult.controller.counts.ConsultCounts;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveRoomComBackHint {

    /**
     * Request and Response must carry the same 1021211 id that the helper in queryQueueCount uses,
     * so that the reply is matched to this decoder.
     */
    public static class Request extends HttpMessage {

        public Request(String roomId) {
            super(1021211);
            addParam("room_id", roomId);
        }

    }

    public static class Response extends JsonHttpResponsedMessage {

        /**
         * Created up front, so getLiveLefUnServerBean never returns null; when the reply has no
         * data object, the caller gets it unfilled.
         */
        private final ConsultCounts liveLefUnServerBean = new ConsultCounts();

        public Response() {
            super(1021211);
        }

        @Override
        public void decodeLogicInBackGround(int resultCode, JSONObject json) throws Exception {
            // A null body also skips the base decoding, which leaves the counts unfilled.
            if (json == null) {
                return;
            }
            super.decodeLogicInBackGround(resultCode, json);
            JSONObject dataObject = json.optJSONObject("data");
            if (dataObject != null) {
                liveLefUnServerBean.parseCounts(dataObject);
            }
        }

        public ConsultCounts getLiveLefUnServerBean() {
            return liveLefUnServerBean;
        }
    }


    /**
     * The liveId argument goes out as the room_id parameter, and each call creates and registers a
     * fresh helper.
     */
    public static void queryQueueCount(String liveId, @NonNull final ResultCallback<ConsultCounts> callback) {
        new HttpApiHelper(1021211
                , "https://live-api.example/liveconnect/consult/queue/count"
                , Request.class
                , Response.class) {

            @Override
            protected void onFailure(HttpMessage request, int errorCode, String errorString) {
                handleFailure((Request) request, errorCode, errorString);
            }

            @Override
            protected void onFinish(HttpMessage request) {
                handleFinish((Request) request);
            }

            @Override
            protected void onSuccess(HttpMessage request, HttpResponsedMessage response) {
                handleResponse((Request) request, (Response) response);
            }

            protected void handleResponse(Request request, Response response) {
                callback.onSuccess(response.getLiveLefUnServerBean());
            }

            protected void handleFailure(Request request, int errorCode, String errorString) {
                // The error code is dropped: the callback gets null in place of a response object,
                // along with the error string.
                callback.onFailure(null, errorString);
            }

            protected void handleFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(liveId));
    }



}
