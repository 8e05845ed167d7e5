/*
 * Fetches red-envelope pendant data for a live room over HTTP and passes the parsed reply to a
 * callback given at construction. The constructor registers the HTTP task and the reply listener
 * for one command. requestPendant sends a request carrying the room id, and the listener routes
 * the reply to the callback. release removes the task, the listener and any pending messages, so
 * it belongs at the end of the model's life.
 */
package com.baidu.live.master.redenvelope.model2;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopePendantResponseMessage;
import com.baidu.live.master.tieba.network.http.HttpTaskHelper;

public class PendantModel extends BdBaseModel {
    private final PendantCallback callback;
    /**
     * Bound to the same command the constructor registers. Field initializers run before the
     * constructor body, so this object exists when registerPendantTask hands it to
     * registerListener.
     */
    private final HttpMessageListener pendantListener = new HttpMessageListener(1022885) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handlePendantResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handlePendantResponse(HttpResponsedMessage httpResponsedMessage) {
            // A reply for another command or of another type is dropped, as is any reply when the
            // callback is null. In those cases the caller gets no call at all.
            if (httpResponsedMessage == null || httpResponsedMessage.getCmd() != 1022885 || !(httpResponsedMessage instanceof LiveRedEnvelopePendantResponseMessage) || PendantModel.this.callback == null) {
                return;
            }
            // A reply counts as a success only when the error code is zero and isSuccess holds.
            // Any other outcome reports null, so onPendantLoaded must accept null.
            if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess()) {
                PendantModel.this.callback.onPendantLoaded((LiveRedEnvelopePendantResponseMessage) httpResponsedMessage);
            } else {
                PendantModel.this.callback.onPendantLoaded(null);
            }
        }
    };

    public interface PendantCallback {
        void onPendantLoaded(LiveRedEnvelopePendantResponseMessage liveRedEnvelopePendantResponseMessage);
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public PendantModel(PendantCallback pendantCallback) {
        // The id is set before the task and listener are registered.
        this.unique_id = BdUniqueId.gen();
        this.callback = pendantCallback;
        registerPendantTask();
    }

    private void registerPendantTask() {
        HttpTaskHelper.registerTask(1022885, "live/red_envelope/pendant", LiveRedEnvelopePendantResponseMessage.class, true, true, true, true);
        registerListener(this.pendantListener);
    }

    public void requestPendant(String roomId) {
        HttpMessage httpMessage = new HttpMessage(1022885);
        httpMessage.addParam("room_id", roomId);
        // The result arrives later through pendantListener, not as a return value.
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    public void release() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterTask(1022885);
    }
}
