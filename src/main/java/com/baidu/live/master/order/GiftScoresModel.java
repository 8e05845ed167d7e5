/*
 * Fetches the signed-in user's scores over HTTP and stores two totals on the application instance.
 * start registers the listener, and requestScores sends the request. The listener updates the
 * cached counts on success and broadcasts a custom event. It then posts the callback to the
 * handler's thread whether or not the request succeeded. release unregisters the listener and
 * drops any pending callback posts.
 */
package com.baidu.live.master.order;

import android.os.Handler;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.FansGroupVoidCallback;
import com.baidu.live.master.data.ScoresData;
import com.baidu.live.master.message.AlaGiftRefreshScoresHttpResponseMessage;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class GiftScoresModel extends BdBaseModel {

    private FansGroupVoidCallback callback;
    private Handler handler;

    public GiftScoresModel() {
        // The Handler binds to the Looper of the constructing thread, so the model must be built
        // on a thread that has one, and onSuccess runs on that thread.
        handler = new Handler();
    }

    public void start() {
        // Until this is called, responses to requestScores reach no listener of this model.
        registerListener(scoresListener);
    }

    public void setCallback(FansGroupVoidCallback callback) {
        this.callback = callback;
    }

    private HttpMessageListener scoresListener = new HttpMessageListener(1021019) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage responsedMessage) {
            if (responsedMessage != null && (responsedMessage instanceof AlaGiftRefreshScoresHttpResponseMessage)) {
                AlaGiftRefreshScoresHttpResponseMessage message = (AlaGiftRefreshScoresHttpResponseMessage) responsedMessage;
                // Only error 0 updates the cached T-bean and petal counts and fires event 2913030;
                // on any other error the old values stay.
                if (message.getError() == 0) {
                    ScoresData data = message.getScoresData();
                    TbadkCoreApplication.getInst().currentAccountTdouNum = data.mTDouScores;
                    TbadkCoreApplication.getInst().currentAccountFlowerNum = data.mPetalTotal;
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Void>(2913030));
                }

                // onSuccess is posted for every response of this type, errors included, so it
                // signals that a response arrived rather than that it succeeded.
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public boolean requestScores() {
        // Returns false without sending when no user is logged in, so the caller knows no response
        // will come.
        if (!TbadkCoreApplication.isLogin()) {
            return false;
        }

        HttpMessage message = new HttpMessage(1021019);
        // The request carries only the current tbs value, under command 1021019, which the
        // listener also uses.
        message.addParam("tbs", TbadkCoreApplication.getCurrentTbs());
        sendMessage(message);
        return true;
    }

    public void release() {
        MessageManager.getInstance().unRegisterListener(scoresListener);
        // Removes any onSuccess runnables still queued, so none run after release.
        handler.removeCallbacksAndMessages(null);
    }
}
