/*
 * Fetches YY RTC tokens through a lazily created singleton that, when built, registers a POST task
 * for the token command and one listener for its answers. The task requires login, adds the common
 * parameters and decodes answers as TokenResponse. requestGenToken sends a TokenRequest that
 * carries its callback and user id. The listener reads both back from the answer's original
 * message, so requests that overlap each reach their own callback. release unregisters the task
 * and listener and clears the singleton.
 */
package com.baidu.live.master.rtc.yytoken;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

/**
 * Asks the live server for the token a user joins a YY RTC room with. Each request gets its own answer, handed to
 * the callback it came with; release drops the task and the listener (the next getInstance registers them again).
 */
public class LiveYYRtcTokenGenerator {
    /** The HTTP command of the token request. */
    public static final int CMD_GEN_YY_RTC_TOKEN = 1003416;
    private static LiveYYRtcTokenGenerator sInstance;

    private final HttpMessageListener tokenListener = new HttpMessageListener(CMD_GEN_YY_RTC_TOKEN) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            // Answers that are not of these types, such as those from another sender on the same
            // command, are ignored.
            if (!(responsedMessage instanceof TokenResponse)
                    || !(responsedMessage.getOrginalMessage() instanceof TokenRequest)) {
                return;
            }
            TokenRequest request = (TokenRequest) responsedMessage.getOrginalMessage();
            // Any error yields an empty token, and a null token is passed on as empty as well, so
            // the callback never receives null.
            String token = responsedMessage.getError() == 0 ? ((TokenResponse) responsedMessage).token : "";
            if (request.callback != null) {
                request.callback.onGenTokenResult(token == null ? "" : token, request.userId);
            }
        }
    };

    public static synchronized LiveYYRtcTokenGenerator getInstance() {
        if (sInstance == null) {
            sInstance = new LiveYYRtcTokenGenerator();
        }
        return sInstance;
    }

    private LiveYYRtcTokenGenerator() {
        TbHttpMessageTask task = new TbHttpMessageTask(CMD_GEN_YY_RTC_TOKEN,
                "https://live.example/liveconnect/connect/yyToken");
        task.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        task.setIsNeedLogin(true);
        task.setIsNeedAddCommenParam(true);
        task.setResponsedClass(TokenResponse.class);
        MessageManager.getInstance().registerTask(task);
        MessageManager.getInstance().registerListener(tokenListener);
    }

    public void requestGenToken(String roomId, String userId, LiveYYRtcTokenGeneratorCallback callback) {
        MessageManager.getInstance().sendMessage(new TokenRequest(roomId, userId, callback));
    }

    public void release() {
        // This uses the same class lock as getInstance, so clearing sInstance cannot interleave
        // with creating a new one.
        synchronized (LiveYYRtcTokenGenerator.class) {
            MessageManager.getInstance().unRegisterListener(tokenListener);
            MessageManager.getInstance().unRegisterTask(CMD_GEN_YY_RTC_TOKEN);
            // Only this object is cleared, so releasing an older instance does not drop a newer
            // singleton.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /** The token request: the RTC room and the user it is for. */
    static class TokenRequest extends HttpMessage {
        /**
         * The user id rides on the request so the callback can be told which user the token is
         * for.
         */
        final String userId;
        final LiveYYRtcTokenGeneratorCallback callback;

        TokenRequest(String roomId, String userId, LiveYYRtcTokenGeneratorCallback callback) {
            super(CMD_GEN_YY_RTC_TOKEN);
            this.userId = userId;
            this.callback = callback;
            addParam("rtc_room_id", roomId);
            addParam("user_id", userId);
        }
    }

    /** The answer: data.token. */
    public static class TokenResponse extends JsonHttpResponsedMessage {
        String token;

        public TokenResponse() {
            super(CMD_GEN_YY_RTC_TOKEN);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
            super.decodeLogicInBackGround(cmd, json);
            JSONObject data = json == null ? null : json.optJSONObject("data");
            // A missing data object gives an empty token, and optString also gives an empty string
            // when token is absent.
            token = data == null ? "" : data.optString("token");
        }
    }
}
