/*
 * Loads the red-envelope configuration for a live room and delivers it to a callback fixed at
 * construction. The constructor registers the HTTP task and the reply listener for one command.
 * requestConfig posts the room id, and the listener forwards the reply to the callback. release
 * unregisters both and cancels pending messages.
 */
package com.baidu.live.master.redenvelope.model2;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeConfigResponseMessage;
import com.baidu.live.master.tieba.network.http.HttpTaskHelper;

public class RedEnvelopeConfigModel extends BdBaseModel {
    private final ConfigCallback callback;
    /**
     * Created during field initialization, so it already exists when the constructor's
     * registerConfigTask passes it to registerListener.
     */
    private final HttpMessageListener configListener = new HttpMessageListener(1022882) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage httpResponsedMessage) {
            // A reply is ignored without any callback call if it has another command, another
            // type, or no callback is set.
            if (httpResponsedMessage == null || httpResponsedMessage.getCmd() != 1022882 || !(httpResponsedMessage instanceof LiveRedEnvelopeConfigResponseMessage) || RedEnvelopeConfigModel.this.callback == null) {
                return;
            }
            // A nonzero error code or a failed isSuccess both report null, so onConfigLoaded must
            // handle a null argument.
            if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess()) {
                RedEnvelopeConfigModel.this.callback.onConfigLoaded((LiveRedEnvelopeConfigResponseMessage) httpResponsedMessage);
            } else {
                RedEnvelopeConfigModel.this.callback.onConfigLoaded(null);
            }
        }
    };

    public interface ConfigCallback {
        void onConfigLoaded(LiveRedEnvelopeConfigResponseMessage liveRedEnvelopeConfigResponseMessage);
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public RedEnvelopeConfigModel(ConfigCallback configCallback) {
        this.unique_id = BdUniqueId.gen();
        this.callback = configCallback;
        registerConfigTask();
    }

    private void registerConfigTask() {
        HttpTaskHelper.registerTask(1022882, "live/red_envelope/config", LiveRedEnvelopeConfigResponseMessage.class, true, true, true, true);
        registerListener(this.configListener);
    }

    public void requestConfig(String roomId) {
        HttpMessage httpMessage = new HttpMessage(1022882);
        httpMessage.addParam("room_id", roomId);
        // The reply is delivered asynchronously to configListener.
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    public void release() {
        // Cancels this model's pending messages, then drops the listeners tied to its id and the
        // task for the command.
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterTask(1022882);
    }
}
