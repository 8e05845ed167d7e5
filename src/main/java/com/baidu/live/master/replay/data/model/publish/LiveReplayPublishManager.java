/*
 * Implements the replay publish service on the message bus. Save, publish and goods requests are
 * sent as messages, and two listeners registered in the constructor route the replies back. All
 * requests share one callback field, so each call replaces the callback for any reply still
 * outstanding. A video reply is classed by the request that produced it: publish ends in
 * onPublished or onError, a draft save in onSaved or onPublishError. Rights come from a separate
 * API call, and cancel unregisters both listeners.
 */
package com.baidu.live.master.replay.data.model.publish;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.tbadk.util.TextLengthUtils;

public class LiveReplayPublishManager implements LiveReplayPublishService {

    /**
     * Overwritten by every public request method and read when any reply or rights result arrives.
     */
    private PublishCallback callback;

    private final HttpMessageListener videoListener = new HttpMessageListener(LiveCommands.CMD_SAVE_PUBLISH_VIDEO) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((HttpResponsedMessage) responsedMessage);
        }

        public void handleMessage(HttpResponsedMessage resmsg) {
            if (resmsg == null) {
                return;
            }
            if (!(resmsg instanceof LiveVideoPublishResponseMessage)) {
                return;
            }
            LiveVideoPublishResponseMessage responseMessage = (LiveVideoPublishResponseMessage) resmsg;

            // The reply alone cannot tell a publish from a save, so the flags on the original
            // request's ReplayVideoData decide. If both flags are set, publish wins. If neither is
            // set, the reply is dropped.
            Message originMessage = responseMessage.getOrginalMessage();
            if (originMessage instanceof LiveVideoPublishRequestMessage) {
                ReplayVideoData data = ((LiveVideoPublishRequestMessage) originMessage).getPublishBean();

                if (data.isPublish()) {
                    notifyPublished(responseMessage, data);
                } else if (data.isSaveDraft()) {
                    notifySaved(responseMessage);
                }
            }
        }
    };

    private final HttpMessageListener goodsListener = new HttpMessageListener(LiveCommands.CDM_REPLAY_GOODS_MINI_APP_BACK) {

        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((HttpResponsedMessage) responsedMessage);
        }

        public void handleMessage(HttpResponsedMessage resmsg) {
            if (resmsg == null) {
                return;
            }
            if (!(resmsg instanceof LiveReplayGoodsResponseMessage)) {
                return;
            }
            LiveReplayGoodsResponseMessage responseMessage = (LiveReplayGoodsResponseMessage) resmsg;
            if (responseMessage.getError() == 0) {
                // A success with no parsed bean or an empty title reports nothing, neither loaded
                // nor error.
                if (responseMessage.goodsMiniBackBean == null || TextUtils.isEmpty(responseMessage.goodsMiniBackBean.getTitle())) {
                    return;
                }
                // The title is cut to length 32, as TextLengthUtils counts it, before it reaches
                // the callback.
                String title = TextLengthUtils.truncateToLength(responseMessage.goodsMiniBackBean.getTitle(), 32);

                if (callback != null) {
                    callback.onGoodsLoaded(title, responseMessage.goodsMiniBackBean.getGoodsInfo());
                }
            } else {
                if (callback != null) {
                    callback.onGoodsError(responseMessage.getError(), responseMessage.getErrorString());
                }
            }
        }
    };


    public LiveReplayPublishManager() {
        MessageManager.getInstance().registerListener(videoListener);
        MessageManager.getInstance().registerListener(goodsListener);
    }

    @Override
    public void saveVideo(ReplayVideoData data, PublishCallback callback) {
        this.callback = callback;
        MessageManager.getInstance().sendMessage(new LiveVideoPublishRequestMessage(data));
    }

    @Override
    public void publishVideo(ReplayVideoData data, PublishCallback callback) {
        this.callback = callback;
        MessageManager.getInstance().sendMessage(new LiveVideoPublishRequestMessage(data));
    }

    @Override
    public void publishGoods(String networkId, PublishCallback callback) {
        // The networkId is sent as the cache_key parameter of the goods lookup.
        this.callback = callback;
        MessageManager.getInstance().sendMessage(new LiveReplayPublishGoodsRequestMessage(networkId));
    }

    @Override
    public void cancel() {
        MessageManager.getInstance().unRegisterListener(videoListener);
        MessageManager.getInstance().unRegisterListener(goodsListener);
    }

    @Override
    public void queryRights(PublishCallback callback) {
        this.callback = callback;
        fetchRights();
    }

    private void fetchRights() {
        // A success that carries a null config is turned into onRightsError(-1, "").
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ConsultConfig data) {
                if (data != null) {
                    callback.onRightsLoaded(data);
                } else {
                    onFailure( -1, "");
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                callback.onRightsError(code, errorMsg);
            }
        });
    }

    /**
     * A successful draft save reports the videoBean decoded from the reply. A failed one goes to
     * onPublishError, not onError.
     */
    private void notifySaved(LiveVideoPublishResponseMessage responseMessage) {
        if (responseMessage.getError() == 0) {
            if (callback != null) {
                callback.onSaved(responseMessage.videoBean);
            }
        } else {
            if (callback != null) {
                callback.onPublishError(responseMessage.getError(), responseMessage.getErrorString());
            }
        }
    }

    /**
     * A successful publish echoes back the request's own data rather than anything decoded from
     * the reply.
     */
    private void notifyPublished(LiveVideoPublishResponseMessage responseMessage, ReplayVideoData data) {
        if (responseMessage.getError() == 0) {
            if (callback != null) {
                callback.onPublished(data);
            }
        } else {
            if (callback != null) {
                callback.onError(responseMessage.getError(), responseMessage.getErrorString());
            }
        }
    }

}
