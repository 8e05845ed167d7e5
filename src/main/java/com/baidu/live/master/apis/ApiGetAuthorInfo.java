/*
 * Fetches a user's card info for the current live room through an HttpApiHelper bound to
 * CMD_AUTHOR_LEVEL_INFO and the live/get_user_info path. fetchAuthorInfo builds one Request,
 * creates an anonymous helper, registers it and sends that Request. Each helper callback acts only
 * when it is given that same Request object. Response decodes the data object into
 * AlaUserCardInfoData. The helper passes that data to the ResultCallback on success, or passes the
 * error text on failure.
 */
package com.baidu.live.master.apis;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;
import com.baidu.live.master.utils.LiveSession;

import org.json.JSONObject;

public class ApiGetAuthorInfo {

    /**
     * Each call builds its own helper, registers it and sends one request. It handles only the
     * response to that request, and onFinish then unregisters the helper, so no listener outlives the call.
     */
    public static void fetchAuthorInfo(final String authorId, String userId, final ResultCallback<AlaUserCardInfoData> callback) {
        // The identity of this object ties the helper's callbacks to this call. Callbacks for
        // other requests on the same command are skipped.
        final Request sent = new Request(authorId, userId);
        HttpApiHelper helper = new HttpApiHelper(LiveCommands.CMD_AUTHOR_LEVEL_INFO,
                "live/get_user_info", Request.class, Response.class) {
            @Override
            protected void onSuccess(HttpMessage requestMessage, HttpResponsedMessage responseMessage) {
                // This is a reference comparison, not equals. A response to another request on
                // this command returns here without touching the callback.
                if (requestMessage != sent) {
                    return;
                }
                handleSuccess((Request) requestMessage, (Response) responseMessage);
            }

            protected void handleSuccess(Request request, Response response) {
                // mData stays null when the decode stopped early, so the callback can receive
                // null.
                callback.onSuccess(response.mData);
            }

            @Override
            protected void onFailure(HttpMessage request, int errorCode, String errorMessage) {
                if (request != sent) {
                    return;
                }
                handleFailure((Request) request, errorCode, errorMessage);
            }

            protected void handleFailure(Request request, int errorCode, String errorMessage) {
                // The error code is not forwarded. The callback gets null and the message text.
                callback.onFailure(null, errorMessage);
            }

            @Override
            protected void onFinish(HttpMessage requestMessage) {
                if (requestMessage != sent) {
                    return;
                }
                handleFinish((Request) requestMessage);
            }

            protected void handleFinish(Request request) {
                // This runs only for this call's own request, so the helper is never unregistered
                // by another call's finish.
                unregister();
            }
        };
        helper.register().request(sent);
    }

    public static class Request extends HttpMessage {
        public Request(String authorId, String userId) {
            super(LiveCommands.CMD_AUTHOR_LEVEL_INFO);
            // The room id is read from the LiveSession singleton when the Request is built, not
            // taken from the caller.
            addParam("room_id", LiveSession.getInstance().getRoomId());
            addParam("host_id", authorId);
            addParam("user_id", userId);
            // type is "1" when the viewer is the author and "2" otherwise. TextUtils.equals treats
            // two nulls as equal, so both ids null also gives "1".
            addParam("type", TextUtils.equals(authorId, userId) ? "1" : "2");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {
        private AlaUserCardInfoData mData;

        public Response() {
            super(LiveCommands.CMD_AUTHOR_LEVEL_INFO);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject body) {
            if (body == null) {
                return;
            }
            try {
                // A failure in the superclass decode is swallowed and leaves mData null.
                super.decodeLogicInBackGround(statusCode, body);
            } catch (Exception e) {
                return;
            }
            // Error responses return here and also keep mData null.
            if (hasError()) {
                return;
            }
            JSONObject data = body.optJSONObject("data");
            if (data == null) {
                return;
            }
            mData = new AlaUserCardInfoData();
            // A fresh AlaUserCardInfoData is created only when a data object is present.
            mData.parserJson(data);
        }

        public AlaUserCardInfoData getData() {
            return mData;
        }
    }
}
