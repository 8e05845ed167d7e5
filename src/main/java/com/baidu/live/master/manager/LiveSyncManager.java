/*
 * Process-wide singleton that fetches sync data and bitrate data over HTTP and serves part of the
 * sync data to other code through a custom message. The constructor registers two HTTP listeners
 * and one custom task with MessageManager. requestSync and requestBitrate send the requests, and
 * the listeners write the results into the shared mSyncData. Each request is gated by a flag that
 * only a successful response sets, so once one arrives later request calls send nothing, unless
 * resetBitrate clears the bitrate flag.
 */
package com.baidu.live.master.manager;

import android.text.TextUtils;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.data.AlaSyncData;
import com.baidu.live.master.data.LiveSyncData;
import com.baidu.live.master.message.AlaSyncHttpResponseMessage;
import com.baidu.live.master.message.BjhBitrateResponsedMessage;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步管理类，处理同步机制数据的发送和接收
 */
public class LiveSyncManager {
    private static volatile LiveSyncManager instance;

    private HttpMessageListener bitrateListener;
    /**
     * Set only by a successful bitrate response; until then, requestBitrate sends again on every
     * call.
     */
    private boolean bitrateRequested = false;
    // 同步机制数据
    public AlaSyncData mSyncData;
    /**
     * Set once a sync response carries data; after that, requestSync sends nothing.
     */
    private boolean hasSynced = false;
    public LiveSyncData mLiveSyncData;

    private LiveSyncManager() {
        bitrateListener = new HttpMessageListener(1021181) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                handleResponse((HttpResponsedMessage) responsedMessage);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (message == null || message.getCmd() != 1021181) {
                    return;
                }
                if (!(message instanceof BjhBitrateResponsedMessage)) {
                    return;
                }
                BjhBitrateResponsedMessage l_httpResponsedMessage = (BjhBitrateResponsedMessage) message;
                // Only a response with error 0 and a non-null openLiveJson is parsed and sets the
                // flag; any other response leaves the flag clear, so the next requestBitrate
                // retries.
                if (l_httpResponsedMessage.getError() == 0 && l_httpResponsedMessage.openLiveJson != null) {
                    bitrateRequested = true;
                    // Writes into whichever object mSyncData holds right now; a sync response
                    // arriving later replaces that object.
                    mSyncData.parseOpenLiveJson(l_httpResponsedMessage.openLiveJson);
                }
            }
        };
        // syncListener and syncRunnable are field initializers, which Java runs before this
        // constructor body, so both are already non-null when registered here.
        MessageManager.getInstance().registerListener(bitrateListener);
        // 同步机制http消息
        MessageManager.getInstance().registerListener(syncListener);
        // 同步机制自定义消息task
        CustomMessageTask syncCustomMessageTask = new CustomMessageTask(2921343,
                syncRunnable);
        syncCustomMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(syncCustomMessageTask);
        // Until a sync response replaces it, this default object is what the bitrate listener
        // parses into and what syncRunnable reads.
        mSyncData = new AlaSyncData(true);
    }

    public static LiveSyncManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the inner check stops two threads from both constructing one,
        // which would register the listeners twice.
        if (instance == null) {
            synchronized (LiveSyncManager.class) {
                if (instance == null) {
                    instance = new LiveSyncManager();
                }
            }
        }
        return instance;
    }

    public boolean isSynced() {
        return false;
    }

    public void requestSync(BdUniqueId uniqueId) {
        if (hasSynced) {
            return;
        }
        HttpMessage httpMessage = new HttpMessage(1021011);
        String active_channel = TbadkCoreApplication.getInst().getActiveVersion();
        // A null active version omits _active entirely; an empty one is sent as "0".
        if (active_channel != null) {
            httpMessage.addParam("_active", active_channel.length() < 1 ? "0" : active_channel);
        }
        // A missing or empty client id is sent as "0"; once a sync response has replaced
        // mSyncData, that object's clientID is used.
        if (mSyncData.clientID != null && !mSyncData.clientID.isEmpty()) {
            httpMessage.addParam("_client_id", mSyncData.clientID);
        } else {
            httpMessage.addParam("_client_id", "0");
        }
        if (uniqueId != null) {
            httpMessage.setTag(uniqueId);
        }
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    // 请求码率数据
    public void requestBitrate() {
        if (bitrateRequested) {
            return;
        }
        HttpMessage message = new HttpMessage(1021181);
        MessageManager.getInstance().sendMessage(message);
    }

    public void resetBitrate() {
        // Clears the gate and sends at once, so a fresh bitrate response is fetched even after an
        // earlier success.
        bitrateRequested = false;
        requestBitrate();
    }

    // 请求回调
    private HttpMessageListener syncListener = new HttpMessageListener(1021011) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage message) {
            if (message == null || message.getCmd() != 1021011) {
                return;
            }
            if (!(message instanceof AlaSyncHttpResponseMessage)) {
                return;
            }

            // Only an error-free response that carries data replaces mSyncData and marks the sync
            // as done; failures keep the previous object.
            if (message.getError() == 0) {
                AlaSyncHttpResponseMessage httpResponsedMessage = (AlaSyncHttpResponseMessage) message;
                if (httpResponsedMessage.getmSyncData() != null) {
                    mSyncData = httpResponsedMessage.getmSyncData();
                    hasSynced = true;
                }
            }

            // Also runs for failed responses, pushing the toast text and pop type of whatever data
            // is current, default or earlier synced, into the application.
            if (mSyncData != null) {
                TbadkCoreApplication.getInst().setAlaMenuToast(mSyncData.mToastStr);
                TbadkCoreApplication.getInst().setAlaToastShowType(mSyncData.mPopType);
            }
        }
    };

    // 同步回调
    CustomMessageTask.CustomRunnable syncRunnable = new CustomMessageTask.CustomRunnable() {
        @Override
        public CustomResponsedMessage<?> run(CustomMessage customMessage) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Both URLs are added only when each is non-empty and resourceSwitch is 1;
                // otherwise the reply carries an empty JSON object, "{}".
                if (mSyncData != null && !TextUtils.isEmpty(mSyncData.rechargePhotoUrl) &&
                        !TextUtils.isEmpty(mSyncData.rechargeResourceUrl) && mSyncData.resourceSwitch == 1) {
                    jsonObject.putOpt("photo_url", mSyncData.rechargePhotoUrl);
                    jsonObject.putOpt("resource_url", mSyncData.rechargeResourceUrl);
                }
            } catch (JSONException ex) {
                // A JSONException from putOpt yields a null response instead of a partial JSON
                // string.
                return null;
            }
            // The response reuses command 2921343, the id this task was registered under.
            return new CustomResponsedMessage<>(2921343, jsonObject.toString());
        }
    };

}
