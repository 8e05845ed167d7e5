/*
 * Queries the current account's audio-live room rights over HTTP with command 1022991 and hands
 * the decoded response to a caller-supplied DataListener. requestRights stores the callback,
 * registers a fresh task and this instance's listener with MessageManager, then sends an empty
 * HttpMessage. The listener reports the outcome and then, on the UI thread, unregisters both the
 * task and itself. The nested response class turns the data object into public flags and text for
 * the caller. The callback is a single field, so a second requestRights on the same instance
 * before the reply arrives replaces the callback that the reply will reach.
 */
package com.baidu.live.master.apis;

import androidx.annotation.NonNull;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;
import com.baidu.live.master.utils.UiThreadUtils;

import org.json.JSONObject;

public class ApiAudioLiveBQueryRights {
    /**
     * Set by requestRights before the listener is registered, so it is non-null whenever the
     * listener runs.
     */
    private DataListener<AlaAudioLiveRightsResp> callback;
    /**
     * One listener object per instance, bound to the same command id as the task, so repeated
     * requests on one instance register the same object.
     */
    private final HttpMessageListener listener = new HttpMessageListener(1022991) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage msg) {
            // Responses of any other class are ignored and leave the task and listener registered.
            if (msg instanceof AlaAudioLiveRightsResp) {
                // Success needs all three: error 0, the expected command and isSuccess. Any other
                // case goes to onFailure with the message's error code and text.
                if (msg.getError() == 0 && 1022991 == msg.getCmd() && msg.isSuccess()) {
                    AlaAudioLiveRightsResp liveRightsResp = (AlaAudioLiveRightsResp) msg;
                    callback.onSuccess(liveRightsResp);
                } else {
                    callback.onFailure(msg.getError(), msg.getErrorString());
                }
                // onStart is invoked after the result callback, not before it.
                callback.onStart();
                // Posted so that unregistering runs after this dispatch returns. The task and
                // listener are set up again on the next requestRights.
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.getInstance().unRegisterTask(1022991);
                        MessageManager.getInstance().unRegisterListener(ApiAudioLiveBQueryRights.this.listener);
                    }
                });
            }
        }
    };

    public static ApiAudioLiveBQueryRights create() {
        return new ApiAudioLiveBQueryRights();
    }
    private ApiAudioLiveBQueryRights() {
    }

    public void requestRights(@NonNull DataListener<AlaAudioLiveRightsResp> callback) {
        this.callback = callback;

        String getBasicInfoAddress = "https://live-api.example/audio/room/roomRights";
        TbHttpMessageTask mTask = new TbHttpMessageTask(1022991, getBasicInfoAddress);
        mTask.setResponsedClass(AlaAudioLiveRightsResp.class);
        mTask.getCommonParams().put("uid", TbadkCoreApplication.getCurrentAccount());
        String appName = "";
        // A FROM_APP value of "yc" or "bd" selects a named appname. Any other value, including
        // null, since equals is called on the literal, sends an empty string.
        if ("yc".equals(ObjectStore.getValue(ConfigKeys.FROM_APP))) {
            appName = "hiphop";
        } else if ("bd".equals(ObjectStore.getValue(ConfigKeys.FROM_APP))) {
            appName = "baiduboxapp";
        }
        mTask.getCommonParams().put("appname", appName);
        // The task and listener are registered before sending, so the command has a task to run
        // and the reply has a listener.
        MessageManager.getInstance().registerTask(mTask);
        MessageManager.getInstance().registerListener(listener);
        MessageManager.getInstance().sendMessage(new HttpMessage(1022991));
    }

    public static class AlaAudioLiveRightsResp extends JsonHttpResponsedMessage {
        /**
         * The defaults describe a denied, banned account that must set a cover. They stay in place
         * when data is missing or is_allow is not 1.
         */
        private boolean isAllow = false;
        private String voiceCreateBg = "";
        public boolean isAllowReserve;
        /**
         * 是否被封禁。
         */
        public boolean isBan = true;
        /**
         * 是否被封禁的描述文案。
         */
        public String banMessage = "";
        public boolean isAllowEmoji = false;
        public boolean isMustSetCover = true;
        public String defaultCoverImage = "";

        public AlaAudioLiveRightsResp() {
            super(1022991);
        }

        @Override
        public void decodeLogicInBackGround(int errCode, JSONObject jsonObject) throws Exception {
            if (jsonObject == null) {
                return;
            }
            // A null body returns before the superclass decode runs, so no fields are filled from
            // it.
            super.decodeLogicInBackGround(errCode, jsonObject);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // The other fields are read only when is_allow is 1. Otherwise they keep their
                // defaults, for example isBan stays true.
                if (data.optInt("is_allow") == 1) {
                    isAllow = true;
                    isBan = data.optInt("is_ban") == 1;
                    // optString yields an empty string for a missing key, so these text fields are
                    // never null after this branch.
                    voiceCreateBg = data.optString("voice_create_bg");
                    banMessage = data.optString("ban_message");
                    isAllowEmoji = data.optInt("allow_emoji", 0) == 1;
                    // The sense is inverted: allow_no_cover_image 1 gives isMustSetCover false,
                    // and an absent key reads as 0 and keeps it true.
                    isMustSetCover = data.optInt("allow_no_cover_image", 0) == 0;
                    defaultCoverImage = data.optString("default_cover_image");
                    isAllowReserve = data.optInt("is_allow_reserve", 0) == 1 ? true : false;
                } else {
                    isAllow = false;
                }
            }
        }

        /**
         * Returns only the is_allow flag, not a data object.
         */
        public boolean getRightsData() {
            return isAllow;
        }

        public String getVoiceCreateBg() {
            return voiceCreateBg;
        }
    }
}
