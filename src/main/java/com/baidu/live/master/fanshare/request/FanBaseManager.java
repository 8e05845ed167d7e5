/*
 * Sends fan group info and share-to-room requests through the MessageManager singleton and routes
 * each reply to a caller callback. Both HTTP listeners are registered when an instance is built
 * and stay registered until unregisterListeners is called. Each request method stores its callback
 * before sending. The matching listener then passes the reply to that stored callback, as success
 * when the error code is 0 and as failure otherwise.
 */
package com.baidu.live.master.fanshare.request;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.message.LiveGetFanBaseInfoRequestMessage;
import com.baidu.live.master.message.LiveGetFanBaseInfoResponseMessage;
import com.baidu.live.master.message.LiveShareFanBaseRequestMessage;
import com.baidu.live.master.message.LiveShareFanBaseResponseMessage;

public class FanBaseManager {

    /**
     * One slot per request kind: a second request made before the first reply overwrites the
     * callback, so both replies reach the newer callback.
     */
    private ResultCallback<Boolean> shareCallback;
    private ResultCallback<FanBaseBean> infoCallback;

    /**
     * Java runs the field initializers below before this body, so the listeners registered here
     * are already built.
     */
    public FanBaseManager() {
        MessageManager.getInstance().registerListener(infoListener);
        MessageManager.getInstance().registerListener(shareListener);
    }

    private final HttpMessageListener infoListener = new HttpMessageListener(
            LiveCommands.CDM_FAN_BASE_INFO) {

        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleInfoResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleInfoResponse(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null) {
                return;
            }
            // Replies of any other message class for this command are dropped without calling the
            // callback.
            if (!(responsedMessage instanceof LiveGetFanBaseInfoResponseMessage)) {
                return;
            }
            LiveGetFanBaseInfoResponseMessage response = (LiveGetFanBaseInfoResponseMessage) responsedMessage;
            if (responsedMessage.getError() == 0) {
                infoCallback.onSuccess(response.fanBaseInfo);
            } else {
                infoCallback.onFailure(response.fanBaseInfo, responsedMessage.getErrorString());
            }
        }

    };

    private final HttpMessageListener shareListener = new HttpMessageListener(
            LiveCommands.CDM_FAN_BASE_SHARE) {

        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleShareResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleShareResponse(HttpResponsedMessage responsedMessage) {
            if (responsedMessage == null) {
                return;
            }
            if (!(responsedMessage instanceof LiveShareFanBaseResponseMessage)) {
                return;
            }
            LiveShareFanBaseResponseMessage response = (LiveShareFanBaseResponseMessage) responsedMessage;
            if (responsedMessage.getError() == 0) {
                shareCallback.onSuccess(response.isShareSuccess);
            } else {
                // A failed share always reports false, whatever the response holds.
                shareCallback.onFailure(false, responsedMessage.getErrorString());
            }
        }

    };

    public void requestFanBaseInfo(String groupId, ResultCallback<FanBaseBean> callback) {
        // The callback is stored before sending so it is in place whenever the reply arrives.
        infoCallback = callback;
        LiveGetFanBaseInfoRequestMessage requestMessage = new LiveGetFanBaseInfoRequestMessage(groupId);
        MessageManager.getInstance().sendMessage(requestMessage);
    }

    public void requestShareToRoom(long roomId, String groupId, ResultCallback<Boolean> callback) {
        shareCallback = callback;
        LiveShareFanBaseRequestMessage requestMessage = new LiveShareFanBaseRequestMessage(roomId, groupId);
        MessageManager.getInstance().sendMessage(requestMessage);
    }

    /**
     * The owner must call this when done; after it, replies no longer reach the stored callbacks.
     */
    public void unregisterListeners() {
        MessageManager.getInstance().unRegisterListener(infoListener);
        MessageManager.getInstance().unRegisterListener(shareListener);
    }
}
