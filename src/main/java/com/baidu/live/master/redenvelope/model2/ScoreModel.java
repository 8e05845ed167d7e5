/*
 * Fetches the user's score over HTTP and reports it, or an error message, to an optional callback.
 * The constructor registers the HTTP task. The listener is created lazily on the first
 * requestScore and reused for later calls. Because that listener is registered directly with
 * MessageManager, release unregisters it explicitly as well as by the model's id, then removes the
 * task.
 */
package com.baidu.live.master.redenvelope.model2;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeScoreResponseMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class ScoreModel extends BdBaseModel {
    /**
     * May stay null. Replies that arrive while it is null are dropped, so call setCallback before
     * requestScore to get results.
     */
    private ScoreCallback callback;
    private HttpMessageListener scoreListener;

    public interface ScoreCallback {
        void onScore(long score, int type);

        void onScoreError(String errMsg);
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public ScoreModel() {
        this.unique_id = BdUniqueId.gen();
        registerScoreTask();
    }

    public void setCallback(ScoreCallback scoreCallback) {
        this.callback = scoreCallback;
    }

    public void requestScore() {
        // The listener is built once and reused, so every request shares one handler.
        if (this.scoreListener == null) {
            this.scoreListener = new HttpMessageListener(LiveCommands.CMD_SCORE) {
                @Override
                public void onMessage(ResponsedMessage responsedMessage) {
                    handleScoreResponse((HttpResponsedMessage) responsedMessage);
                }

                public void handleScoreResponse(HttpResponsedMessage httpResponsedMessage) {
                    // Replies of another type, or replies arriving with no callback set, produce
                    // no callback call.
                    if (!(httpResponsedMessage instanceof LiveRedEnvelopeScoreResponseMessage) || ScoreModel.this.callback == null) {
                        return;
                    }
                    LiveRedEnvelopeScoreResponseMessage liveRedEnvelopeScoreResponseMessage = (LiveRedEnvelopeScoreResponseMessage) httpResponsedMessage;
                    // Only the error code decides the outcome here. A zero code passes the score
                    // and type through; any other code passes the error string.
                    if (liveRedEnvelopeScoreResponseMessage.getError() == 0) {
                        ScoreModel.this.callback.onScore(liveRedEnvelopeScoreResponseMessage.score, liveRedEnvelopeScoreResponseMessage.type);
                    } else {
                        ScoreModel.this.callback.onScoreError(liveRedEnvelopeScoreResponseMessage.getErrorString());
                    }
                }
            };
        }
        // The listener is registered on every request, not once in the constructor.
        MessageManager.getInstance().registerListener(this.scoreListener);
        HttpMessage httpMessage = new HttpMessage(LiveCommands.CMD_SCORE);
        httpMessage.addParam("sdk_version", "5.1.5.0");
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    public void release() {
        cancelMessage();
        // Null when requestScore was never called, because the listener is created lazily.
        if (this.scoreListener != null) {
            MessageManager.getInstance().unRegisterListener(this.scoreListener);
        }
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterTask(LiveCommands.CMD_SCORE);
    }

    /**
     * Called once from the constructor. The task carries the login, tbs, common-parameter and
     * current-BDUSS settings, and its replies are parsed into the score response class.
     */
    private void registerScoreTask() {
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(LiveCommands.CMD_SCORE, "https://live.example/live/user/scores");
        tbHttpMessageTask.setIsNeedLogin(true);
        tbHttpMessageTask.setIsNeedTbs(true);
        tbHttpMessageTask.setIsNeedAddCommenParam(true);
        tbHttpMessageTask.setIsUseCurrentBDUSS(true);
        tbHttpMessageTask.setResponsedClass(LiveRedEnvelopeScoreResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }
}
